package app.furnace.overlay;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Turning run on", priority = 1)
public class TurnRunOnTask extends Task {
  int runEnergyThreshold = TurnRunOnTask.constants[0];

  @Override
  public boolean run() {
    if (isNonZero(Movement.isRunEnabled() ? 1 : 0)) return constants[1] != 0;
    if (isLess(Movement.getRunEnergy(), runEnergyThreshold)) return constants[1] != 0;
    Movement.toggleRun();
    runEnergyThreshold = Rand.nextInt(constants[2], constants[3]);
    return constants[4] != 0;
  }

  private static boolean isNonZero(int value) {
    return value != 0;
  }

  private static boolean isLess(int left, int right) {
    return left < right;
  }

  private static int[] constants;

  private static void initConstants() {
    constants = new int[5];
    constants[0] = 0x5d ^ 0x44;
    constants[1] = (0x76 ^ 4 ^ (0x26 ^ 0x52)) & (30 + 85 - 60 + 103 ^ 46 + 46 - -3 + 57 ^ -" ".length());
    constants[2] = 0xa ^ 4 ^ " ".length();
    constants[3] = 0xba ^ 0x88;
    constants[4] = " ".length();
  }

  static {
    initConstants();
  }
}
