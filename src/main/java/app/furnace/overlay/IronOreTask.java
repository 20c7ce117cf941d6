package app.furnace.overlay;

/**
 * Iron ore resolver using the iron threshold. Its idle fallback is silverFloor, not an
 * iron-specific task.
 */
public class IronOreTask extends BaseItemActionResolver {
    private static int[] constants15;

    static {
        initConstants();
    }

    /**
     * Index 0 is the item id and index 1 the count target. The static block runs this before any
     * getter can be called.
     */
    private static void initConstants() {
        constants15 = new int[2];
        IronOreTask.constants15[0] = -(~0x4088 & 0x46cd) & (~0x1001 & 0x17fd);
        IronOreTask.constants15[1] = ~0x4240 & 0x4b71;
    }

    @Override
    protected int getThreshold() {
        return ItemIdResolver.IRON.getThreshold();
    }

    @Override
    public String getName() {
        return TaskStrings.IRON_ORE;
    }

    @Override
    protected int getCountTarget() {
        return IronOreTask.constants15[1];
    }

    @Override
    public int getItemId() {
        return IronOreTask.constants15[0];
    }

    @Override
    protected BaseTask getIdleResult() {
        return this.silverFloor;
    }
}
