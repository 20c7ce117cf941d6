/*
 * Builds the shared set of Blast Furnace step tasks that an ore resolver picks from, and leaves
 * findStep and getName to subclasses. The constructor fills every final task field from a static
 * table of sizes, indices and ids, so that table must exist first. The static block ensures this
 * by running initConstants at class load, before any constructor. Inventory actions and bank
 * withdrawals take int arrays of ids, object interactions take one id, and the walk and widget
 * tasks take a location and a widget. Each instance builds its own task objects.
 */
package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnace;

import net.runelite.api.widgets.WidgetInfo;

/**
 * Base for the per-ore resolvers. It holds the shared tasks that subclasses hand back, such as
 * withdrawMithrilOre, withdrawRuniteOre or withdrawIronOre from getOreWithdrawal.
 */
public abstract class OreTask {
    /**
     * Every BaseTask field is final and assigned exactly once in the constructor, so subclasses
     * can read these tasks but cannot replace them.
     */
    protected final BaseTask emptyCoalBag;
    protected final BaseTask openBank;
    protected final BaseTask equipGauntlets;
    protected final BaseTask withdrawMithrilOre;
    protected final BaseTask withdrawGloves;
    protected final BaseTask withdrawGauntlets;
    protected final BaseTask collectBars;
    protected final BaseTask refillCoalBag;
    protected final BaseTask withdrawRuniteOre;
    protected final BaseTask withdrawGoldOre;
    protected final BaseTask depositBarsAndOres;
    protected final BaseTask withdrawSmithingCape;
    protected final BaseTask loadConveyor;
    protected final BaseTask withdrawMaxCape;
    protected final BaseTask withdrawAdamantiteOre;
    protected final BaseTask fillCoalBag;
    protected final BaseTask equipGloves;
    protected final BaseTask depositInventory;
    protected final BaseTask withdrawCoalBag;
    protected final BaseTask furnaceFloor;
    protected final BaseTask equipSmithingCape;
    protected final BaseTask withdrawIronOre;
    protected final BaseTask equipMaxCape;
    protected final BaseTask withdrawCoal;

    /**
     * Entries 0, 3 and 17 serve as array lengths, entries 1, 3, 0, 21 and 23 as array indices, and
     * the rest as ids passed to tasks.
     */
    private static int[] constants;
    protected final BaseTask walkToDispenser;

    static
    {
        initConstants();
    }

    public OreTask()
    {
        // Two-id arrays have length constants[0], which is 2 from a two-space string, and are
        // filled at constants[1] and constants[3]. Those indices must differ and stay below 2, or
        // an id is overwritten or construction throws ArrayIndexOutOfBoundsException. Each task
        // gets its own array even when the contents match.
        int[] objArray = new int[constants[0]];
        objArray[constants[1]] = constants[2];
        objArray[constants[3]] = constants[4];
        this.fillCoalBag = new InventoryActionTask(TaskStrings.FILL_COAL_BAG, objArray);
        int[] objArray2 = new int[constants[0]];
        objArray2[constants[1]] = constants[2];
        objArray2[constants[3]] = constants[4];
        this.refillCoalBag = new InventoryActionTask(TaskStrings.REFILL_COAL_BAG, objArray2);
        int[] objArray3 = new int[constants[0]];
        objArray3[constants[1]] = constants[2];
        objArray3[constants[3]] = constants[4];
        this.emptyCoalBag = new InventoryActionTask(TaskStrings.EMPTY_COAL_BAG, objArray3);
        int[] objArray4 = new int[constants[0]];
        objArray4[constants[1]] = constants[2];
        objArray4[constants[3]] = constants[4];
        // This uses the same ids as fillCoalBag, refillCoalBag and emptyCoalBag, but builds a bank
        // withdrawal instead of an inventory action.
        this.withdrawCoalBag = new BankWithdrawTask(TaskStrings.WITHDRAW_COAL_BAG, objArray4);
        // Single-id arrays have length constants[3], which is 1 from a one-space string, so
        // constants[1] must be 0 for the write to stay in bounds. The same constants[3] then
        // indexes the second slot of the two-id arrays.
        int[] objArray5 = new int[constants[3]];
        objArray5[constants[1]] = constants[5];
        this.withdrawCoal = new BankWithdrawTask(TaskStrings.WITHDRAW_COAL, objArray5);
        int[] objArray6 = new int[constants[3]];
        objArray6[constants[1]] = constants[6];
        this.withdrawGoldOre = new BankWithdrawTask(TaskStrings.WITHDRAW_GOLD_ORE, objArray6);
        int[] objArray7 = new int[constants[3]];
        objArray7[constants[1]] = constants[7];
        this.withdrawIronOre = new BankWithdrawTask(TaskStrings.WITHDRAW_IRON_ORE, objArray7);
        int[] objArray8 = new int[constants[3]];
        objArray8[constants[1]] = constants[8];
        this.withdrawMithrilOre = new BankWithdrawTask(TaskStrings.WITHDRAW_MITHRIL_ORE, objArray8);
        int[] objArray9 = new int[constants[3]];
        objArray9[constants[1]] = constants[9];
        this.withdrawAdamantiteOre = new BankWithdrawTask(TaskStrings.WITHDRAW_ADAMANTITE_ORE, objArray9);
        int[] objArray10 = new int[constants[3]];
        objArray10[constants[1]] = constants[10];
        this.withdrawRuniteOre = new BankWithdrawTask(TaskStrings.WITHDRAW_RUNITE_ORE, objArray10);
        // withdrawGloves and equipGloves are built from the same pair, constants[11] and
        // constants[12]. When changing an id, edit both arrays so the two tasks stay in step.
        int[] objArray11 = new int[constants[0]];
        objArray11[constants[1]] = constants[11];
        objArray11[constants[3]] = constants[12];
        this.withdrawGloves = new BankWithdrawTask(TaskStrings.WITHDRAW_GLOVES, objArray11);
        int[] objArray12 = new int[constants[0]];
        objArray12[constants[1]] = constants[11];
        objArray12[constants[3]] = constants[12];
        // equipGloves shares withdrawGloves's ids; only the task type differs.
        this.equipGloves = new InventoryActionTask(TaskStrings.EQUIP_GLOVES, objArray12);
        int[] objArray13 = new int[constants[3]];
        objArray13[constants[1]] = constants[13];
        this.withdrawGauntlets = new BankWithdrawTask(TaskStrings.WITHDRAW_GAUNTLETS, objArray13);
        int[] objArray14 = new int[constants[3]];
        objArray14[constants[1]] = constants[13];
        // equipGauntlets and withdrawGauntlets share one id. withdrawSmithingCape/equipSmithingCape
        // and withdrawMaxCape/equipMaxCape pair the same way.
        this.equipGauntlets = new InventoryActionTask(TaskStrings.EQUIP_GAUNTLETS, objArray14);
        // The smithing-cape tasks take two ids, constants[14] and constants[15], while both
        // max-cape tasks take the single id constants[16].
        int[] objArray15 = new int[constants[0]];
        objArray15[constants[1]] = constants[14];
        objArray15[constants[3]] = constants[15];
        this.withdrawSmithingCape = new BankWithdrawTask(TaskStrings.WITHDRAW_SMITHING_CAPE, objArray15);
        int[] objArray16 = new int[constants[3]];
        objArray16[constants[1]] = constants[16];
        this.withdrawMaxCape = new BankWithdrawTask(TaskStrings.WITHDRAW_MAX_CAPE, objArray16);
        int[] objArray17 = new int[constants[0]];
        objArray17[constants[1]] = constants[14];
        objArray17[constants[3]] = constants[15];
        this.equipSmithingCape = new InventoryActionTask(TaskStrings.EQUIP_SMITHING_CAPE, objArray17);
        int[] objArray18 = new int[constants[3]];
        objArray18[constants[1]] = constants[16];
        this.equipMaxCape = new InventoryActionTask(TaskStrings.EQUIP_MAX_CAPE, objArray18);
        // Unlike every other inventory action here, this one gets its id list from CoalBagVarbit
        // rather than from the constants table.
        this.depositBarsAndOres = new InventoryActionTask(TaskStrings.DEPOSIT_BARS_AND_ORES, CoalBagVarbit.getItemIds());
        // furnaceFloor writes five slots, at constants[1], [3], [0], [21] and [23], where [21] is
        // 3 from a three-space string. These five indices must be distinct, and constants[17] must
        // exceed each of them.
        int[] objArray19 = new int[constants[17]];
        objArray19[constants[1]] = constants[18];
        objArray19[constants[3]] = constants[19];
        objArray19[constants[0]] = constants[20];
        objArray19[constants[21]] = constants[22];
        objArray19[constants[23]] = constants[24];
        this.furnaceFloor = new InventoryActionTask(TaskStrings.FURNACE_FLOOR, objArray19);
        // depositInventory is the only task here driven by a widget rather than by item or object
        // ids.
        this.depositInventory = new WidgetClickTask(TaskStrings.DEPOSIT_INVENTORY, WidgetInfo.BANK_DEPOSIT_INVENTORY);
        // Each of the three object interactions takes a single id from the table rather than an
        // array.
        this.loadConveyor = new ObjectInteractTask(TaskStrings.LOAD_CONVEYOR, constants[25]);
        this.openBank = new ObjectInteractTask(TaskStrings.OPEN_BANK, constants[26]);
        this.collectBars = new ObjectInteractTask(TaskStrings.COLLECT_BARS, constants[27]);
        // furnaceLocation is read once here, so a later reassignment of the static field is not seen by
        // this instance.
        this.walkToDispenser = new WalkTask(TaskStrings.WALK_TO_DISPENSER, SquireBlastFurnace.furnaceLocation);
    }

    /**
     * Subclasses choose the next step given the BlastFurnaceTask, which exposes the guard, coal
     * bag, varbit counter and inventory snapshot through its getters.
     */
    public abstract BaseTask findStep(final BlastFurnaceTask task);

    public abstract String getName();

    // Sizes, indices and ids used by the constructor.
    private static void initConstants() {
        // The length of 28 covers indices 0 through 27; adding an entry means growing this length
        // as well.
        constants = new int[28];
        constants[0] = "  ".length();
        constants[1] = (142 + 200 - 325 + 209 ^ 30 + 129 - 61 + 64) & (0xab ^ 0x84 ^ (0x76 ^ 0x19) ^ -" ".length());
        constants[2] = ~0x4004 & 0x6ef7;
        constants[3] = " ".length();
        constants[4] = -(~0x4b29 & 0x6b7f) & (~8 & 0x7ffd);
        constants[5] = -(~0x4324 & 0x7b2f) & (~0x4600 & 0x7fcf);
        constants[6] = -(~0x4078 & 0x7679) & (~0x800 & 0x3fbc);
        constants[7] = ~0x6001 & 0x61b9;
        constants[8] = ~0x7e00 & 0x7fbf;
        constants[9] = ~0x4620 & 0x47e1;
        constants[10] = -(0x2d ^ 0xc) & (~0x7c08 & 0x7deb);
        constants[11] = ~0x48d0 & 0x4efc;
        constants[12] = -(~0x615e & 0x737f) & (~0 & 0x7bb7);
        constants[13] = ~0x28a5 & 0x2bad;
        constants[14] = ~0x5894 & 0x7ed7;
        constants[15] = -(~0x6751 & 0x7f5d) & (~0x10 & 0x3e5f);
        constants[16] = ~0x80b & 0x3beb;
        constants[17] = 0x11 ^ 0xc ^ (0x10 ^ 8);
        constants[18] = 17 + 67 - 46 + 135 + (128 + 46 - 97 + 76) - (~0x4290 & 0x43bb) + (107 + 53 - -41 + 1);
        constants[19] = ~0x4008 & 0x715f;
        constants[20] = -(~0x1992 & 0x1dbb) & (~0x82 & 0x35ff);
        constants[21] = "   ".length();
        constants[22] = ~4 & 0x3157;
        constants[23] = 0xc5 ^ 0xc1;
        constants[24] = ~0x448e & 0x75df;
        constants[25] = ~0x1812 & 0x3b9e;
        constants[26] = -(~0x6f52 & 0x7f77) & (~0x208 & 0x7a7f);
        constants[27] = -(~0x100 & 0x1d51) & (~1 & 0x3fd5);
    }
}
