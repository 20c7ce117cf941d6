package app.furnace.overlay;

/**
 * Iron ore resolver using the iron coal per ore. Its ore withdrawal is withdrawIronOre.
 */
public class IronOreTask extends BaseItemActionResolver {
    private static int[] constants15;

    static {
        initConstants();
    }

    /**
     * Index 0 is the item id and index 1 the bar id. The static block runs this before any
     * getter can be called.
     */
    private static void initConstants() {
        constants15 = new int[2];
        IronOreTask.constants15[0] = -(~0x4088 & 0x46cd) & (~0x1001 & 0x17fd);
        IronOreTask.constants15[1] = ~0x4240 & 0x4b71;
    }

    @Override
    protected int getCoalPerOre() {
        return ItemIdResolver.IRON.getCoalPerOre();
    }

    @Override
    public String getName() {
        return TaskStrings.IRON_ORE;
    }

    @Override
    protected int getBarId() {
        return IronOreTask.constants15[1];
    }

    @Override
    public int getItemId() {
        return IronOreTask.constants15[0];
    }

    @Override
    protected BaseTask getOreWithdrawal() {
        return this.withdrawIronOre;
    }
}
