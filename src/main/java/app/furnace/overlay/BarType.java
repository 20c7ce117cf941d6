/*
 * Bar kinds offered by the barChoice and hybridChoice settings.
 */
package app.furnace.overlay;

public enum BarType {
    GOLD,
    STEEL,
    MITHRIL,
    ADAMANTITE,
    RUNITE
}
