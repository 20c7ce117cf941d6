package app.furnace.overlay;

/**
 * Step labels and method names that this source does not hold: each is blank.
 */
public class TaskStrings {
    public static final String FLOOR_BANK = "";
    public static final String STEEL_FLOOR = "";
    public static final String BANK_ITEM = "";
    public static final String MITHRIL_FLOOR = "";
    public static final String BANK_WITHDRAW = "";
    public static final String SILVER = "";
    public static final String SILVER_FLOOR = "";
    public static final String COAL = "";
    public static final String COPPER_ORE = "";
    public static final String RUNE = "";
    public static final String MITHRIL = "";
    public static final String TIN_ORE = "";
    public static final String RUNE_ORED = "";
    public static final String CLOSE_BANK = "";
    public static final String GOLD_ORE = "";
    public static final String DRABBER_FLOOR = "";
    public static final String ADAMANTITE_FLOOR = "";
    public static final String SPECIAL_MINE_FLOOR = "";
    public static final String SPECIAL_BAR_FLOOR = "";
    public static final String FURNACE_FLOOR = "";
    public static final String MAIN_EVENT = "";
    public static final String DEPOSIT_SLOT = "";
    public static final String IRON = "";
    public static final String BANK_ALL = "";
    public static final String WALK_TASK = "";
    public static final String IRON_ORE = "";
    public static final String MITHRIL_BAR = "";
    public static final String MITHRIL_ORE = "";
    public static final String RUNITE_BAR = "";
    public static final String RUNITE_ORE = "";
}
