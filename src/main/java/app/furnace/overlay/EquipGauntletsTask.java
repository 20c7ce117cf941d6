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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Gauntlets")
public class EquipGauntletsTask extends TargetedTask<InventoryActionTask> {
  // ===== Injected =====
  @Inject
  public EquipGauntletsTask(SquireBlastFurnace furnace) {
    super(furnace, InventoryActionTask.class, label -> {
      int matched;
      if (isZero(label.equals(StringDecryptor.firstGauntletsLabel) ? 1 : 0)
          && isZero(label.equals(StringDecryptor.secondGauntletsLabel) ? 1 : 0)
          && isZero(label.equals(StringDecryptor.thirdGauntletsLabel) ? 1 : 0)
          && !isNonZero(label.equals(StringDecryptor.fourthGauntletsLabel) ? 1 : 0)) {
        matched = constants[0];
      } else {
        matched = constants[2];
      }
      return (matched & 1) != 0;
    });
  }

  // ===== Run & Resolve =====
  @Override
  public boolean execute(InventoryActionTask step, BlastFurnaceTask scriptContext) {
    Item item;
    if (isNonZero(Bank.isOpen() ? 1 : 0)) {
      item = Bank.Inventory.getFirst(step.getItemIds());
    } else {
      item = Inventory.getFirst(step.getItemIds());
    }
    if (isNull(item)) return constants[0] != 0;
    item.interact(
        strings[constants[0]],
        strings[constants[2]],
        strings[constants[3]]
    );
    return constants[0] != 0;
  }

  private static boolean isNonZero(int value) {
    return value != 0;
  }

  private static boolean isZero(int value) {
    return value == 0;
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
      if ("   ".length() <= 0) return null;
    }
    return String.valueOf(builder);
  }

  private static boolean isLess(int left, int right) {
    return left < right;
  }

  private static boolean isNull(Object value) {
    return value == null;
  }

  private static String decryptDes(String data, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
          MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
          constants[4]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[3], keySpec);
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
    strings = new String[constants[1]];
    strings[constants[0]] = decryptDes("", "");
    strings[constants[2]] = xorDecode("", "");
    strings[constants[3]] = xorDecode("", "");
  }

  private static void initConstants() {
    constants = new int[5];
    constants[0] = (0x42 ^ 0x1c) & ~(0x7c ^ 0x22);
    constants[1] = "   ".length();
    constants[2] = " ".length();
    constants[3] = "  ".length();
    constants[4] = 0xac ^ 0x8d ^ (0x62 ^ 0x4b);
  }

  static {
    initConstants();
    initStrings();
  }
}
