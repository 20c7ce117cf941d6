package app.furnace.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireBlastFurnace;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Default step", priority = -1)
public class DefaultStepTask extends TargetedTask<BaseTask> {

  @Inject
  public DefaultStepTask(SquireBlastFurnace furnace) {
    super(furnace, BaseTask.class);
  }

  @Override
  public boolean execute(BaseTask step, BlastFurnaceTask scriptContext) {
    if (isNonZero(context.matches(step) ? 1 : 0)) return constants[0] != 0;
    Player local = Players.getLocal();
    // Keep walking instead of re-issuing the step while still far from the destination
    if (isNonZero(local.isMoving() ? 1 : 0) && isZero(step instanceof InventoryActionTask ? 1 : 0)) {
      WorldPoint destination = Movement.getDestination();
      if (isNotNull(destination) && isGreater(destination.distanceTo(local.getWorldLocation()), constants[1])) return constants[0] != 0;
    }
    return step.execute(furnace.getBlastFurnaceTask());
  }

  private static boolean isNonZero(int value) {
    return value != 0;
  }

  private static boolean isNotNull(Object value) {
    return value != null;
  }

  private static boolean isZero(int value) {
    return value == 0;
  }

  private static boolean isGreater(int left, int right) {
    return left > right;
  }

  private static int[] constants;

  private static void initConstants() {
    constants = new int[2];
    constants[0] = (0x18 ^ 6) & ~(0x3d ^ 0x23);
    constants[1] = "  ".length();
  }

  static {
    initConstants();
  }
}
