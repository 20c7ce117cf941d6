/*
 * Keeps one active ore task chosen from the plugin config and hands out the next step for the
 * overlay to draw. updateStrategy calls chooseStrategy and swaps the task only when the choice is
 * of a different class, clearing lastAction on a swap. findTarget asks the bank task first and
 * falls back to the active task, recording only the active task's step. The filter set is shared
 * and mutable, and matches tests a step's label against it.
 */
package app.furnace.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

@Singleton
public class FurnaceController {
    @Inject
    private BlastFurnaceTask blastFurnaceTask;
    private final Set<Predicate<String>> filters = new HashSet<>();
    private final BankItemTask bankItemTask;
    private OreTask strategy;
    @Inject
    private SquireBlastFurnaceConfig config;
    private BaseTask lastAction;

    // Picks the task for the configured bar, or the hybrid task when hybrid mode is on
    private OreTask chooseStrategy() {
        // The bar-specific branch runs only when the bar is not GOLD and the current task is not
        // an InventoryItemTask. Once an InventoryItemTask is active, later calls go to the hybrid
        // branch even for other bars. Example: bar MITHRIL with no task gives MithrilBarTask,
        // while a bar matching none of the four gives null.
        if (isZero(config.barChoice().equals(BarType.GOLD) ? 1 : 0) && !isNonZero(strategy instanceof InventoryItemTask ? 1 : 0)) {
            if (isNonZero(config.barChoice().equals(BarType.STEEL) ? 1 : 0)) {
                return new IronOreTask();
            } else if (isNonZero(config.barChoice().equals(BarType.MITHRIL) ? 1 : 0)) {
                return new MithrilBarTask();
            } else if (isNonZero(config.barChoice().equals(BarType.ADAMANTITE) ? 1 : 0)) {
                return new AdamantiteTask();
            } else return isNonZero(config.barChoice().equals(BarType.RUNITE) ? 1 : 0) ? new RuniteBarTask() : null;
        }
        if (isZero(config.hybrid() ? 1 : 0)) {
            return new InventoryItemTask();
        } else if (isZero(config.hybridChoice().equals(BarType.MITHRIL) ? 1 : 0) && !isNonZero(strategy instanceof MithrilBarTask ? 1 : 0)) {
            if (isZero(config.hybridChoice().equals(BarType.ADAMANTITE) ? 1 : 0) && !isNonZero(strategy instanceof AdamantiteTask ? 1 : 0)) {
                return isZero(config.hybridChoice().equals(BarType.RUNITE) ? 1 : 0) && !isNonZero(strategy instanceof RuniteBarTask ? 1 : 0) ? new InventoryItemTask() : new RuniteOreTask();
            } else {
                return new OreVariantTask();
            }
        } else {
            return new MithrilOreTask();
        }
    }

    public OreTask getStrategy() {
        return strategy;
    }

    public void reset() {
        strategy = null;
        lastAction = null;
    }

    public FurnaceController() {
        bankItemTask = new BankItemTask();
    }

    public Set<Predicate<String>> getFilters() {
        return filters;
    }

    public BaseTask getLastAction() {
        return lastAction;
    }

    public boolean matches(BaseTask result) {
        // True when any filter accepts the label; with no filters it is always false.
        return filters.stream().anyMatch(f -> f.test(result.getLabel()));
    }

    public BaseTask findTarget() {
        if (isNull(strategy)) return null;
        ItemOutlineOverlay.lastItem = null;
        // A pending bank step takes priority and is returned without touching lastAction.
        if (isNotNull(bankItemTask.findStep(blastFurnaceTask))) {
            return bankItemTask.findStep(blastFurnaceTask);
        }
        lastAction = strategy.findStep(blastFurnaceTask);
        return lastAction;
    }

    public void updateStrategy() {
        OreTask newStrategy;
        // A null choice leaves the current task in place.
        if (isNull(newStrategy = chooseStrategy())) return;
        // isInstance also accepts subclasses of the current task's class, so an equal or narrower
        // choice keeps the old task and its lastAction.
        if (isNotNull(strategy) && isNonZero(strategy.getClass().isInstance(newStrategy) ? 1 : 0)) {
            return;
        }
        reset();
        strategy = newStrategy;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
