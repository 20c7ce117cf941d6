package app.furnace.overlay;

public class InventoryItemTask extends OreTask {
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

    private BaseTask resolveTask(final BlastFurnaceTask scriptContext) {
        // Every rule here that depends on the bank being open returns openBank when it is
        // closed, rather than skipping to the next rule.
        if (isZero(scriptContext.getInventory().hasAny(constants10[2], constants10[4]) ? 1 : 0) && isZero(scriptContext.getSetup().isWearingGloves() ? 1 : 0)) {
            return toBoolean(scriptContext.getBankQuery().isBankReady() ? 1 : 0) ? withdrawGloves : openBank;
        }
        // Fires when the bank holds constants10[5] but the inventory does not yet. The next rule
        // covers the inventory already holding it. Both stop once it is worn.
        if (toBoolean(scriptContext.getBankQuery().containsAny(constants10[5]) ? 1 : 0) && isZero(scriptContext.getInventory().hasAny(constants10[5]) ? 1 : 0) && isZero(scriptContext.getSetup().isWearing(constants10[5]) ? 1 : 0)) {
            return toBoolean(scriptContext.getBankQuery().isBankReady() ? 1 : 0) ? withdrawMaxCape : openBank;
        }
        if (toBoolean(scriptContext.getInventory().hasAny(constants10[5]) ? 1 : 0) && isZero(scriptContext.getSetup().isWearing(constants10[5]) ? 1 : 0)) {
            return equipMaxCape;
        }
        // The worn test includes constants10[5], so these pair rules are also skipped once the
        // single item is worn, not just the pair.
        if (toBoolean(scriptContext.getBankQuery().containsAny(constants10[6], constants10[7]) ? 1 : 0) && isZero(scriptContext.getInventory().hasAny(constants10[6], constants10[7]) ? 1 : 0) && isZero(scriptContext.getSetup().isWearing(constants10[6], constants10[7], constants10[5]) ? 1 : 0)) {
            return toBoolean(scriptContext.getBankQuery().isBankReady() ? 1 : 0) ? withdrawSmithingCape : openBank;
        }
        if (toBoolean(scriptContext.getInventory().hasAny(constants10[6], constants10[7]) ? 1 : 0) && isZero(scriptContext.getSetup().isWearing(constants10[6], constants10[7], constants10[5]) ? 1 : 0)) {
            return equipSmithingCape;
        }
        if (isZero(scriptContext.getInventory().hasAny(constants10[9]) ? 1 : 0) && isZero(scriptContext.getSetup().hasGauntletsEffect() ? 1 : 0)) {
            return toBoolean(scriptContext.getBankQuery().isBankReady() ? 1 : 0) ? withdrawGauntlets : openBank;
        }
        // Null when no rule matches, which tells findStep to run its own checks.
        return null;
    }

    @Override
    public BaseTask findStep(final BlastFurnaceTask scriptContext) {
        // Rules in resolveTask take precedence over every check below.
        final BaseTask resolveTask = this.resolveTask(scriptContext);
        if (isNotNull(resolveTask)) {
            return resolveTask;
        }
        // The constants10[10] inventory check outranks the smelting and furnace checks. When it
        // holds, only the gauntlets' effect decides the result.
        if (toBoolean(scriptContext.getInventory().hasAny(constants10[10]) ? 1 : 0)) {
            if (isZero(scriptContext.getSetup().hasGauntletsEffect() ? 1 : 0)) {
                return equipGauntlets;
            }
            return loadConveyor;
        }
        else if (toBoolean(scriptContext.getGuard().isSmelting() ? 1 : 0)) {
            return walkToDispenser;
        }
        else if (toBoolean(scriptContext.getVarbitCounter().hasAny(constants10[11]) ? 1 : 0)) {
            if (isZero(scriptContext.getSetup().isWearingGloves() ? 1 : 0)) {
                return equipGloves;
            }
            return collectBars;
        }
        else {
            // Bank closed, or open with none of these three matching, ends at openBank.
            if (toBoolean(scriptContext.getBankQuery().isBankReady() ? 1 : 0)) {
                if (toBoolean(scriptContext.getInventory().hasAny(constants10[11]) ? 1 : 0)) {
                    return depositInventory;
                }
                if (isZero(scriptContext.getSetup().hasGauntletsEffect() ? 1 : 0)) {
                    return equipGauntlets;
                }
                if (isZero(scriptContext.getInventory().hasAny(constants10[10]) ? 1 : 0)) {
                    return withdrawGoldOre;
                }
            }
            return openBank;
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
