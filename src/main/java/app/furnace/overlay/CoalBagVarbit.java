/*
 * Ties each furnace ore and bar to its item id, counting varbit and weight. getItemIds flattens
 * the constants, in declaration order, into the id list that StepTest expects the bar-deposit step
 * to use.
 */
package app.furnace.overlay;

import java.util.Arrays;

import lombok.Getter;

/**
 * The furnace items: item id, the blast furnace varbit that counts it, and its weight in kg.
 */
public enum CoalBagVarbit {
    COAL(453, 949, 2.267),
    GOLD_ORE(444, 955, 2.267),
    IRON_ORE(440, 951, 2.267),
    MITHRIL_ORE(447, 952, 1.814),
    ADAMANTITE_ORE(449, 953, 2.721),
    RUNITE_ORE(451, 954, 2.267),
    GOLD_BAR(2357, 947, 1.814),
    STEEL_BAR(2353, 943, 1.814),
    MITHRIL_BAR(2359, 944, 1.587),
    ADAMANTITE_BAR(2361, 945, 2.041),
    RUNITE_BAR(2363, 946, 1.814);

    @Getter
    private final int itemId;
    @Getter
    private final int varbitId;
    private final double weight;

    CoalBagVarbit(int itemId, int varbitId, double weight) {
        this.itemId = itemId;
        this.varbitId = varbitId;
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Builds a fresh array on each call, so callers may alter it; reordering or adding constants
     * changes the list.
     */
    public static int[] getItemIds() {
        return Arrays.stream(values()).mapToInt(CoalBagVarbit::getItemId).toArray();
    }
}
