/*
 * Estimates the run energy one furnace trip costs, as a whole number after energy regained during
 * a fixed count of action ticks is subtracted. getEnergyPerTrip is the entry point: it picks a
 * coal or ore trip from the varbit counter, splits the client's total weight into gear weight and
 * load weights, then sums per-tick drain over fixed tick counts. getRecovery, getActionTicks and
 * refreshDrainMultiplier feed it, and refreshDrainMultiplier also updates the shared
 * drainMultiplier and staminaExpiry fields. A static table of lookup strings, filled at class load
 * by three decoding helpers, supplies method names, item-key rewrites and config keys.
 */
package app.furnace.overlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.util.RSTimeUnit;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmithingProfitCalculator {
    private static final Logger log = LoggerFactory.getLogger(SmithingProfitCalculator.class);

    @Inject
    private Client client;

    @Inject
    private ConfigManager configManager;

    @Inject
    private BlastFurnaceTask blastFurnaceTask;

    @Inject
    private FurnaceController furnaceController;

    /**
     * Scale applied to per-tick drain, reset by refreshDrainMultiplier on every getEnergyPerTrip
     * call; it always ends between 0.3 and the base of 0.85 or 1.0.
     */
    private double drainMultiplier;
    /**
     * Wall-clock end of the timed effect, captured once when its remaining time first drops to 18
     * seconds or less, and cleared when it reaches zero or rises above 18 seconds.
     */
    private Instant staminaExpiry;

    public double getEnergyPerTrip() {
        OreTask strategy = this.furnaceController.getStrategy();
        int coalPerOre = ItemIdResolver.resolve(strategy.getName());
        boolean isCoalTrip = (this.blastFurnaceTask.getVarbitCounter().isUnderLimit(coalPerOre));

        // Subtracting the inventory weight that calcCarriedWeight computes leaves the weight
        // carried on every leg of the trip.
        int gearWeight = this.client.getWeight() - calcCarriedWeight();

        int loadWeight = (int) Math.round(getLoadWeight(false, coalPerOre)) + gearWeight;
        int barWeight = (int) Math.round(getLoadWeight(true, coalPerOre)) + gearWeight;

        int actionTicks = getActionTicks(isCoalTrip, strategy.getName());
        double recovery = getRecovery(actionTicks);
        // Must run before any getDrainPerTick call, because those calls read the drainMultiplier
        // it sets.
        refreshDrainMultiplier(actionTicks);

        if (isCoalTrip) {
            // A coal trip is 9 ticks at gear weight plus 9 loaded; with gear 0, load 64 and
            // multiplier 1.0 that is 0.67*9 + 1.34*9 = 18.09 before recovery.
            double coalTripDrain = getDrainPerTick(gearWeight) * 9.0D + getDrainPerTick(loadWeight) * 9.0D;
            coalTripDrain -= recovery;
            return Math.round(coalTripDrain);
        }

        // An ore trip is 9 ticks loaded, 5 at gear weight alone and 4 carrying bars.
        double oreTripDrain = getDrainPerTick(loadWeight) * 9.0D + getDrainPerTick(gearWeight) * 5.0D
                + getDrainPerTick(barWeight) * 4.0D;
        oreTripDrain -= recovery;
        return Math.round(oreTripDrain);
    }

    private double getRecovery(int actionTicks) {
        double agilityLevel = this.client.getBoostedSkillLevel(Skill.AGILITY);
        int totalBonus = 0;

        for (SmithingBoost boost : SmithingBoost.values()) {
            if (Equipment.contains(boost.items)) {
                totalBonus += boost.boost;
            }
        }

        // Only an exact sum of 20 gets the extra 10, giving 30.
        if (totalBonus == 20) {
            totalBonus += 10;
        }

        // With agility 70 and a bonus of 30: (48+70)/360 = 0.328, times 1.3 = 0.426, times 0.6 and
        // 10 ticks gives about 2.56 energy regained.
        double baseMultiplier = (48 + agilityLevel) / 360.0D;
        double multiplier = baseMultiplier * (1.0D + totalBonus / 100.0D);
        return multiplier * 0.6D * actionTicks;
    }

    /**
     * Starts at 4 ticks, adds 2 unless the method is strings[0], 2 more if the coal bag holds over
     * 27, and 1 for ore trips or names containing strings[1], so the result runs from 4 to 9.
     */
    private int getActionTicks(boolean isCoalTrip, String methodName) {
        int ticks = 4;
        boolean isExcludedMethod = methodName.equals(strings[0]);

        if (!isExcludedMethod) {
            ticks += 2;
        }

        if (!isExcludedMethod && this.blastFurnaceTask.getCoalBag().getMax() > 27) {
            ticks += 2;
        }

        if (!isCoalTrip || methodName.contains(strings[1])) {
            ticks += 1;
        }

        return ticks;
    }

    private double getDrainPerTick(int weight) {
        // Clamping to 0..64 keeps the base drain between 0.67 and 1.34 per tick; weight 32 gives
        // (67 + 33.5) / 100 = 1.005 before the multiplier.
        weight = Math.min(Math.max(weight, 0), 64);
        return (67.0D + weight * 67 / 64.0D) / 100.0D * this.drainMultiplier;
    }

    // Lowers the multiplier while a timed effect (varbit counted in game ticks) is running down.
    private void refreshDrainMultiplier(int actionTicks) {
        int varpValue = this.client.getVarbitValue(24);
        // Each counter unit is 10 game ticks of 600 ms, so a value of 3 gives 18000 ms, the
        // threshold used below.
        Duration ticksLeft = Duration.of(10L * varpValue, RSTimeUnit.GAME_TICKS);

        double baseDrain = hasChargedRing() ? 0.85D : 1.0D;
        // Any remaining time forces 0.3; the step below can raise it again as the effect nears its
        // end.
        this.drainMultiplier = ticksLeft.isZero() ? baseDrain : 0.3D;

        // Length in milliseconds of the fade window; 9 action ticks give 10800 + 5400 = 16200.
        int duration = 10800 + actionTicks * 600;

        if (this.staminaExpiry == null && !ticksLeft.isZero() && ticksLeft.toMillis() <= 18000L) {
            this.staminaExpiry = Instant.now().plus(ticksLeft);
        } else if (ticksLeft.isZero() || ticksLeft.toMillis() > 18000L) {
            this.staminaExpiry = null;
        }

        long remaining = (this.staminaExpiry != null) ? Duration.between(Instant.now(), this.staminaExpiry).toMillis() : 0L;
        if (this.staminaExpiry != null && remaining >= 0L && remaining <= duration) {
            // Moves from 0.3 toward baseDrain as expiry nears; with base 1.0, 8100 ms left of
            // 16200 gives 1.0 - 0.7 * 0.5 = 0.65.
            this.drainMultiplier = baseDrain - (baseDrain - 0.3D) * remaining / duration;
        }
    }

    private boolean hasChargedRing() {
        Integer charges = this.configManager.getRSProfileConfiguration(strings[13], strings[14], Integer.class);
        // Needs a stored charge count of at least 500 and item 24736 equipped; a missing config
        // value counts as no ring.
        return (charges != null && charges >= 500 && Equipment.contains(new int[] { 24736 }));
    }

    /**
     * barsOut selects bar weight instead of coal weight; on a coal trip the count of gold ore or
     * coal in the bank, capped by countOtherItems, is multiplied by that unit weight.
     */
    private double getLoadWeight(boolean barsOut, int coalPerOre) {
        OreTask strategy = this.furnaceController.getStrategy();
        String itemKey = strategy.getName().toUpperCase();

        // The replacements turn the strategy name into a CoalBagVarbit constant name; valueOf
        // throws IllegalArgumentException when no constant matches.
        itemKey = itemKey.replace(strings[2], strings[3]).replace(strings[4], strings[5]).replace(strings[6], strings[7]);

        String altItemKey = itemKey.replace(strings[8], strings[9]).replace(strings[10], strings[11]);

        double unitWeight = 0.0D;

        if (barsOut) {
            unitWeight += CoalBagVarbit.GOLD_BAR.getWeight();
        } else {
            unitWeight += CoalBagVarbit.COAL.getWeight();
        }

        int slots = this.blastFurnaceTask.getInventory().countOtherItems();
        int amount = 0;

        if (this.blastFurnaceTask.getVarbitCounter().isUnderLimit(coalPerOre)) {
            int itemToCount = strategy.getName().contains(strings[12]) ? ItemID.GOLD_ORE : ItemID.COAL;
            amount = Math.min(slots, Bank.getCount(new int[] { itemToCount }));
            return unitWeight * amount;
        }

        amount = Math.min(slots, Bank.getCount(new int[] { CoalBagVarbit.valueOf(itemKey).getItemId() }));

        // On an ore trip the bank count of the rewritten key's item is capped the same way, and
        // the bar-side key supplies the weight when barsOut is set.
        return amount * CoalBagVarbit.valueOf(barsOut ? altItemKey : itemKey).getWeight();
    }

    /**
     * Bars of iron, steel, runite and gold count at the gold bar weight and their ores and coal at
     * the coal weight, while adamantite and mithril use their own weights; the sum is rounded.
     */
    private int calcCarriedWeight() {
        double total = 0.0D;

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { ItemID.IRON_BAR, ItemID.STEEL_BAR, ItemID.RUNITE_BAR, ItemID.GOLD_BAR }) * CoalBagVarbit.GOLD_BAR.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { ItemID.IRON_ORE, ItemID.COAL, ItemID.RUNITE_ORE, ItemID.GOLD_ORE }) * CoalBagVarbit.COAL.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { ItemID.ADAMANTITE_BAR }) * CoalBagVarbit.ADAMANTITE_BAR.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { ItemID.ADAMANTITE_ORE }) * CoalBagVarbit.ADAMANTITE_ORE.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { ItemID.MITHRIL_BAR }) * CoalBagVarbit.MITHRIL_BAR.getWeight();

        total += this.blastFurnaceTask.getInventory().countItems(new int[] { ItemID.MITHRIL_ORE }) * CoalBagVarbit.MITHRIL_ORE.getWeight();

        return (int) Math.round(total);
    }

    /**
     * Uses the first 8 bytes of the key digest as the DES key; mode 2 is Cipher.DECRYPT_MODE, the
     * input is Base64, and any failure prints the trace and returns null.
     */
    private static String decryptDes(String cipherText, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));

            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, skeySpec);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the full key digest as the key and decrypts Base64 input, returning null on any
     * failure.
     */
    private static String decryptWithHashedKey(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes, then XORs each character with the key cycled by index, so with a 3-character
     * key the fourth character reuses key[0]; unlike the decrypt helpers it catches nothing.
     */
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char character : data.toCharArray()) {
            decoded.append((char)(character ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(decoded);
    }

    // Lookup strings, decoded once when the class is loaded.
    private static void initStrings() {
        // Indexes 0 and 1 serve getActionTicks, 2 to 12 getLoadWeight, and 13 and 14 are the
        // config group and key in hasChargedRing.
        strings = new String[15];

        strings[0] = decodeXor("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptWithHashedKey("", "");
        strings[3] = decryptWithHashedKey("", "");
        strings[4] = decodeXor("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptWithHashedKey("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decryptWithHashedKey("", "");
        strings[11] = decodeXor("", "");
        strings[12] = decodeXor("", "");
        strings[13] = decryptWithHashedKey("", "");
        strings[14] = decryptDes("", "");
    }

    static {
        // The field declared below has no initializer, so the array assigned here is kept.
        initStrings();
    }

    private static String[] strings;
}
