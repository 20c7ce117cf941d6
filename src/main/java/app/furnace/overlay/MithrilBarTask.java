package app.furnace.overlay;

/**
 * Mithril bar resolver. It withdraws mithril ore through the inherited withdrawMithrilOre task and
 * uses the mithril coal per ore shared with MithrilOreTask.
 */
public class MithrilBarTask extends BaseItemActionResolver {
    private static int[] constants11;

    static {
        initConstants();
    }

    @Override
    protected BaseTask getOreWithdrawal() {
        return this.withdrawMithrilOre;
    }

    @Override
    public String getName() {
        return TaskStrings.MITHRIL_BAR;
    }

    @Override
    public int getItemId() {
        return MithrilBarTask.constants11[0];
    }

    @Override
    protected int getCoalPerOre() {
        return ItemIdResolver.MITHRIL.getCoalPerOre();
    }

    @Override
    protected int getBarId() {
        return MithrilBarTask.constants11[1];
    }

    /**
     * This runs from the static block, so getItemId and getBarId are valid as soon as the
     * class loads.
     */
    private static void initConstants() {
        constants11 = new int[2];
        MithrilBarTask.constants11[0] = ~0x6600 & 0x67bf;
        MithrilBarTask.constants11[1] = -(~0x4c16 & 0x6e5f) & (~0x5000 & 0x7b7f);
    }
}
