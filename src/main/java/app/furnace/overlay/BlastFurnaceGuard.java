/*
 * Answers two checks for a trip: whether the local player stands within one tile of a fixed
 * conveyor point, and whether run energy will stay above a configured threshold after one trip's
 * cost. The static block sits above the static conveyor field, so the array is filled before that
 * point is built. The smelting flag is stored for callers, with a setter that returns this for
 * chaining.
 */
package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

public class BlastFurnaceGuard
{
    @Inject private SquireBlastFurnaceConfig config;
    @Inject private SmithingProfitCalculator calculator;

    private static int[] constants;

    static { initConstants(); }

    private boolean smelting=(constants[0] != 0);
    private static final WorldPoint conveyor=new WorldPoint(constants[3],constants[4],constants[0]);

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 1;
        constants[3] = 1942;
        constants[4] = 4967;
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static int compareDoubles(double a, double b) {
        return (a > b) ? 1 : (a == b) ? 0 : -1;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    public BlastFurnaceGuard setSmelting(boolean b) { this.smelting=b; return this; }

    public boolean isSmelting() { return smelting; }

    public boolean isNearConveyor() {
        Player pl=Players.getLocal(); if(isNull(pl)) return (constants[0] != 0);
        int dst=pl.getWorldLocation().distanceTo(conveyor);
        // A distance below 2 means the player is on the point or next to it: a distance of 1 gives
        // true and a distance of 2 gives false.
        return isLess(dst,constants[1])?(constants[2]) != 0:(constants[0] != 0);
    }

    public boolean hasEnoughEnergy() {
        // When stamina use is turned off in the config, this check passes at once with true.
        if(isZero(config.useStams()?(constants[2]):(constants[0]))) return (constants[2] != 0);
        double cur=Movement.getRunEnergy();
        double projected=cur-calculator.getEnergyPerTrip();
        double required=config.requireStaminaThreshold();
        // Passes only when the projected energy strictly exceeds the threshold. For example, 50
        // current minus 10 per trip gives 40, which fails a threshold of 40 but passes a threshold
        // of 39.
        return isPositive(compareDoubles(projected,required))?(constants[2]) != 0:(constants[0] != 0);
    }
}
