package app.furnace.overlay;

/**
 * Mithril ore resolver. It idles to coal, like MithrilBarTask, and shares its threshold, but has
 * its own item id and count target.
 */
public class MithrilOreTask extends ItemActionResolver {
    private static int[] constants12;

    static {
        initConstants();
    }

    @Override
    public String getName() {
        return TaskStrings.MITHRIL_ORE;
    }

    @Override
    protected int getCountTarget() {
        return MithrilOreTask.constants12[1];
    }

    @Override
    protected int getThreshold() {
        return ItemIdResolver.MITHRIL.getThreshold();
    }

    /**
     * Index 0 feeds getItemId and index 1 feeds getCountTarget; both are filled once at class
     * load.
     */
    private static void initConstants() {
        constants12 = new int[2];
        MithrilOreTask.constants12[0] = -(~0x1b66 & 0x1f67) & (~0x4040 & 0x45ff);
        MithrilOreTask.constants12[1] = -(~0x4014 & 0x749d) & (~0 & 0x3dbf);
    }

    @Override
    protected BaseTask getIdleResult() {
        return this.coal;
    }

    @Override
    public int getItemId() {
        return MithrilOreTask.constants12[0];
    }
}
