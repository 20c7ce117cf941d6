/*
 * Tracks furnace output and estimates rates for display. recordBarsMade adds per-id deltas from
 * the blast furnace task's varbit counter into itemCounts, and countEquipmentTicks grows a tick
 * count on each call by an amount that depends on worn equipment. Reading getTotalCount or
 * getTotalExperience sums itemCounts and, as a side effect, recomputes the matching per-hour rate
 * from a start time set on first use. getExpectedCount and getExpectedExperience instead estimate
 * what the banked ore and coal could still make for the controller's active task.
 */
package app.furnace.overlay;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.ItemContainer;
import net.unethicalite.api.items.Equipment;

@Singleton
public class ProfitTracker {
    @Inject
    private Client client;
    private Instant startTime;
    /**
     * Last non-null bank container seen, kept so counts still work while the client reports no
     * bank.
     */
    private ItemContainer bankContainer;
    @Inject
    private FurnaceController controller;
    private final Map<Integer, Integer> itemCounts = new HashMap<>();
    /**
     * Reads the constants table at construction; the static block has already filled it by then,
     * because class initialization precedes any instance.
     */
    private int ticks = ProfitTracker.constants[0];
    @Inject
    private BlastFurnaceTask blastFurnaceTask;
    /**
     * Shared numeric table indexed throughout the class, filled once by initConstants.
     */
    private static int[] constants;
    private int itemsPerHour;
    private int experiencePerHour;

    static {
        ProfitTracker.initConstants();
    }

    private int countItemsById(final int id) {
        return this.countAvailable(OreBar.findBar(id));
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Adds the bars of five fixed ids made since the furnace's last snapshot to running totals.
     * Changes of zero or less are skipped, so the map only holds ids seen made at least once.
     */
    public void recordBarsMade() {
        // The id array and its length both come from the constants table, so changing the tracked
        // bars means changing those entries.
        final int[] ids = new int[ProfitTracker.constants[6]];
        ids[ProfitTracker.constants[0]] = ProfitTracker.constants[7];
        ids[ProfitTracker.constants[1]] = ProfitTracker.constants[8];
        ids[ProfitTracker.constants[3]] = ProfitTracker.constants[9];
        ids[ProfitTracker.constants[10]] = ProfitTracker.constants[11];
        ids[ProfitTracker.constants[12]] = ProfitTracker.constants[13];
        for (int length = ids.length, i = ProfitTracker.constants[0]; isLessThan(i, length); ++i) {
            final int id = ids[i];
            final int count = this.blastFurnaceTask.getVarbitCounter().getDeltaFor(id);
            if (isPositive(count)) {
                // getOrDefault starts a new id from the table's base entry before the delta is
                // added.
                this.itemCounts.put(id, this.itemCounts.getOrDefault(id, ProfitTracker.constants[0]) + count);
            }
        }
    }

    public void countEquipmentTicks() {
        final int[] item = new int[ProfitTracker.constants[1]];
        item[ProfitTracker.constants[0]] = ProfitTracker.constants[2];
        // Each call adds constants[3] ticks when the item in constants[2] is equipped and one tick
        // otherwise.
        if (isNonZero(Equipment.contains(item) ? 1 : 0)) {
            this.ticks += ProfitTracker.constants[3];
        } else {
            ++this.ticks;
        }
    }

    private double calculateExperience(final OreBar type) {
        return this.countAvailable(type) * type.getExperience();
    }

    public int getItemsPerHour() {
        return this.itemsPerHour;
    }

    private static void initConstants() {
        (ProfitTracker.constants = new int[14])[0] = ((0x56 ^ 0x11 ^ (0x24 ^ 0x2A)) & (0xAE ^ 0xA1 ^ (0x4B ^ 0xD) ^ -" ".length()));
        ProfitTracker.constants[1] = " ".length();
        ProfitTracker.constants[2] = (-(~0x6D50 & 0x7D5C) & (~0xD54 & 0x7DFF));
        ProfitTracker.constants[3] = "  ".length();
        ProfitTracker.constants[4] = (~0x3E10 & 0x3FD5);
        ProfitTracker.constants[5] = (-(~0x384 & 0x7FC6) & (~0x202 & 0x7FFF));
        ProfitTracker.constants[6] = (0x6E ^ 0x6B);
        ProfitTracker.constants[7] = (-(~0x30 & 0x22FB) & (~0x400 & 0x2FFF));
        ProfitTracker.constants[8] = (~0x24A & 0xB7B);
        ProfitTracker.constants[9] = (~0x3448 & 0x3D7F);
        ProfitTracker.constants[10] = "   ".length();
        ProfitTracker.constants[11] = (-(~0x132 & 0x17F7) & (~0x4000 & 0x5FFD));
        ProfitTracker.constants[12] = (92 + 15 - 61 + 103 ^ 32 + 109 - 101 + 105);
        ProfitTracker.constants[13] = (-(~0x4B38 & 0x7BF9) & (~0x4600 & 0x7FFB));
    }

    private void updateItemsPerHour(final int total) {
        final Instant now = Instant.now();
        if (isNull(this.startTime)) {
            this.startTime = now;
        }
        final Duration duration = Duration.between(this.startTime, now);
        // toMillis()/1000L is long division done before widening to double, so only whole seconds
        // count: 1999 ms gives 1 s, and anything under 1000 ms gives 0 hours, which the guard
        // below treats as too early to update.
        final double seconds = duration.toMillis() / 1000L;
        final double hours = seconds / 3600.0;
        // The rate changes only when the duration is non-negative and hours is nonzero; otherwise
        // the previous rate stays. Example: 30 bars after 1800 s gives 0.5 hours and floor(30 /
        // 0.5) = 60 per hour.
        if (isZero(duration.isNegative() ? 1 : 0) && isNonZero(compareDoubles(hours, 0.0))) {
            this.itemsPerHour = (int) Math.floor(total / hours);
        }
    }

    private static int compareDoubles(final double n, final double n2) {
        int n3;
        // Returns 1, 0 or a negative value; a NaN input fails both comparisons and falls to the
        // negative case.
        if (n > n2) {
            n3 = 1;
        } else if (n == n2) {
            n3 = 0;
        } else {
            n3 = -" ".length();
        }
        return n3;
    }

    public int getExperiencePerHour() {
        return this.experiencePerHour;
    }

    private void updateExperiencePerHour(final double value) {
        final Instant now = Instant.now();
        if (isNull(this.startTime)) {
            this.startTime = now;
        }
        // startTime is shared with updateItemsPerHour, so whichever total is read first starts the
        // clock for both rates.
        final Duration duration = Duration.between(this.startTime, now);
        final double seconds = duration.toMillis() / 1000L;
        final double hours = seconds / 3600.0;
        if (isZero(duration.isNegative() ? 1 : 0) && isNonZero(compareRates(hours, 0.0))) {
            this.experiencePerHour = (int) Math.floor(value / hours);
        }
    }

    // Ore in the bank, limited by the banked coal when the bar needs coal
    private int countAvailable(final OreBar type) {
        final ItemContainer container = this.getBankContainer();
        // Before any bank has been seen, the count is the table's base entry.
        if (isNull(container)) {
            return ProfitTracker.constants[0];
        }
        final int ores = container.count(type.getOreId());
        // Bars needing no coal are limited by ore alone.
        if (isZero(type.getCoalPerOre())) {
            return ores;
        }
        // Integer division drops leftover coal. Example: 100 ore, 150 coal and 2 coal per ore give
        // min(100, 75) = 75.
        final int coal = container.count(ProfitTracker.constants[4]);
        return Math.min(ores, coal / type.getCoalPerOre());
    }

    public double getExpectedExperience() {
        final OreTask strategy = this.controller.getStrategy();
        // Types are checked in order and the first match wins. A null strategy matches none and
        // gives 0.0. An ItemActionResolver adds the experience of item constants[5] to that of its
        // own item.
        if (isNonZero(strategy instanceof ItemActionResolver ? 1 : 0)) {
            return this.experienceOfItem(ProfitTracker.constants[5]) + this.experienceOfItem(((ItemActionResolver) strategy).getItemId());
        }
        if (isNonZero(strategy instanceof BaseItemActionResolver ? 1 : 0)) {
            return this.experienceOfItem(((BaseItemActionResolver) strategy).getItemId());
        }
        if (isNonZero(strategy instanceof InventoryItemTask ? 1 : 0)) {
            return this.experienceOfItem(ProfitTracker.constants[5]);
        }
        return 0.0;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private ItemContainer getBankContainer() {
        // Prefers the live bank and refreshes the cache with it; otherwise it returns the cached
        // container, which may be out of date.
        final ItemContainer container = this.client.getItemContainer(InventoryID.BANK);
        if (isNotNull(container)) {
            this.bankContainer = container;
            return container;
        }
        return this.bankContainer;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private double experienceOfItem(final int id) {
        return this.calculateExperience(OreBar.findBar(id));
    }

    /**
     * Uses the same type order as getExpectedExperience, with counts instead of experience.
     */
    public int getExpectedCount() {
        final OreTask strategy = this.controller.getStrategy();
        if (isNonZero(strategy instanceof ItemActionResolver ? 1 : 0)) {
            // An ItemActionResolver counts the bar in constants[5] plus its own item, each limited
            // by the bank independently.
            return this.countItemsById(ProfitTracker.constants[5]) + this.countItemsById(((ItemActionResolver) strategy).getItemId());
        }
        if (isNonZero(strategy instanceof BaseItemActionResolver ? 1 : 0)) {
            return this.countItemsById(((BaseItemActionResolver) strategy).getItemId());
        }
        if (isNonZero(strategy instanceof InventoryItemTask ? 1 : 0)) {
            return this.countItemsById(ProfitTracker.constants[5]);
        }
        return ProfitTracker.constants[0];
    }

    private static int compareRates(final double n, final double n2) {
        int n3;
        if (n > n2) {
            n3 = 1;
        } else if (n == n2) {
            n3 = 0;
        } else {
            n3 = -" ".length();
        }
        return n3;
    }

    /**
     * itemsPerHour, experiencePerHour and the cached bank container are not cleared. The rates keep
     * their last values until a total is read at least a second after the restart.
     */
    public void reset() {
        this.itemCounts.clear();
        // Resets ticks to the table's base entry, and clearing startTime makes the next total read
        // restart the clock.
        this.ticks = ProfitTracker.constants[0];
        this.startTime = null;
    }

    public ProfitTracker() {
        this.itemsPerHour = ProfitTracker.constants[0];
        this.experiencePerHour = ProfitTracker.constants[0];
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    /**
     * Reading the total also refreshes experiencePerHour, so getExperiencePerHour is only as
     * recent as the last call here.
     */
    public double getTotalExperience() {
        double total = 0.0;
        for (final int itemId : this.itemCounts.keySet()) {
            final int count = this.itemCounts.getOrDefault(itemId, ProfitTracker.constants[0]);
            // Experience per bar comes from OreBar.findBar for each stored id and is multiplied by
            // how many were recorded.
            total += OreBar.findBar(itemId).getExperience() * count;
        }
        this.updateExperiencePerHour(total);
        return total;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    public int getTotalCount() {
        int total = ProfitTracker.constants[0];
        for (final int itemId : this.itemCounts.keySet()) {
            final int count = this.itemCounts.getOrDefault(itemId, ProfitTracker.constants[0]);
            total += count;
        }
        // Reading the total also refreshes itemsPerHour.
        this.updateItemsPerHour(total);
        return total;
    }

    public int getTicks() {
        return this.ticks;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }
}
