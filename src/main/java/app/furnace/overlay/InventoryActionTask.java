/*
 * Finds the first item matching the ids, in the bank-side inventory when the bank is open and
 * otherwise in the plain inventory. It then interacts with that item using an action picked from
 * the first word of the task label. The label word is matched against a static string table built
 * at class load from Base64 text run through one of three decoders. Some matched actions then fill
 * or empty the context's coal bag. The integer table is built before the string table, because the
 * string table's size and positions are read from it.
 */
package app.furnace.overlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventoryActionTask extends BaseTask
{
    static { initConstants(); initStrings(); }

    private final int[] itemIds;
    private static String[] strings;
    private static int[] constants;

    public int[] getItemIds() { return itemIds; }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Index 0 holds 0 and index 1 holds -1, the no-match style. Each index k from 2 to 10 holds k
     * minus 1, and these values serve as table positions and switch values.
     */
    private static void initConstants() {
        constants = new int[11];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
    }

    public InventoryActionTask(String label,int... ids) { super(label); this.itemIds=ids; }

    @Override public boolean execute(BlastFurnaceTask ctx)
    {
        Item item=Bank.isOpen()?Bank.Inventory.getFirst(itemIds):Inventory.getFirst(itemIds);
        if(isNull(item)) return (constants[0] != 0);
        // The label is split on the first table entry and its first piece becomes the action; if
        // the separator never occurs, the whole label is the action.
        String action=label.split(strings[constants[0]])[constants[0]];
        // The style starts at -1, so a label matching none of the four names falls through to the
        // plain default interaction.
        int style=constants[1];
        // match the label's first word against the known action names
        switch(action.hashCode()) {
            // Each case checks the hash code first and then confirms with equals, so a hash
            // collision alone cannot pick a style; the four cases give styles 1, 2, 3 and 0 in
            // that order.
            case -1850958250: if(isNonZero(action.equals(strings[constants[3]])?1:0)) style=constants[2]; break;
            case 2189731: if(isNonZero(action.equals(strings[constants[4]])?1:0)) style=constants[3]; break;
            case 67081517: if(isNonZero(action.equals(strings[constants[5]])?1:0)) style=constants[4]; break;
            case 67205136: if(isNonZero(action.equals(strings[constants[2]])?1:0)) style=constants[0]; break;
            default: break;
        }
        // Style 0 passes three table actions to interact, and styles 1 and 2 share one table
        // action and then fill the coal bag. Style 3 uses the label's own action and then empties
        // the bag.
        switch(style) {
            case 0: item.interact(strings[constants[6]],strings[constants[7]],strings[constants[8]]); break;
            case 1:
            case 2: item.interact(strings[constants[9]]); ctx.getCoalBag().fill(); break;
            case 3: item.interact(action); ctx.getCoalBag().empty(); break;
            default: item.interact(action); break;
        }
        // Reaching this line returns true, since the result of the interaction is not checked.
        return (constants[2] != 0);
    }

    private static void initStrings() {
        // The array has 9 slots and is filled at positions 0 through 8; position 0 is the
        // separator that execute splits labels on.
        strings = new String[constants[10]];
        strings[constants[0]] = decryptXor("","");
        strings[constants[2]] = decryptDes("","");
        strings[constants[3]] = decryptDes("","");
        strings[constants[4]] = decryptDes("","");
        strings[constants[5]] = decryptXor("","");
        strings[constants[6]] = decryptAes("","");
        strings[constants[7]] = decryptDes("","");
        strings[constants[8]] = decryptXor("","");
        strings[constants[9]] = decryptDes("","");
    }

    // Base64-decodes the text, then decrypts it with the first 8 digest bytes of the key as a DES key.
    private static String decryptDes(String string, String string2) {
        try {
            byte keyBytes[] = MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8));
            // The digest is cut to 8 bytes, the key length DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes,constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            // Any failure prints the stack trace and returns null, and that null is what ends up
            // stored in the table slot.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs each character with the repeating key.
    private static String decryptXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = string2.toCharArray();
        int keyIndex = constants[0];
        char[] chars = string.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (isLess(i, length)) {
            char c = chars[i];
            // The key index wraps by modulo, so a short key repeats over longer text: a
            // three-character key is applied at positions 0, 1, 2, 0, 1 and so on.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    // Base64-decodes the text, then decrypts it with the full digest of the key as the cipher key.
    private static String decryptAes(String string, String string2) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE, as in the DES path.
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
