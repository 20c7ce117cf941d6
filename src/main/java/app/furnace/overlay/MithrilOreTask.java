package app.furnace.overlay;

/**
 * Mithril ore resolver. It withdraws ore through withdrawMithrilOre, like MithrilBarTask, and
 * shares its coal per ore, but has its own item id and bar id.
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
    protected int getBarId() {
        return MithrilOreTask.constants12[1];
    }

    @Override
    protected int getCoalPerOre() {
        return ItemIdResolver.MITHRIL.getCoalPerOre();
    }

    /**
     * Index 0 feeds getItemId and index 1 feeds getBarId; both are filled once at class
     * load.
     */
    private static void initConstants() {
        constants12 = new int[2];
        MithrilOreTask.constants12[0] = -(~0x1b66 & 0x1f67) & (~0x4040 & 0x45ff);
        MithrilOreTask.constants12[1] = -(~0x4014 & 0x749d) & (~0 & 0x3dbf);
    }

    @Override
    protected BaseTask getOreWithdrawal() {
        return this.withdrawMithrilOre;
    }

    @Override
    public int getItemId() {
        return MithrilOreTask.constants12[0];
    }
}
