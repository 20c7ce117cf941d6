/*
 * Decodes a fixed set of text constants once, when the class is first initialized, and publishes
 * them as public static fields. The static block first fills indexTable, then builds stringTable
 * by passing each slot through one of three decoders: Base64 plus repeating-key XOR, or Base64
 * plus DES or AES decryption keyed by a digest of a password string. It then copies slot n into
 * the matching encodedStringNN field, from 00 through 46. The helpers read indexTable for loop
 * start positions, key length and cipher mode, so nothing here works before initIndexTable has
 * run.
 */
package app.furnace.overlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringDecryptor {
   /**
    * Holds 47 decoded values, one per slot 0 through 46. It is sized and filled by initStringTable
    * and read by the static block.
    */
   private static String[] stringTable;
   /**
    * Lookup of small integers used in place of literals throughout the class: slot indexes, loop
    * start positions, the DES key length and the cipher mode. It must be filled before any other
    * method here runs.
    */
   private static int[] indexTable;
   /**
    * Each encodedStringNN field receives the already-decoded text of stringTable slot NN in the
    * static block, or null when the decoder for that slot failed.
    */
   public static String encodedString00;
   public static String encodedString01;
   public static String encodedString02;
   public static String encodedString03;
   public static String encodedString04;
   public static String encodedString05;
   public static String encodedString06;
   public static String encodedString07;
   public static String encodedString08;
   public static String encodedString09;
   public static String encodedString10;
   public static String encodedString11;
   public static String encodedString12;
   public static String encodedString13;
   public static String encodedString14;
   public static String encodedString15;
   public static String encodedString16;
   public static String encodedString17;
   public static String encodedString18;
   public static String encodedString19;
   public static String encodedString20;
   public static String encodedString21;
   public static String encodedString22;
   public static String encodedString23;
   public static String encodedString24;
   /**
    * Explicitly set to null in the static block, between encodedString24 and encodedString25,
    * rather than taken from the table.
    */
   public static String unsetText;
   public static String encodedString25;
   public static String encodedString26;
   public static String encodedString27;
   public static String encodedString28;
   public static String encodedString29;
   public static String encodedString30;
   public static String encodedString31;
   public static String encodedString32;
   public static String encodedString33;
   public static String encodedString34;
   public static String encodedString35;
   public static String encodedString36;
   public static String encodedString37;
   public static String encodedString38;
   public static String encodedString39;
   public static String encodedString40;
   public static String encodedString41;
   public static String encodedString42;
   public static String encodedString43;
   public static String encodedString44;
   public static String encodedString45;
   public static String encodedString46;
   /**
    * These remaining fields get empty strings from their declarations, which run before the static
    * block, and this class never reassigns them.
    */
   public static String resumeRegex = "";
   public static String pauseRegex = "";
   public static String fillOption = "";
   public static String emptyOption = "";
   public static String equipmentOption = "";
   public static String firstGauntletsLabel = "";
   public static String secondGauntletsLabel = "";
   public static String thirdGauntletsLabel = "";
   public static String fourthGauntletsLabel = "";
   public static String oreVariantName = "";
   public static String adamantiteName = "";

   // Base64-decodes the input, then XORs each char with the key, cycling through the key.
   private static String decodeXor(String encoded, String key) {
      // The decoded bytes are read back as UTF-8 so the XOR below works on chars rather than raw
      // bytes. Invalid Base64 throws IllegalArgumentException, which is not caught here.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // keyIndex and i both start at indexTable[0], which is 0, and advance together, so char i is
      // paired with key char i mod key length. For a three-char key, char 4 uses keyChars[1]. An
      // empty key makes the modulo throw ArithmeticException once any char is processed.
      int keyIndex = indexTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = indexTable[0];

      // isLess is a strict bound, so i runs from 0 to length minus 1, and an input that decodes to
      // nothing returns an empty string.
      while(isLess(i, length)) {
         char current = chars[i];
         result.append(
            (char)(
               current
                  ^ keyChars[
                     keyIndex % keyChars.length
                  ]
            )
         );
         "".length();
         keyIndex++;
         i++;
         "".length();
         if (-" ".length() != -" ".length()) {
            return null;
         }
      }

      return String.valueOf(result);
   }

   /**
    * Unlike decryptDes, the whole digest of the password's UTF-8 bytes becomes the key, so the
    * digest length must be a key size the chosen cipher accepts.
    */
   private static String decryptAes(String encrypted, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ""
         );
         Cipher cipher = Cipher.getInstance("");
         // indexTable[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
         // decrypt the Base64-decoded ciphertext.
         cipher.init(indexTable[2], keySpec);
         // Any failure lands in the catch, including an unknown algorithm name, bad Base64, a
         // wrong key or bad padding. The caller then gets null instead of an exception.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // The DES key is the password digest cut to indexTable[8] (8) bytes.
   private static String decryptDes(String encrypted, String password) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), indexTable[8]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         // Same decrypt mode as in decryptAes, taken from indexTable[2].
         cipher.init(indexTable[2], keySpec);
         // Failures are handled as in decryptAes: the stack trace is printed and null is returned,
         // so the matching stringTable slot and public field end up null.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Strict less-than that serves as the loop test in decodeXor.
    */
   private static boolean isLess(int left, int right) {
      return left < right;
   }

   // Each entry evaluates to its own index (0..47).
   private static void initIndexTable() {
      // Allocates 48 entries so that indexTable[47] can give stringTable its size of 47 slots.
      indexTable = new int[48];
      indexTable[0] = (0x17 ^ 0x6d ^ (0x4a ^ 0x6a)) & (0x85 ^ 0x82 ^ (0x76 ^ 0x2b) ^ -" ".length());
      indexTable[1] = " ".length();
      indexTable[2] = "  ".length();
      indexTable[3] = "   ".length();
      indexTable[4] = 0xBB ^ 0x95 ^ 0x46 ^ 108;
      indexTable[5] = 66 + 53 - -25 + 31 ^ 165 + 144 - 240 + 101;
      indexTable[6] = 0x36 ^ 0x30;
      indexTable[7] = 145 + 84 - 166 + 119 ^ 164 + 164 - 273 + 122;
      indexTable[8] = 0x63 ^ 0x6B;
      indexTable[9] = 0x62 ^ 0x6B;
      indexTable[10] = 0xBC ^ 0xB9 ^ 0x2B ^ 0x24;
      indexTable[11] = 81 ^ 125 ^ 112 ^ 87;
      indexTable[12] = 35 + 60 - 22 + 83 ^ 118 + 43 - 58 + 41;
      indexTable[13] = 0x13 ^ 0x1E;
      indexTable[14] = 41 ^ 39;
      indexTable[15] = 0x76 ^ 0x79;
      indexTable[16] = 76 ^ 62 ^ 118 ^ 20;
      indexTable[17] = 62 + 18 - 52 + 122 ^ 84 + 1 - -39 + 11;
      indexTable[18] = 7 ^ 3 ^ 64 ^ 86;
      indexTable[19] = 0x90 ^ 0x84 ^ 0x28 ^ 47;
      indexTable[20] = 0xB7 ^ 0xA3;
      indexTable[21] = 42 + 78 - 110 + 160 ^ 130 + 42 - 113 + 132;
      indexTable[22] = 29 ^ 2 ^ 42 ^ 35;
      indexTable[23] = 155 + 177 - 258 + 114 ^ 142 + 22 - 84 + 91;
      indexTable[24] = 188 + 60 - 230 + 172 ^ 97 + 103 - 100 + 66;
      indexTable[25] = 166 ^ 191;
      indexTable[26] = 9 ^ 19;
      indexTable[27] = 101 ^ 126;
      indexTable[28] = 5 ^ 52 ^ 136 ^ 165;
      indexTable[29] = 92 ^ 53 ^ 227 ^ 151;
      indexTable[30] = 72 ^ 86;
      indexTable[31] = 131 ^ 156;
      indexTable[32] = 143 ^ 175;
      indexTable[33] = 9 ^ 121 ^ 237 ^ 188;
      indexTable[34] = 63 ^ 93 ^ 198 ^ 134;
      indexTable[35] = 30 + 78 - -19 + 41 ^ 17 + 50 - 34 + 106;
      indexTable[36] = 16 ^ 52;
      indexTable[37] = 71 ^ 98;
      indexTable[38] = 4 ^ 34;
      indexTable[39] = 5 + 83 - 45 + 90 ^ 107 + 105 - 160 + 110;
      indexTable[40] = 56 ^ 16;
      indexTable[41] = 43 ^ 44 ^ 159 ^ 177;
      indexTable[42] = 59 ^ 17;
      indexTable[43] = 38 + 132 - 127 + 131 ^ 8 + 60 - -40 + 25;
      indexTable[44] = 30 + 36 - 23 + 110 ^ 75 + 66 - 140 + 180;
      indexTable[45] = 114 ^ 77 ^ 32 ^ 50;
      indexTable[46] = 165 ^ 139;
      indexTable[47] = 76 ^ 49 ^ 62 ^ 108;
   }

   private static void initStringTable() {
      // Because indexTable[47] is 47, the array has slots 0 to 46, and each slot is assigned
      // exactly once below.
      stringTable = new String[indexTable[47]];
      // Each slot uses a fixed decoder. decodeXor lets its exceptions escape, while decryptDes and
      // decryptAes turn theirs into null. A bad XOR entry therefore aborts class initialization
      // with ExceptionInInitializerError, but a bad DES or AES entry only leaves its own slot
      // null.
      stringTable[indexTable[0]] = decodeXor("", "");
      stringTable[indexTable[1]] = decryptDes("", "");
      stringTable[indexTable[2]] = decodeXor("", "");
      stringTable[indexTable[3]] = decryptDes("", "");
      stringTable[indexTable[4]] = decodeXor("", "");
      stringTable[indexTable[5]] = decodeXor("", "");
      stringTable[indexTable[6]] = decodeXor("", "");
      stringTable[indexTable[7]] = decryptAes("", "");
      stringTable[indexTable[8]] = decryptDes("", "");
      stringTable[indexTable[9]] = decryptAes("", "");
      stringTable[indexTable[10]] = decodeXor("", "");
      stringTable[indexTable[11]] = decryptAes("", "");
      stringTable[indexTable[12]] = decodeXor("", "");
      stringTable[indexTable[13]] = decryptDes("", "");
      stringTable[indexTable[14]] = decodeXor("", "");
      stringTable[indexTable[15]] = decryptDes("", "");
      stringTable[indexTable[16]] = decryptAes("", "");
      stringTable[indexTable[17]] = decodeXor("", "");
      stringTable[indexTable[18]] = decodeXor("", "");
      stringTable[indexTable[19]] = decryptDes("", "");
      stringTable[indexTable[20]] = decryptDes("", "");
      stringTable[indexTable[21]] = decryptAes("", "");
      stringTable[indexTable[22]] = decodeXor("", "");
      stringTable[indexTable[23]] = decryptDes("", "");
      stringTable[indexTable[24]] = decryptDes("", "");
      stringTable[indexTable[25]] = decryptDes("", "");
      stringTable[indexTable[26]] = decryptAes("", "");
      stringTable[indexTable[27]] = decryptAes("", "");
      stringTable[indexTable[28]] = decryptDes("", "");
      stringTable[indexTable[29]] = decryptDes("", "");
      stringTable[indexTable[30]] = decodeXor("", "");
      stringTable[indexTable[31]] = decryptAes("", "");
      stringTable[indexTable[32]] = decryptAes("", "");
      stringTable[indexTable[33]] = decodeXor("", "");
      stringTable[indexTable[34]] = decryptAes("", "");
      stringTable[indexTable[35]] = decodeXor("", "");
      stringTable[indexTable[36]] = decryptDes("", "");
      stringTable[indexTable[37]] = decodeXor("", "");
      stringTable[indexTable[38]] = decodeXor("", "");
      stringTable[indexTable[39]] = decryptDes("", "");
      stringTable[indexTable[40]] = decryptAes("", "");
      stringTable[indexTable[41]] = decodeXor("", "");
      stringTable[indexTable[42]] = decodeXor("", "");
      stringTable[indexTable[43]] = decodeXor("", "");
      stringTable[indexTable[44]] = decryptAes("", "");
      stringTable[indexTable[45]] = decryptDes("", "");
      stringTable[indexTable[46]] = decodeXor("", "");
   }

   static {
      // Order matters: initStringTable and every decoder read indexTable, so running them before
      // initIndexTable would throw NullPointerException.
      initIndexTable();
      initStringTable();
      // Slot n goes to the field with the same number, in order. The fields share references with
      // stringTable, which nothing here reads after this block.
      encodedString00 = stringTable[indexTable[0]];
      encodedString01 = stringTable[indexTable[1]];
      encodedString02 = stringTable[indexTable[2]];
      encodedString03 = stringTable[indexTable[3]];
      encodedString04 = stringTable[indexTable[4]];
      encodedString05 = stringTable[indexTable[5]];
      encodedString06 = stringTable[indexTable[6]];
      encodedString07 = stringTable[indexTable[7]];
      encodedString08 = stringTable[indexTable[8]];
      encodedString09 = stringTable[indexTable[9]];
      encodedString10 = stringTable[indexTable[10]];
      encodedString11 = stringTable[indexTable[11]];
      encodedString12 = stringTable[indexTable[12]];
      encodedString13 = stringTable[indexTable[13]];
      encodedString14 = stringTable[indexTable[14]];
      encodedString15 = stringTable[indexTable[15]];
      encodedString16 = stringTable[indexTable[16]];
      encodedString17 = stringTable[indexTable[17]];
      encodedString18 = stringTable[indexTable[18]];
      encodedString19 = stringTable[indexTable[19]];
      encodedString20 = stringTable[indexTable[20]];
      encodedString21 = stringTable[indexTable[21]];
      encodedString22 = stringTable[indexTable[22]];
      encodedString23 = stringTable[indexTable[23]];
      encodedString24 = stringTable[indexTable[24]];
      // unsetText takes no table slot, so the slot numbering of the fields after it continues
      // unbroken from encodedString24.
      unsetText = null;
      encodedString25 = stringTable[indexTable[25]];
      encodedString26 = stringTable[indexTable[26]];
      encodedString27 = stringTable[indexTable[27]];
      encodedString28 = stringTable[indexTable[28]];
      encodedString29 = stringTable[indexTable[29]];
      encodedString30 = stringTable[indexTable[30]];
      encodedString31 = stringTable[indexTable[31]];
      encodedString32 = stringTable[indexTable[32]];
      encodedString33 = stringTable[indexTable[33]];
      encodedString34 = stringTable[indexTable[34]];
      encodedString35 = stringTable[indexTable[35]];
      encodedString36 = stringTable[indexTable[36]];
      encodedString37 = stringTable[indexTable[37]];
      encodedString38 = stringTable[indexTable[38]];
      encodedString39 = stringTable[indexTable[39]];
      encodedString40 = stringTable[indexTable[40]];
      encodedString41 = stringTable[indexTable[41]];
      encodedString42 = stringTable[indexTable[42]];
      encodedString43 = stringTable[indexTable[43]];
      encodedString44 = stringTable[indexTable[44]];
      encodedString45 = stringTable[indexTable[45]];
      encodedString46 = stringTable[indexTable[46]];
   }
}
