/*
 * Turns a count into short text by picking one of three format strings according to the value's
 * range. Values below intConstants[0] are formatted as they are, values below intConstants[3] are
 * divided by intConstants[4] first, and larger values are divided by intConstants[6]. The format
 * strings are decrypted once when the class loads.
 */
package app.furnace.overlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ValueFormatter {
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        // The int table must be filled first, because string decryption uses its entries for array
        // size, indices, cipher mode and key length.
        ValueFormatter.initIntConstants();
        ValueFormatter.initStringConstants();
    }

    public static String formatCount(final int value) {
        if (isLessThan(value, intConstants[0])) {
            final String format = ValueFormatter.stringConstants[intConstants[1]];
            final Object[] args = new Object[intConstants[2]];
            args[intConstants[1]] = value;
            return String.format(format, args);
        }
        if (isLessThan(value, intConstants[3])) {
            final String format = ValueFormatter.stringConstants[intConstants[2]];
            final Object[] args = new Object[intConstants[2]];
            // Integer division truncates, so a value just under the next bound is rounded down
            // within this range.
            args[intConstants[1]] = value / intConstants[4];
            return String.format(format, args);
        }
        final String format = ValueFormatter.stringConstants[intConstants[5]];
        final Object[] args = new Object[intConstants[2]];
        args[intConstants[1]] = value / intConstants[6];
        return String.format(format, args);
    }

    public static String formatCount(final double value) {
        // The cast truncates toward zero, turns NaN into 0 and clamps values beyond the int range,
        // per Java's narrowing rules.
        return formatCount((int) value);
    }

    private static void initIntConstants() {
        (ValueFormatter.intConstants = new int[9])[0] = (-(~0x3340 & 0x3B4B) & (~0x7105 & 0x1FFAF));
        ValueFormatter.intConstants[1] = (0x2F ^ 0x16) & ~(0x22 ^ 0x1B);
        ValueFormatter.intConstants[2] = " ".length();
        ValueFormatter.intConstants[3] = (-(~0x2F80 & 0x6FFF) & (~0x101 & 0x98D7FF));
        ValueFormatter.intConstants[4] = (~0x6C07 & 0x6FEF);
        ValueFormatter.intConstants[5] = "  ".length();
        ValueFormatter.intConstants[6] = (-(~0x940 & 0x39FA) & (~0x902 & 0xF7BFB));
        ValueFormatter.intConstants[7] = "   ".length();
        ValueFormatter.intConstants[8] = (0x96 ^ 0x9E);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static String decryptBlowfish(final String encrypted, final String key) {
        try {
            // The key is the MD5 digest of the given text, 16 bytes, used whole as the Blowfish
            // key.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ValueFormatter.intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            // DES takes a fixed-length key, so the MD5 digest is cut to intConstants[8] bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ValueFormatter.intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ValueFormatter.intConstants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        (ValueFormatter.stringConstants = new String[ValueFormatter.intConstants[7]])[ValueFormatter.intConstants[1]] = decryptBlowfish("eaLD98Zsz3I=", "xJLKR");
        ValueFormatter.stringConstants[ValueFormatter.intConstants[2]] = decryptDes("mBjBhR3ZDn8=", "RDorj");
        ValueFormatter.stringConstants[ValueFormatter.intConstants[5]] = decryptDes("YbtHL+bK4Jc=", "llofE");
    }
}
