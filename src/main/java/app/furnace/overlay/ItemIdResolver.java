package app.furnace.overlay;

import lombok.Getter;

/**
 * Coal per ore for each bar that needs coal.
 */
public enum ItemIdResolver {
    IRON(1),
    MITHRIL(2),
    ADAMANTITE(3),
    RUNITE(4);

    @Getter
    private final int coalPerOre;

    ItemIdResolver(int coalPerOre) {
        this.coalPerOre = coalPerOre;
    }

    // The first constant whose name the method name holds, else 0.
    public static int resolve(String methodName) {
        // Declaration order settles overlaps, so a name holding both IRON and RUNITE gives 1. For
        // example, "withdrawRuniteOre" gives 4. A null name throws.
        for (ItemIdResolver resolver : values()) {
            if (methodName.toUpperCase().contains(resolver.name())) {
                return resolver.coalPerOre;
            }
        }
        return 0;
    }
}
