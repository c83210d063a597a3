package net.tallemex.plugin.gui;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;

public class ProductsGui {

   private static String[] lIIlIll;

   private static String[] lIIIIIl;

   private static Class[] lIIIIlI;

   // plugin instance
   private static final TalleMexPlugin plugin;

   private static String[] lIIIlII;

   // integer constant table
   private static int[] lIIllII;

   static {
      // This fills lIIllII, which both decrypt helpers index for the cipher mode and key length,
      // so it has to run before anything that can reach them.
      llIllIll();
      llIIlIIl();
      llIIlIII();
      lIlIllll();
      plugin = site$0();
   }

   // Decrypts a Base64 AES payload; returns null on failure
   private static String lIllIlII(String str, String key) {
      try {
         // Generate SecretKey with sha256
         SecretKeySpec secretKey = new SecretKeySpec(
               MessageDigest.getInstance("SHA-256")
                     .digest(key.getBytes(StandardCharsets.UTF_8)),
               "AES"
         );

         // Initialize Cipher
         Cipher cipher = Cipher.getInstance("AES");
         // lIIllII[2] is 2, the value of Cipher.DECRYPT_MODE, so this cipher only decrypts.
         cipher.init(lIIllII[2], secretKey);

         // Decrypt the string
         return new String(
               cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         // Bad Base64, a wrong key or bad padding all end here, so callers must handle a null
         // result.
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts a Base64 DES payload; returns null on failure
   private static String lIllIlll(String str, String key) {
      try {
         // Generate SecretKey with md5
         SecretKeySpec originalKey = new SecretKeySpec(
               Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), lIIllII[8]),
               "DES"
         );

         // Initialize Cipher
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(lIIllII[2], originalKey);

         // Decrypt the string
         return new String(
               cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         // Same contract as the AES helper: any failure prints the trace and yields null.
         e.printStackTrace();
         return null;
      }
   }

   private static boolean lIIIlIIII(int a, int b) {
      // This is a strict less-than; lIIIIllII is the inclusive version.
      return a < b;
   }

   private static int lllIlllI(double a, double b) {
      // A NaN on either side makes both comparisons false, so it returns -1 rather than 0.
      return a > b ? 1 : a == b ? 0 : -1;
   }

   private static void llIllIll() {
      // The table has 143 slots, and indices past 16 do not match their values (17 holds -1, 24
      // holds 118), so each slot must be read by index.
      lIIllII = new int[143];
      lIIllII[0] = 1;
      lIIllII[1] = 0;
      lIIllII[2] = 2;
      lIIllII[3] = 3;
      lIIllII[4] = 4;
      lIIllII[5] = 5;
      lIIllII[6] = 6;
      lIIllII[7] = 7;
      lIIllII[8] = 8;
      lIIllII[9] = 9;
      lIIllII[10] = 10;
      lIIllII[11] = 11;
      lIIllII[12] = 12;
      lIIllII[13] = 13;
      lIIllII[14] = 14;
      lIIllII[15] = 15;
      lIIllII[16] = 16;
      lIIllII[17] = -1;
      lIIllII[18] = 17;
      lIIllII[19] = 18;
      lIIllII[20] = 19;
      lIIllII[21] = 20;
      lIIllII[22] = 21;
      lIIllII[23] = 22;
      lIIllII[24] = 118;
      lIIllII[25] = 32;
      lIIllII[26] = 23;
      lIIllII[27] = 24;
      lIIllII[28] = 72;
      lIIllII[29] = 25;
      lIIllII[30] = 67;
      lIIllII[31] = 26;
      lIIllII[32] = 35;
      lIIllII[33] = 27;
      lIIllII[34] = 53;
      lIIllII[35] = 28;
      lIIllII[36] = 55;
      lIIllII[37] = 29;
      lIIllII[38] = 84;
      lIIllII[39] = 30;
      lIIllII[40] = 85;
      lIIllII[41] = 31;
      lIIllII[42] = 116;
      lIIllII[43] = 33;
      lIIllII[44] = 34;
      lIIllII[45] = 39;
      lIIllII[46] = 36;
      lIIllII[47] = 75;
      lIIllII[48] = 37;
      lIIllII[49] = 108;
      lIIllII[50] = 38;
      lIIllII[51] = 66;
      lIIllII[52] = 40;
      lIIllII[53] = 80;
      lIIllII[54] = 41;
      lIIllII[55] = 42;
      lIIllII[56] = 43;
      lIIllII[57] = 57;
      lIIllII[58] = 44;
      lIIllII[59] = 45;
      lIIllII[60] = 46;
      lIIllII[61] = 47;
      lIIllII[62] = 68;
      lIIllII[63] = 48;
      lIIllII[64] = 74;
      lIIllII[65] = 49;
      lIIllII[66] = 109;
      lIIllII[67] = 50;
      lIIllII[68] = 64;
      lIIllII[69] = 51;
      lIIllII[70] = 52;
      lIIllII[71] = 113;
      lIIllII[72] = 99;
      lIIllII[73] = 54;
      lIIllII[74] = 82;
      lIIllII[75] = 56;
      lIIllII[76] = 86;
      lIIllII[77] = 115;
      lIIllII[78] = 58;
      lIIllII[79] = 59;
      lIIllII[80] = 60;
      lIIllII[81] = 69;
      lIIllII[82] = 61;
      lIIllII[83] = 62;
      lIIllII[84] = 63;
      lIIllII[85] = 111;
      lIIllII[86] = 65;
      lIIllII[87] = 90;
      lIIllII[88] = 106;
      lIIllII[89] = 70;
      lIIllII[90] = 71;
      lIIllII[91] = 93;
      lIIllII[92] = 114;
      lIIllII[93] = 73;
      lIIllII[94] = 76;
      lIIllII[95] = 104;
      lIIllII[96] = 77;
      lIIllII[97] = 78;
      lIIllII[98] = 95;
      lIIllII[99] = 79;
      lIIllII[100] = 81;
      lIIllII[101] = 83;
      lIIllII[102] = 97;
      lIIllII[103] = 105;
      lIIllII[104] = 96;
      lIIllII[105] = 87;
      lIIllII[106] = 88;
      lIIllII[107] = 100;
      lIIllII[108] = 89;
      lIIllII[109] = 91;
      lIIllII[110] = 92;
      lIIllII[111] = 94;
      lIIllII[112] = 101;
      lIIllII[113] = 98;
      lIIllII[114] = 117;
      lIIllII[115] = 102;
      lIIllII[116] = 103;
      lIIllII[117] = 107;
      lIIllII[118] = 110;
      lIIllII[119] = 112;
      lIIllII[120] = 119;
      lIIllII[121] = 120;
      lIIllII[122] = 121;
      lIIllII[123] = 122;
      lIIllII[124] = 123;
      lIIllII[125] = 124;
      lIIllII[126] = 125;
      lIIllII[127] = 126;
      lIIllII[128] = 127;
      lIIllII[129] = 128;
      lIIllII[130] = 129;
      lIIllII[131] = 130;
      lIIllII[132] = 131;
      lIIllII[133] = 132;
      lIIllII[134] = 133;
      lIIllII[135] = 134;
      lIIllII[136] = 135;
      lIIllII[137] = 136;
      lIIllII[138] = 137;
      lIIllII[139] = 138;
      lIIllII[140] = 139;
      lIIllII[141] = 140;
      lIIllII[142] = 141;
   }

   private static boolean llllIIlI(int a) {
      return a == 0;
   }

   private static boolean lIIIIllII(int a, int b) {
      return a <= b;
   }

}
