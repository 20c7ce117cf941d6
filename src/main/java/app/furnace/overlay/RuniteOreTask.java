package app.furnace.overlay;

/**
 * Runite ore resolver. It mirrors RuniteBarTask's ore withdrawal and coal per ore, differing only
 * in item id and bar id.
 */
public class RuniteOreTask extends ItemActionResolver {
    private static int[] constants14;

    static {
        initConstants();
    }

    @Override
    public String getName() {
        return TaskStrings.RUNITE_ORE;
    }

    @Override
    protected int getCoalPerOre() {
        return ItemIdResolver.RUNITE.getCoalPerOre();
    }

    @Override
    protected BaseTask getOreWithdrawal() {
        return this.withdrawRuniteOre;
    }

    /**
     * Index 0 feeds getItemId and index 1 feeds getBarId; both are fixed at class load.
     */
    private static void initConstants() {
        constants14 = new int[2];
        RuniteOreTask.constants14[0] = ~0x6004 & 0x61c7;
        RuniteOreTask.constants14[1] = -(~0x24b8 & 0x76fd) & (~0x400 & 0x5f7f);
    }

    @Override
    public int getItemId() {
        return RuniteOreTask.constants14[0];
    }

    @Override
    protected int getBarId() {
        return RuniteOreTask.constants14[1];
    }
}
