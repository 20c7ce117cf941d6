package app.furnace.overlay;

public class OreVariantTask extends ItemActionResolver {
  @Override
  public String getName() {
    return StringDecryptor.oreVariantName;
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
    constants[0] = ~0x6c2e & 0x6def;
    constants[1] = ~0x4204 & 0x4b3d;
  }

  static {
    initConstants();
  }
}
