package app.furnace.overlay;

import net.runelite.api.ItemID;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/**
 * Each check returns on its first match, so the order is the priority: gear first, then the
 * routine. Any reordering changes which action wins.
 */
public abstract class ItemActionResolver extends BaseItemActionResolver {

    // Checks carried items and worn equipment before the main decision logic.
    private BaseTask resolveGearState(BlastFurnaceTask root) {
        if (!Inventory.contains(12019, 24480)) {
            // With the bank closed, every withdrawal step returns openBank instead, so the bank
            // opens before the slot is used.
            return Bank.isOpen() ? withdrawCoalBag : openBank;
        }

        // Skipped entirely while gloves are worn.
        if (!Inventory.contains(1580, 27031) && !root.getSetup().isWearingGloves()) {
            return Bank.isOpen() ? withdrawGloves : openBank;
        }

        if (
                root.getBankQuery().containsAny(new int[]{13280}) &&
                        !Inventory.contains(13280) &&
                        !Equipment.contains(13280)
        ) {
            return root.getBankQuery().isBankReady() ? withdrawMaxCape : openBank;
        }

        // Follows the withdrawal step above, so an item withdrawn on one pass is equipped on a
        // later pass.
        if (Inventory.contains(13280) && !Equipment.contains(13280)) {
            return equipMaxCape;
        }

        // Not checked while 13280 is worn.
        if (
                root.getBankQuery().containsAny(new int[]{9795, 9796}) &&
                        !Inventory.contains(9795, 9796) &&
                        !Equipment.contains(9795, 9796, 13280)
        ) {
            return Bank.isOpen() ? withdrawSmithingCape : openBank;
        }

        if (Inventory.contains(9795, 9796) && !Equipment.contains(9795, 9796, 13280)) {
            return equipSmithingCape;
        }

        if (!Inventory.contains(776) && !root.getSetup().hasGauntletsEffect()) {
            return Bank.isOpen() ? withdrawGauntlets : openBank;
        }

        // Puts the gauntlets on only when neither gloves nor the gauntlets' effect is worn.
        if (!root.getSetup().isWearingGloves() && !root.getSetup().hasGauntletsEffect()) {
            return equipGauntlets;
        }

        // Null means the gear checks passed and findStep goes on to the routine.
        return null;
    }

    @Override
    public BaseTask findStep(BlastFurnaceTask root) {
        BaseTask gearStep = this.resolveGearState(root);

        if (gearStep != null) {
            return gearStep;
        }

        boolean wearsSmithingCape = root.getSetup().isWearing(new int[]{9795, 9796});
        // The multiplier is 27 when 9795 or 9796 is worn, else 26. With coal per ore 10 and base
        // 4 the bound is 26 * 6 = 156, so a sum of 150 sets needsCoal.
        int coalPerLoad = wearsSmithingCape ? 27 : 26;

        // True while the furnace holds less coal than the scaled remaining target.
        boolean needsCoal = root.getVarbitCounter().sumVarbits(new int[]{ItemID.COAL})
                < coalPerLoad * (getCoalPerOre() - root.getVarbitCounter().getBase());

        // Holding gold ore without the gauntlets' effect puts the gauntlets on.
        if (
                root.getInventory().hasAny(new int[]{ItemID.GOLD_ORE}) &&
                        !root.getSetup().hasGauntletsEffect()
        ) {
            return equipGauntlets;
        }

        if (!root.getInventory().hasAny(new int[]{ItemID.COAL, ItemID.GOLD_ORE})) {
            if (!root.getInventory().hasAny(new int[]{getItemId()}) || needsCoal) {
                // With multiplier 26, the coal bag is emptied at the conveyor only when full. With
                // 27 it is also emptied while not full, until it is empty.
                if (root.getGuard().isNearConveyor() && (root.getCoalBag().isFull()
                        || coalPerLoad == 27 && !root.getCoalBag().isEmpty())) {
                    return emptyCoalBag;
                }

                if (root.getGuard().isSmelting()) {
                    return walkToDispenser;
                }

                if (root.getVarbitCounter().hasAny(new int[]{getBarId(), ItemID.GOLD_BAR})) {
                    if (!root.getSetup().isWearingGloves()) {
                        return equipGloves;
                    }
                    return collectBars;
                }

                if (root.getBankQuery().isBankReady()) {
                    if (root.getInventory().hasAny(new int[]{ItemID.GOLD_BAR, getBarId(), getItemId()})) {
                        return depositBarsAndOres;
                    }

                    if (needsCoal && !root.getSetup().hasGauntletsEffect()) {
                        return equipGauntlets;
                    }

                    if (!root.getCoalBag().isFull()) {
                        return root.getCoalBag().isEmpty() ? fillCoalBag : refillCoalBag;
                    }

                    if (needsCoal) {
                        return withdrawGoldOre;
                    }

                    if (!root.getInventory().hasAny(new int[]{getItemId()})) {
                        return getOreWithdrawal();
                    }
                }

                // Reached when the bank is not ready, or when no branch in the ready block
                // matched.
                return openBank;
            }
        }

        // Reached when the inventory holds coal or gold ore, or holds the item while no coal is
        // needed.
        return loadConveyor;
    }
}
