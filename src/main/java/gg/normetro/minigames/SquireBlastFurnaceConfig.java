package gg.normetro.minigames;

import app.furnace.overlay.BarType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

// The plugin matches the group against a string that this source does not hold: blank.
@ConfigGroup("")
public interface SquireBlastFurnaceConfig extends Config {
    /**
     * Scene.config in the tests writes these key names, so renaming a key breaks the tests and
     * drops the saved value.
     */
    @ConfigItem(keyName = "barChoice")
    default BarType barChoice() {
        return BarType.GOLD;
    }

    @ConfigItem(keyName = "hybrid")
    default boolean hybrid() {
        return false;
    }

    /**
     * This is read only with hybrid on. The tests map mithril to MithrilOreTask, adamantite to
     * OreVariantTask and runite to RuniteOreTask.
     */
    @ConfigItem(keyName = "hybridChoice")
    default BarType hybridChoice() {
        return BarType.MITHRIL;
    }

    @ConfigItem(keyName = "useStams")
    default boolean useStams() {
        return false;
    }

    // Run energy in percent
    @ConfigItem(keyName = "requireStaminaThreshold")
    default int requireStaminaThreshold() {
        return 30;
    }
}
