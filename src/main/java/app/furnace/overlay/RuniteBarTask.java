package app.furnace.overlay;

/**
 * Runite bar resolver. Its ore withdrawal is the inherited withdrawRuniteOre task, and it shares
 * the runite coal per ore with RuniteOreTask.
 */
public class RuniteBarTask extends BaseItemActionResolver {
    private static int[] constants13;

    static {
        initConstants();
    }

    @Override
    protected BaseTask getOreWithdrawal() {
        return this.withdrawRuniteOre;
    }

    @Override
    public String getName() {
        return TaskStrings.RUNITE_BAR;
    }

    @Override
    protected int getCoalPerOre() {
        return ItemIdResolver.RUNITE.getCoalPerOre();
    }

    @Override
    public int getItemId() {
        return RuniteBarTask.constants13[0];
    }

    /**
     * Index 0 is the item id and index 1 the bar id, set once when the class loads.
     */
    private static void initConstants() {
        constants13 = new int[2];
        RuniteBarTask.constants13[0] = ~0x608 & 0x7cb;
        RuniteBarTask.constants13[1] = ~0x3680 & 0x3fbb;
    }

    @Override
    protected int getBarId() {
        return RuniteBarTask.constants13[1];
    }
}
