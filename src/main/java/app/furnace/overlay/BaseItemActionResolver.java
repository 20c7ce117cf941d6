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
            return Bank.isOpen() ? mithrilBarSlot : bankButtonA;
        }

        // Missing only when neither carried nor worn.
        boolean missingGearItems = (
                !Inventory.contains(1580, 27031) && !Equipment.contains(1580, 27031)
        );

        if (missingGearItems) {
            return Bank.isOpen() ? mithrilOreSlot : bankButtonA;
        }

        // Carried but not yet worn, so this returns null only once the item is worn.
        if (Inventory.contains(1580, 27031)) {
            return tinOreSlot;
        }

        return null;
    }

    @Override
    public BaseTask findWidget(BlastFurnaceTask root) {
        BaseTask bankWidget = this.resolveBankState(root);

        if (bankWidget != null) {
            return bankWidget;
        }

        // With threshold 5 and base 2 the bound is 27 * 3 = 81, so a sum of 80 sets the prompt.
        VarbitComposite coalBagVarbitManager = root.getRoutine();

        // True while the routine total is below the scaled remaining target.
        boolean depositBarPrompt = coalBagVarbitManager.sumVarbits(new int[]{453})
                < 27 * (getThreshold() - root.getRoutine().getBase());

        // Only 453 in the inventory leads to a deposit here.
        if (!Inventory.contains(453)) {
            if (!Inventory.contains(getItemId()) || depositBarPrompt) {
                // The coal bag is used until the limit is reached, whether or not tracking is on.
                if (root.getBank().isCoalBagReady() && !root.getActions().hasReachedLimit()) {
                    return coalBagSlot;
                }

                if (root.getBank().isSpecialReady()) {
                    return specialSlot;
                }

                if (root.getRoutine().hasAnyVarbit(new int[]{getCountTarget()})) {
                    return bankButtonB;
                }

                if (root.getBankQuery().isBankReady()) {
                    if (root.getState().hasAny(new int[]{getCountTarget(), getItemId()})) {
                        return goldOreSlot;
                    }

                    if (root.getActions().hasReachedLimit()) {
                        return runiteOreSlot;
                    }

                    if (depositBarPrompt) {
                        return adamantiteOreSlot;
                    }

                    if (!root.getState().hasAny(new int[]{getItemId()})) {
                        return getIdleResult();
                    }
                }

                // Reached when the bank is not ready, or when no branch in the ready block
                // matched.
                return bankButtonA;
            }
        }

        return depositButton;
    }

    protected abstract int getCountTarget();

    public abstract int getItemId();

    protected abstract BaseTask getIdleResult();

    protected abstract int getThreshold();
}
