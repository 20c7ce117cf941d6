/*
 * Interacts with the nearest scene object of one id. When the production interface is already
 * open, it picks the previously used option instead of clicking the object again. It returns false
 * only when no such object is found.
 */
package app.furnace.overlay;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Production;

public class ObjectInteractTask extends BaseTask
{
    static { initConstants(); }

    private final int objectId;
    private static int[] constants;

    private static boolean isNull(Object x) {
        return x == null;
    }

    private static void initConstants() {
        constants = new int[2];
        // 1 << 0 is 1, so index 0 gives true and index 1 gives false.
        constants[0] = 1 << 0;
        constants[1] = 0;
    }

    public int getObjectId() { return objectId; }

    public ObjectInteractTask(String label,int objectId) { super(label); this.objectId=objectId; }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    @Override public boolean execute(BlastFurnaceTask ctx)
    {
        TileObject obj=TileObjects.getNearest(new int[]{objectId});
        if(isNull(obj)) return (constants[1] != 0);
        if(isNonZero(Production.isOpen()?1:0)) { Production.choosePreviousOption(); return (constants[0] != 0); }
        // Uses action index 0 on the object.
        obj.interact(constants[1]);
        return (constants[0] != 0);
    }
}
