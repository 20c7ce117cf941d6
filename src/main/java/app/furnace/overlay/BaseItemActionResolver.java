package app.furnace.overlay;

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
        BaseTask bankWidget = this.resolveBankState(root);

        if (bankWidget != null) {
            return bankWidget;
        }

        // With coal per ore 5 and base 2 the bound is 27 * 3 = 81, so a sum of 80 sets the prompt.
        CoalBagVarbitCounter coalBagVarbitManager = root.getRoutine();

        // True while the routine total is below the scaled remaining target.
        boolean depositBarPrompt = coalBagVarbitManager.sumVarbits(new int[]{453})
                < 27 * (getCoalPerOre() - root.getRoutine().getBase());

        // Only 453 in the inventory leads to a deposit here.
        if (!Inventory.contains(453)) {
            if (!Inventory.contains(getItemId()) || depositBarPrompt) {
                // The coal bag is used until the limit is reached, whether or not tracking is on.
                if (root.getBank().isNearAnchor() && !root.getActions().isEmpty()) {
                    return emptyCoalBag;
                }

                if (root.getBank().isEnabled()) {
                    return walkToDispenser;
                }

                if (root.getRoutine().hasAnyVarbit(new int[]{getBarId()})) {
                    return collectBars;
                }

                if (root.getBankQuery().isBankReady()) {
                    if (root.getState().hasAny(new int[]{getBarId(), getItemId()})) {
                        return depositBarsAndOres;
                    }

                    if (root.getActions().isEmpty()) {
                        return fillCoalBag;
                    }

                    if (depositBarPrompt) {
                        return withdrawCoal;
                    }

                    if (!root.getState().hasAny(new int[]{getItemId()})) {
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
