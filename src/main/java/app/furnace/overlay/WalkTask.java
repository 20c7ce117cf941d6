/*
 * Sets the movement destination to the fixed world point and reports success at once, without
 * waiting for arrival or checking reachability.
 */
package app.furnace.overlay;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

public class WalkTask extends BaseTask
{
    static { initConstants(); }

    private final WorldPoint destination;

    private static int[] constants;

    public WorldPoint getDestination() { return destination; }

    public WalkTask(String label,WorldPoint dest) { super(label); this.destination=dest; }

    private static void initConstants() {
        constants = new int[1];
        // 1 << 0 is 1, which makes execute return true.
        constants[0] = 1 << 0;
    }

    @Override public boolean execute(BlastFurnaceTask ctx)
    {
        Movement.setDestination(this.destination);
        return (constants[0] != 0);
    }
}
