package app.furnace.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireBlastFurnace;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Bank filling coal bag")
public class BankCoalBagTask extends TargetedTask<InventoryActionTask> {
  // ===== Injected =====
  @Inject
  public BankCoalBagTask(SquireBlastFurnace furnace) {
    super(furnace, InventoryActionTask.class,
        label -> label.toLowerCase().contains(strings[constants[3]]));
  }

  // ===== Run & Resolve =====
  @Override
  public boolean execute(InventoryActionTask step, BlastFurnaceTask scriptContext) {
    Item item = Bank.Inventory.getFirst(step.getItemIds());
    if (isNull(item)) return constants[0] != 0;

    if (isTrue(item.hasAction(strings[constants[0]]) ? 1 : 0)) {
      item.interact(strings[constants[1]]);
      return constants[0] != 0;
    }
    item.interact(strings[constants[2]]);
    scriptContext.getCoalBag().fill();
    return constants[1] != 0;
  }

  private static boolean isTrue(int value) {
    return value != 0;
  }

  private static boolean isNull(Object value) {
    return value == null;
  }

  private static void initConstants() {
    constants = new int[6];
    constants[0] = (0x43 ^ 0x51) & ~(0x99 ^ 0x8b);
    constants[1] = " ".length();
    constants[2] = "  ".length();
    constants[3] = "   ".length();
    constants[4] = 0xa ^ 0xe;
    constants[5] = 0x79 ^ 0x71;
  }

  private static boolean isLess(int left, int right) {
    return left < right;
  }

  private static String xorDecode(String data, String key) {
    data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = constants[0];
    char[] chars = data.toCharArray();
    int length = chars.length;
    int i = constants[0];
    while (isLess(i, length)) {
      char c = chars[i];
      builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      "".length();
      keyIndex++;
      i++;
      "".length();
      if (null != null) return null;
    }
    return String.valueOf(builder);
  }

  private static String decryptWithHashedKey(String data, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(constants[2], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static String decryptDes(String data, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[2], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static String[] strings;
  private static int[] constants;

  // String table, decoded at class load
  private static void initStrings() {
    strings = new String[constants[4]];
    strings[constants[0]] = decryptDes("", "");
    strings[constants[1]] = decryptWithHashedKey("", "");
    strings[constants[2]] = xorDecode("", "");
    strings[constants[3]] = decryptWithHashedKey("", "");
  }

  static {
    initConstants();
    initStrings();
  }
}
