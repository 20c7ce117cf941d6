package app.furnace.overlay;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.minigames.SquireBlastFurnace;

import java.util.function.Predicate;

/**
 * Base for tasks that act on the current step only when it is of the given type
 * and, if a filter is set, its label passes the filter.
 */
public abstract class TargetedTask<T extends BaseTask> extends Task {
  // ===== Fields =====
  protected final FurnaceController context;
  protected final Predicate<String> filter;
  protected final Class<T> type;
  protected final SquireBlastFurnace furnace;

  // ===== Guard / Execute =====
  @Override
  public boolean run() {
    BaseTask target = context.findTarget();
    if (isZero(type.isInstance(target) ? 1 : 0)) return constants[0] != 0;
    if (isNotNull(filter) && isZero(filter.test(target.getLabel()) ? 1 : 0)) return constants[0] != 0;
    return execute(type.cast(target), furnace.getBlastFurnaceTask());
  }

  private static boolean isNotNull(Object value) {
    return value != null;
  }

  public abstract boolean execute(T step, BlastFurnaceTask scriptContext);

  private static boolean isZero(int value) {
    return value == 0;
  }

  public TargetedTask(SquireBlastFurnace furnace, Class<T> type, Predicate<String> filter) {
    this.furnace = furnace;
    context = furnace.getFurnaceState();
    this.type = type;
    this.filter = filter;
    context.getFilters().add(filter);
  }

  private static int[] constants;

  private static void initConstants() {
    constants = new int[1];
    constants[0] = (0xad ^ 0x8d ^ (0xc9 ^ 0xc1)) & (89 + 92 - 90 + 97 ^ 47 + 74 - 43 + 70 ^ -" ".length());
  }

  static {
    initConstants();
  }

  public TargetedTask(SquireBlastFurnace furnace, Class<T> type) {
    this.furnace = furnace;
    context = furnace.getFurnaceState();
    this.type = type;
    filter = null;
  }
}
