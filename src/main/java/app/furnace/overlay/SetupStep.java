package app.furnace.overlay;

import net.unethicalite.api.items.Equipment;

public class SetupStep {

    // Ice gloves or smiths gloves (i) worn.
    public boolean isWearingGloves() {
        return Equipment.contains(1580, 27031);
    }

    // Goldsmith gauntlets worn, or a smithing or max cape, which carry the gauntlets' effect.
    public boolean hasGauntletsEffect() {
        return Equipment.contains(776, 9795, 9796, 13280);
    }

    /**
     * This is true when any one of the ids is worn. A max cape alone passes the gauntlets check.
     */
    public boolean isWearing(final int... ids) {
        return Equipment.contains(ids);
    }
}
