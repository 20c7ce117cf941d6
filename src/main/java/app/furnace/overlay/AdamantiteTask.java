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
  protected int getBarId() {
    return constants[1];
  }

  @Override
  protected int getCoalPerOre() {
    return ItemIdResolver.ADAMANTITE.getCoalPerOre();
  }

  @Override
  protected BaseTask getOreWithdrawal() {
    return withdrawAdamantiteOre;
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
