package app.furnace.overlay;

public class InventoryItemTask extends ActionResolverBase {
    private static int[] constants10;

    @Override
    public String getName() {
        return StringDecryptor.encodedString27;
    }

    // Array sizes, indices and item ids used by the checks below
    private static void initConstants10() {
        constants10 = new int[12];
        constants10[0] = "  ".length();
        constants10[1] = (0x4a ^ 0x4d ^ (0x31 ^ 6)) & (0x19 ^ 0x26 ^ (0xbd ^ 0xb2) ^ -" ".length());
        constants10[2] = -(~0x70c & 0x574d) & (~0x2893 & 0x7eff);
        constants10[3] = " ".length();
        constants10[4] = -(~0x49c4 & 0x5fed) & (~0x40 & 0x7fff);
        constants10[5] = ~0xc01 & 0x3fe1;
        constants10[6] = -(~0x6e00 & 0x7fa9) & (~0x4014 & 0x77ff);
        constants10[7] = -(~0x2a49 & 0x3b6b) & (~0x4010 & 0x7775);
        constants10[8] = "   ".length();
        constants10[9] = -(~0xb04 & 0x7bf7) & (~0x400 & 0x77fa);
        constants10[10] = ~0x4e42 & 0x4ffe;
        constants10[11] = ~0x2248 & 0x2b7d;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private ScriptResult resolveTask(final ScriptContext scriptContext) {
        // Stays null when no rule matches, which tells findWidget to run its own checks.
        final ScriptResult scriptResult = null;
        // Every rule here that depends on stats being open returns findWidgetFallback when it is
        // closed, rather than skipping to the next rule.
        if (isZero(scriptContext.getSettings().checkSettings(constants10[2], constants10[4]) ? 1 : 0) && isZero(scriptContext.getFlags().isFlagSet() ? 1 : 0)) {
            return toBoolean(scriptContext.getStats().isOpen() ? 1 : 0) ? missingSettingsResult : findWidgetFallback;
        }
        // Fires when stats hold constants10[5] but settings do not yet. The next rule covers
        // settings already holding it. Both stop once its flag is set.
        if (toBoolean(scriptContext.getStats().hasAll(constants10[5]) ? 1 : 0) && isZero(scriptContext.getSettings().checkSettings(constants10[5]) ? 1 : 0) && isZero(scriptContext.getFlags().anySet(constants10[5]) ? 1 : 0)) {
            return toBoolean(scriptContext.getStats().isOpen() ? 1 : 0) ? statsItemResult : findWidgetFallback;
        }
        if (toBoolean(scriptContext.getSettings().checkSettings(constants10[5]) ? 1 : 0) && isZero(scriptContext.getFlags().anySet(constants10[5]) ? 1 : 0)) {
            return settingsItemResult;
        }
        // The flag test includes constants10[5], so these pair rules are also skipped once the
        // single item's flag is set, not just the pair's own.
        if (toBoolean(scriptContext.getStats().hasAll(constants10[6], constants10[7]) ? 1 : 0) && isZero(scriptContext.getSettings().checkSettings(constants10[6], constants10[7]) ? 1 : 0) && isZero(scriptContext.getFlags().anySet(constants10[6], constants10[7], constants10[5]) ? 1 : 0)) {
            return toBoolean(scriptContext.getStats().isOpen() ? 1 : 0) ? statsPairResult : findWidgetFallback;
        }
        if (toBoolean(scriptContext.getSettings().checkSettings(constants10[6], constants10[7]) ? 1 : 0) && isZero(scriptContext.getFlags().anySet(constants10[6], constants10[7], constants10[5]) ? 1 : 0)) {
            return settingsPairResult;
        }
        if (isZero(scriptContext.getSettings().checkSettings(constants10[9]) ? 1 : 0) && isZero(scriptContext.getFlags().isAlternate() ? 1 : 0)) {
            return toBoolean(scriptContext.getStats().isOpen() ? 1 : 0) ? alternateUnsetResult : findWidgetFallback;
        }
        return scriptResult;
    }

    @Override
    public ScriptResult findWidget(final ScriptContext scriptContext) {
        // Rules in resolveTask take precedence over every check below.
        final ScriptResult resolveTask = this.resolveTask(scriptContext);
        if (isNotNull(resolveTask)) {
            return resolveTask;
        }
        // The constants10[10] settings check outranks the idle and skill checks. When it holds,
        // only the alternate flag decides the result.
        if (toBoolean(scriptContext.getSettings().checkSettings(constants10[10]) ? 1 : 0)) {
            if (isZero(scriptContext.getFlags().isAlternate() ? 1 : 0)) {
                return alternateOffResult;
            }
            return alternateOnResult;
        }
        else if (toBoolean(scriptContext.getPlayerState().isIdle() ? 1 : 0)) {
            return idleResult;
        }
        else if (toBoolean(scriptContext.getSkills().checkSkills(constants10[11]) ? 1 : 0)) {
            if (isZero(scriptContext.getFlags().isFlagSet() ? 1 : 0)) {
                return skillFlagOffResult;
            }
            return skillFlagOnResult;
        }
        else {
            // Stats closed, or open with none of these three matching, ends at findWidgetFallback.
            if (toBoolean(scriptContext.getStats().isOpen() ? 1 : 0)) {
                if (toBoolean(scriptContext.getSettings().checkSettings(constants10[11]) ? 1 : 0)) {
                    return busyResult;
                }
                if (isZero(scriptContext.getFlags().isAlternate() ? 1 : 0)) {
                    return alternateOffResult;
                }
                if (isZero(scriptContext.getSettings().checkSettings(constants10[10]) ? 1 : 0)) {
                    return settingsMissingResult;
                }
            }
            return findWidgetFallback;
        }
    }

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    static {
        // Fills the ids before any rule reads them.
        initConstants10();
    }
}
