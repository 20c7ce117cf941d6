package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnace;

import net.runelite.api.widgets.WidgetInfo;

/**
 * Base for the per-ore resolvers. It holds the shared tasks that subclasses hand back, such as
 * coal, rune or silverFloor from getIdleResult.
 */
public abstract class OreTask {
    protected final BaseTask bankItem;
    protected final BaseTask iron;
    protected final BaseTask closeBank;
    protected final BaseTask coal;
    protected final BaseTask mithril;
    protected final BaseTask runeOred;
    protected final BaseTask bankAll;
    protected final BaseTask steelFloor;
    protected final BaseTask rune;
    protected final BaseTask silver;
    protected final BaseTask specialBarFloor;
    protected final BaseTask goldOre;
    protected final BaseTask depositSlot;
    protected final BaseTask drabberFloor;
    protected final BaseTask copperOre;
    protected final BaseTask floorBank;
    protected final BaseTask tinOre;
    protected final BaseTask mainEvent;
    protected final BaseTask mithrilFloor;
    protected final BaseTask furnaceFloor;
    protected final BaseTask adamantiteFloor;
    protected final BaseTask silverFloor;
    protected final BaseTask specialMineFloor;
    protected final BaseTask bankWithdraw;

    /**
     * The static initializer fills this before any constructor runs. Every array size, slot index
     * and id below reads from it, so reordering entries changes which slot holds which value.
     */
    private static int[] constants;
    protected final BaseTask walkTask;

    /**
     * Must complete before the first instance is built, since the constructor indexes constants on
     * every line.
     */
    static
    {
        initConstants();
    }

    /**
     * Each task gets its own freshly allocated array, so two tasks built from the same ids never
     * share one array instance.
     */
    public OreTask()
    {
        String floorBankName = TaskStrings.FLOOR_BANK;
        // The size at constants[0] must exceed both indices constants[1] and constants[3], or the
        // store throws ArrayIndexOutOfBoundsException.
        int[] objArray = new int[constants[0]];
        objArray[constants[1]] = constants[2];
        objArray[constants[3]] = constants[4];
        this.floorBank = new InventoryActionTask(floorBankName, objArray);
        String steelFloorName = TaskStrings.STEEL_FLOOR;
        int[] objArray2 = new int[constants[0]];
        objArray2[constants[1]] = constants[2];
        objArray2[constants[3]] = constants[4];
        this.steelFloor = new InventoryActionTask(steelFloorName, objArray2);
        String bankItemName = TaskStrings.BANK_ITEM;
        int[] objArray3 = new int[constants[0]];
        objArray3[constants[1]] = constants[2];
        objArray3[constants[3]] = constants[4];
        this.bankItem = new InventoryActionTask(bankItemName, objArray3);
        String mithrilFloorName = TaskStrings.MITHRIL_FLOOR;
        int[] objArray4 = new int[constants[0]];
        objArray4[constants[1]] = constants[2];
        objArray4[constants[3]] = constants[4];
        // This uses the same ids as floorBank, steelFloor and bankItem, but builds a bank
        // withdrawal instead of an inventory action.
        this.mithrilFloor = new BankWithdrawTask(mithrilFloorName, objArray4);
        String bankWithdrawName = TaskStrings.BANK_WITHDRAW;
        // Single-slot arrays are sized by constants[3], and only index constants[1] is written, so
        // that index must be below the size.
        int[] objArray5 = new int[constants[3]];
        objArray5[constants[1]] = constants[5];
        this.bankWithdraw = new BankWithdrawTask(bankWithdrawName, objArray5);
        String silverName = TaskStrings.SILVER;
        int[] objArray6 = new int[constants[3]];
        objArray6[constants[1]] = constants[6];
        this.silver = new BankWithdrawTask(silverName, objArray6);
        String silverFloorName = TaskStrings.SILVER_FLOOR;
        int[] objArray7 = new int[constants[3]];
        objArray7[constants[1]] = constants[7];
        this.silverFloor = new BankWithdrawTask(silverFloorName, objArray7);
        String coalName = TaskStrings.COAL;
        int[] objArray8 = new int[constants[3]];
        objArray8[constants[1]] = constants[8];
        this.coal = new BankWithdrawTask(coalName, objArray8);
        String copperOreName = TaskStrings.COPPER_ORE;
        int[] objArray9 = new int[constants[3]];
        objArray9[constants[1]] = constants[9];
        this.copperOre = new BankWithdrawTask(copperOreName, objArray9);
        String runeName = TaskStrings.RUNE;
        int[] objArray10 = new int[constants[3]];
        objArray10[constants[1]] = constants[10];
        this.rune = new BankWithdrawTask(runeName, objArray10);
        String mithrilName = TaskStrings.MITHRIL;
        int[] objArray11 = new int[constants[0]];
        objArray11[constants[1]] = constants[11];
        objArray11[constants[3]] = constants[12];
        this.mithril = new BankWithdrawTask(mithrilName, objArray11);
        String tinOreName = TaskStrings.TIN_ORE;
        int[] objArray12 = new int[constants[0]];
        objArray12[constants[1]] = constants[11];
        objArray12[constants[3]] = constants[12];
        // tinOre shares mithril's ids; only the task type differs.
        this.tinOre = new InventoryActionTask(tinOreName, objArray12);
        String runeOredName = TaskStrings.RUNE_ORED;
        int[] objArray13 = new int[constants[3]];
        objArray13[constants[1]] = constants[13];
        this.runeOred = new BankWithdrawTask(runeOredName, objArray13);
        String closeBankName = TaskStrings.CLOSE_BANK;
        int[] objArray14 = new int[constants[3]];
        objArray14[constants[1]] = constants[13];
        // closeBank and runeOred share one id. goldOre/adamantiteFloor and
        // drabberFloor/specialMineFloor pair the same way.
        this.closeBank = new InventoryActionTask(closeBankName, objArray14);
        String goldOreName = TaskStrings.GOLD_ORE;
        int[] objArray15 = new int[constants[0]];
        objArray15[constants[1]] = constants[14];
        objArray15[constants[3]] = constants[15];
        this.goldOre = new BankWithdrawTask(goldOreName, objArray15);
        String drabberFloorName = TaskStrings.DRABBER_FLOOR;
        int[] objArray16 = new int[constants[3]];
        objArray16[constants[1]] = constants[16];
        this.drabberFloor = new BankWithdrawTask(drabberFloorName, objArray16);
        String adamantiteFloorName = TaskStrings.ADAMANTITE_FLOOR;
        int[] objArray17 = new int[constants[0]];
        objArray17[constants[1]] = constants[14];
        objArray17[constants[3]] = constants[15];
        this.adamantiteFloor = new InventoryActionTask(adamantiteFloorName, objArray17);
        String specialMineFloorName = TaskStrings.SPECIAL_MINE_FLOOR;
        int[] objArray18 = new int[constants[3]];
        objArray18[constants[1]] = constants[16];
        this.specialMineFloor = new InventoryActionTask(specialMineFloorName, objArray18);
        // This is the only task whose id comes from CoalBagVarbit at construction time rather than
        // from the constants table.
        this.specialBarFloor = new InventoryActionTask(TaskStrings.SPECIAL_BAR_FLOOR, CoalBagVarbit.getId());
        String furnaceFloorName = TaskStrings.FURNACE_FLOOR;
        // The size constants[17] must exceed all five indices written below, including
        // constants[21] and constants[23].
        int[] objArray19 = new int[constants[17]];
        objArray19[constants[1]] = constants[18];
        objArray19[constants[3]] = constants[19];
        objArray19[constants[0]] = constants[20];
        objArray19[constants[21]] = constants[22];
        objArray19[constants[23]] = constants[24];
        this.furnaceFloor = new InventoryActionTask(furnaceFloorName, objArray19);
        // This targets the bank's deposit-inventory widget rather than an item or object id.
        this.mainEvent = new WidgetClickTask(TaskStrings.MAIN_EVENT, WidgetInfo.BANK_DEPOSIT_INVENTORY);
        // These three tasks take a single id for an object interaction, not an int array.
        this.depositSlot = new ObjectInteractTask(TaskStrings.DEPOSIT_SLOT, constants[25]);
        this.iron = new ObjectInteractTask(TaskStrings.IRON, constants[26]);
        this.bankAll = new ObjectInteractTask(TaskStrings.BANK_ALL, constants[27]);
        // furnaceLocation is read once here, so a later reassignment of the static field is not seen by
        // this instance.
        this.walkTask = new WalkTask(TaskStrings.WALK_TASK, SquireBlastFurnace.furnaceLocation);
    }

    public abstract BaseTask findWidget(final BlastFurnaceTask task);

    public abstract String getName();

    // Sizes, indices and ids used by the constructor.
    private static void initConstants() {
        // The length must cover the highest index read by the constructor, 27.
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
