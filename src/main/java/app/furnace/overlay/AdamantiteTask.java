package app.furnace.overlay;

public class AdamantiteTask extends BaseItemActionResolver {
  @Override
  public String getName() {
    return StringDecryptor.adamantiteName;
  }

  @Override
  public int getItemId() {
    return constants[0];
  }

  @Override
  protected int getCountTarget() {
    return constants[1];
  }

  @Override
  protected int getThreshold() {
    return ItemIdResolver.ADAMANTITE.getThreshold();
  }

  @Override
  protected BaseTask getIdleResult() {
    return copperOre;
  }

  private static int[] constants;

  private static void initConstants() {
    constants = new int[2];
    constants[0] = ~0x80e & 0x9cf;
    constants[1] = ~0x50c6 & 0x59ff;
  }

  static {
    initConstants();
  }
}
