package app.furnace.overlay;

/**
 * Runite bar resolver. When idle it returns the inherited rune task, and it shares the runite
 * threshold with RuniteOreTask.
 */
public class RuniteBarTask extends BaseItemActionResolver {
    private static int[] constants13;

    static {
        initConstants();
    }

    @Override
    protected BaseTask getIdleResult() {
        return this.rune;
    }

    @Override
    public String getName() {
        return TaskStrings.RUNITE_BAR;
    }

    @Override
    protected int getThreshold() {
        return ItemIdResolver.RUNITE.getThreshold();
    }

    @Override
    public int getItemId() {
        return RuniteBarTask.constants13[0];
    }

    /**
     * Index 0 is the item id and index 1 the count target, set once when the class loads.
     */
    private static void initConstants() {
        constants13 = new int[2];
        RuniteBarTask.constants13[0] = ~0x608 & 0x7cb;
        RuniteBarTask.constants13[1] = ~0x3680 & 0x3fbb;
    }

    @Override
    protected int getCountTarget() {
        return RuniteBarTask.constants13[1];
    }
}
