/*
 * Holds a fixed list of ore-to-bar records, built once in a static block. Each record has an ore
 * item id, a bar item id, the coal needed per ore and an experience value. findBar scans the list
 * in order and answers for either an ore id or a bar id.
 */
package app.furnace.overlay;

import java.util.ArrayList;
import java.util.List;

class OreBar {
    /**
     * findBar checks entries in insertion order, and the first match wins.
     */
    private final static List<OreBar> BARS;

    /**
     * Read only while BARS is built. It holds five rows of three values.
     */
    private static int[] CONSTANT_TABLE;

    private int oreId;
    private int barId;
    private int coalPerOre;
    private double experience;

    public OreBar(final int oreId, final int barId, final int coalPerOre, final double experience) {
        this.oreId = oreId;
        this.barId = barId;
        this.coalPerOre = coalPerOre;
        this.experience = experience;
    }

    static {
        // Must run before the entries are built, because they read CONSTANT_TABLE. Moving it below
        // would index a null array.
        initConstantTable();
        BARS = new ArrayList<OreBar>();
        // The first row pairs ore 444 with bar 2357 and zero coal per ore. The rows that follow
        // need 1 to 4 coal.
        OreBar.BARS.add(new OreBar(OreBar.CONSTANT_TABLE[0], OreBar.CONSTANT_TABLE[1], OreBar.CONSTANT_TABLE[2], 56.2));
        OreBar.BARS.add(new OreBar(OreBar.CONSTANT_TABLE[3], OreBar.CONSTANT_TABLE[4], OreBar.CONSTANT_TABLE[5], 17.5));
        OreBar.BARS.add(new OreBar(OreBar.CONSTANT_TABLE[6], OreBar.CONSTANT_TABLE[7], OreBar.CONSTANT_TABLE[8], 30.0));
        OreBar.BARS.add(new OreBar(OreBar.CONSTANT_TABLE[9], OreBar.CONSTANT_TABLE[10], OreBar.CONSTANT_TABLE[11], 37.5));
        OreBar.BARS.add(new OreBar(OreBar.CONSTANT_TABLE[12], OreBar.CONSTANT_TABLE[13], OreBar.CONSTANT_TABLE[14], 50.0));
    }

    public int getCoalPerOre() {
        return this.coalPerOre;
    }

    public double getExperience() {
        return this.experience;
    }

    public int getOreId() {
        return this.oreId;
    }

    public int getBarId() {
        return this.barId;
    }

    // Matches either the ore item id or the bar item id
    public static OreBar findBar(final int oreId) {
        for (final OreBar bar : OreBar.BARS) {
            if (bar.getOreId() == oreId || bar.getBarId() == oreId) {
                return bar;
            }
        }
        // Returns null when no ore or bar id matches, so callers must check the result.
        return null;
    }

    // Rows of ore item id, bar item id and coal per ore
    private static void initConstantTable() {
        (OreBar.CONSTANT_TABLE = new int[15])[0] = 444;
        OreBar.CONSTANT_TABLE[1] = 2357;
        OreBar.CONSTANT_TABLE[2] = 0;
        OreBar.CONSTANT_TABLE[3] = 440;
        OreBar.CONSTANT_TABLE[4] = 2353;
        OreBar.CONSTANT_TABLE[5] = 1;
        OreBar.CONSTANT_TABLE[6] = 447;
        OreBar.CONSTANT_TABLE[7] = 2359;
        OreBar.CONSTANT_TABLE[8] = 2;
        OreBar.CONSTANT_TABLE[9] = 449;
        OreBar.CONSTANT_TABLE[10] = 2361;
        OreBar.CONSTANT_TABLE[11] = 3;
        OreBar.CONSTANT_TABLE[12] = 451;
        OreBar.CONSTANT_TABLE[13] = 2363;
        OreBar.CONSTANT_TABLE[14] = 4;
    }
}
