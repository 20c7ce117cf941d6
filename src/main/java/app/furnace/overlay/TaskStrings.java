/*
 * Holds step and method text as static final String constants. Java inlines such constants into
 * every class that reads them, so a changed value reaches those classes only when they are
 * recompiled.
 */
package app.furnace.overlay;

/**
 * Step labels and method names that this source does not hold: each is blank.
 */
public class TaskStrings {
    public static final String FILL_COAL_BAG = "";
    public static final String REFILL_COAL_BAG = "";
    public static final String EMPTY_COAL_BAG = "";
    public static final String WITHDRAW_COAL_BAG = "";
    public static final String WITHDRAW_COAL = "";
    public static final String WITHDRAW_GOLD_ORE = "";
    public static final String WITHDRAW_IRON_ORE = "";
    public static final String WITHDRAW_MITHRIL_ORE = "";
    public static final String WITHDRAW_ADAMANTITE_ORE = "";
    public static final String WITHDRAW_RUNITE_ORE = "";
    public static final String WITHDRAW_GLOVES = "";
    public static final String EQUIP_GLOVES = "";
    public static final String WITHDRAW_GAUNTLETS = "";
    public static final String EQUIP_GAUNTLETS = "";
    public static final String WITHDRAW_SMITHING_CAPE = "";
    public static final String WITHDRAW_MAX_CAPE = "";
    public static final String EQUIP_SMITHING_CAPE = "";
    public static final String EQUIP_MAX_CAPE = "";
    public static final String DEPOSIT_BARS_AND_ORES = "";
    public static final String FURNACE_FLOOR = "";
    public static final String DEPOSIT_INVENTORY = "";
    public static final String LOAD_CONVEYOR = "";
    public static final String OPEN_BANK = "";
    public static final String COLLECT_BARS = "";
    public static final String WALK_TO_DISPENSER = "";
    /**
     * These five share constant names with CoalBagVarbit but are separate strings with no link to
     * its ids.
     */
    public static final String IRON_ORE = "";
    public static final String MITHRIL_BAR = "";
    public static final String MITHRIL_ORE = "";
    public static final String RUNITE_BAR = "";
    public static final String RUNITE_ORE = "";
}
