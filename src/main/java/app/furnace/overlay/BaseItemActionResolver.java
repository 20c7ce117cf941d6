package app.furnace.overlay;

import net.runelite.api.ItemID;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/**
 * Fixed multiplier of 27. Checks the live inventory where the subclass checks tracked state.
 */
public abstract class BaseItemActionResolver extends OreTask {
    private BaseTask resolveBankState(BlastFurnaceTask root) {
        boolean missingBagItems = !Inventory.contains(12019, 24480);

        if (missingBagItems) {
            return Bank.isOpen() ? withdrawCoalBag : openBank;
        }

        // Missing only when neither carried nor worn.
        boolean missingGearItems = (
                !Inventory.contains(1580, 27031) && !Equipment.contains(1580, 27031)
        );

        if (missingGearItems) {
            return Bank.isOpen() ? withdrawGloves : openBank;
        }

        // Carried but not yet worn, so this returns null only once the item is worn.
        if (Inventory.contains(1580, 27031)) {
            return equipGloves;
        }

        return null;
    }

    @Override
    public BaseTask findStep(BlastFurnaceTask root) {
        BaseTask gearStep = this.resolveBankState(root);

        if (gearStep != null) {
            return gearStep;
        }

        // With coal per ore 5 and base 2 the bound is 27 * 3 = 81, so a sum of 80 sets needsCoal.
        // True while the furnace holds less coal than the scaled remaining target.
        boolean needsCoal = root.getVarbitCounter().sumVarbits(new int[]{ItemID.COAL})
                < 27 * (getCoalPerOre() - root.getVarbitCounter().getBase());

        // Only coal in the inventory leads to a deposit here.
        if (!Inventory.contains(ItemID.COAL)) {
            if (!Inventory.contains(getItemId()) || needsCoal) {
                // At the conveyor the coal bag is emptied until it is empty, whether or not it is
                // full.
                if (root.getGuard().isNearConveyor() && !root.getCoalBag().isEmpty()) {
                    return emptyCoalBag;
                }

                if (root.getGuard().isSmelting()) {
                    return walkToDispenser;
                }

                if (root.getVarbitCounter().hasAny(new int[]{getBarId()})) {
                    return collectBars;
                }

                if (root.getBankQuery().isBankReady()) {
                    if (root.getInventory().hasAny(new int[]{getBarId(), getItemId()})) {
                        return depositBarsAndOres;
                    }

                    if (root.getCoalBag().isEmpty()) {
                        return fillCoalBag;
                    }

                    if (needsCoal) {
                        return withdrawCoal;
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

        return loadConveyor;
    }

    protected abstract int getBarId();

    public abstract int getItemId();

    protected abstract BaseTask getOreWithdrawal();

    protected abstract int getCoalPerOre();
}
