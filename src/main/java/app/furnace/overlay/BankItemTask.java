/*
 * Picks the next banking step for a furnace routine from the energy check, what the inventory
 * carries and what the bank holds. findStep tests four item ids in a fixed priority order, first
 * in the inventory and then in the bank. It returns a task built for that id, and falls back to a
 * task for a fifth id. Every task is built once in the constructor from the constants9 table,
 * which the static block fills at class load.
 */
package app.furnace.overlay;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class BankItemTask extends OreTask {
    private final BaseTask inventoryTaskTwo;
    private final BaseTask inventoryTaskFour;
    private final BaseTask inventoryTaskThree;
    private final BaseTask withdrawTaskFour;
    private final BaseTask withdrawTaskTwo;
    private final BaseTask withdrawTaskThree;
    private final BaseTask inventoryTaskOne;
    private final BaseTask inventoryTaskFallback;
    private final BaseTask withdrawTaskOne;
    /**
     * Written once by initConstants9 and then only read. The code here uses indices 2 to 6 and 8.
     */
    private static int[] constants9;

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Array sizes, indices and item ids used by the checks below
    private static void initConstants9() {
        constants9 = new int[12];
        constants9[0] = " ".length();
        constants9[1] = (0x98 ^ 0xc0 ^ (0x67 ^ 0x6d)) & (0xbe ^ 0xa2 ^ (0x65 ^ 0x2b) ^ -" ".length());
        constants9[2] = -(~0x2c7a & 0x6efb) & (~0x828 & 0x7bff);
        constants9[3] = ~0x4222 & 0x7377;
        constants9[4] = -(~0x390 & 0xf99) & (~0x4200 & 0x7f5b);
        constants9[5] = -(~0x1144 & 0x1ded) & (~0 & 0x3df9);
        constants9[6] = -(~0x22f0 & 0x63fd) & (~0 & 0x6fff);
        constants9[7] = 0xc2 ^ 0xbc ^ (0xf0 ^ 0x8b);
        constants9[8] = (0xb6 ^ 0xaf) + (0xcd ^ 0xaf) - -(0x4e ^ 0x5e) + (0x22 ^ 0x78);
        constants9[9] = "  ".length();
        constants9[10] = "   ".length();
        constants9[11] = 0xa1 ^ 0x9a ^ (0x1e ^ 0x21);
    }

    @Override
    public BaseTask findStep(final BlastFurnaceTask scriptContext) {
        // With enough energy, carrying any of five items deposits the inventory. constants9[8] is
        // only tested here, never in the per-item checks below.
        if (toBoolean(scriptContext.getGuard().hasEnoughEnergy() ? 1 : 0) && toBoolean(Inventory.contains(constants9[8], constants9[2], constants9[3], constants9[4], constants9[5]) ? 1 : 0)) {
            // This runs before the bank check, so enough energy with one of these items carried
            // deposits the inventory whether or not the bank is open.
            return depositInventory;
        }
        if (toBoolean(Bank.isOpen() ? 1 : 0) && !toBoolean(scriptContext.getGuard().hasEnoughEnergy() ? 1 : 0)) {
            // With a full inventory and none of the four handled items, this deposits the
            // inventory, so the bank branches below are never reached in that state.
            if (isZero(Inventory.contains(constants9[2], constants9[3], constants9[4], constants9[5]) ? 1 : 0) && toBoolean(Inventory.isFull() ? 1 : 0)) {
                return depositInventory;
            }
            // Inventory checks come before bank checks, so an id already carried is acted on
            // before any withdrawal. Across ids, constants9[2] ranks first and constants9[5] last
            // in both passes.
            if (toBoolean(Inventory.contains(constants9[2]) ? 1 : 0)) {
                return this.inventoryTaskOne;
            }
            if (toBoolean(Inventory.contains(constants9[3]) ? 1 : 0)) {
                return this.inventoryTaskTwo;
            }
            if (toBoolean(Inventory.contains(constants9[4]) ? 1 : 0)) {
                return this.inventoryTaskThree;
            }
            if (toBoolean(Inventory.contains(constants9[5]) ? 1 : 0)) {
                return this.inventoryTaskFour;
            }
            // Only reached when none of the four ids is carried and the inventory is not full. The
            // first id the bank holds picks the matching withdraw task.
            if (toBoolean(Bank.contains(constants9[2]) ? 1 : 0)) {
                return this.withdrawTaskOne;
            }
            if (toBoolean(Bank.contains(constants9[3]) ? 1 : 0)) {
                return this.withdrawTaskTwo;
            }
            if (toBoolean(Bank.contains(constants9[4]) ? 1 : 0)) {
                return this.withdrawTaskThree;
            }
            if (toBoolean(Bank.contains(constants9[5]) ? 1 : 0)) {
                return this.withdrawTaskFour;
            }
            // Reached when the bank is open, energy is not enough, none of the four ids is carried
            // or banked, and the inventory is not full. This returns the task built for
            // constants9[6].
            return this.inventoryTaskFallback;
        }
        // null when the bank is closed, or when energy is enough and none of those five items is
        // carried.
        return null;
    }

    @Override
    public String getName() {
        return StringDecryptor.unsetText;
    }

    /**
     * Each task gets a one-element id array, and each of the four ids gets one withdraw task and
     * one inventory task. The table is already filled here, because class initialization finishes
     * before any constructor runs.
     */
    public BankItemTask() {
        this.withdrawTaskOne = new BankWithdrawTask(StringDecryptor.encodedString38, new int[] { constants9[2] });
        this.withdrawTaskTwo = new BankWithdrawTask(StringDecryptor.encodedString39, new int[] { constants9[3] });
        this.withdrawTaskThree = new BankWithdrawTask(StringDecryptor.encodedString40, new int[] { constants9[4] });
        this.withdrawTaskFour = new BankWithdrawTask(StringDecryptor.encodedString41, new int[] { constants9[5] });
        this.inventoryTaskOne = new InventoryActionTask(StringDecryptor.encodedString42, new int[] { constants9[2] });
        this.inventoryTaskTwo = new InventoryActionTask(StringDecryptor.encodedString43, new int[] { constants9[3] });
        this.inventoryTaskThree = new InventoryActionTask(StringDecryptor.encodedString44, new int[] { constants9[4] });
        this.inventoryTaskFour = new InventoryActionTask(StringDecryptor.encodedString45, new int[] { constants9[5] });
        this.inventoryTaskFallback = new InventoryActionTask(StringDecryptor.encodedString46, new int[] { constants9[6] });
    }

    /**
     * Undoes the ternary wrappers in findStep: toBoolean(x ? 1 : 0) equals x, and isZero(x ? 1 :
     * 0) equals !x.
     */
    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    static {
        // Fills constants9 before any instance is created, so the ids that findStep and the
        // constructor read are never unset.
        initConstants9();
    }
}
