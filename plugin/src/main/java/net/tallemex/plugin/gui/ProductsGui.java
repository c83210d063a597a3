/*
 * Builds a paginated menu for one Category and places a clickable item in it for each subcategory
 * and each product. It also holds handleClick, which runs checks and Database and player updates
 * for one player and one product. Most calls into other classes go through site$N helpers. On
 * first use, each helper asks bootstrap to turn one row of memberRows into a method or field
 * handle, and caches the result or the linkage error in Linkage$.cells. The static initializer
 * fills constants, encodedStrings, decodedStrings and memberRows in that order, because each step
 * indexes the tables filled before it, and only then links site$0.
 */
package net.tallemex.plugin.gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.exception.LOSException;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;
import net.tallemex.plugin.product.Product;
import net.tallemex.plugin.product.ProductManager;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.product.category.CategoryManager;
import net.tallemex.plugin.server.Server;
import net.tallemex.plugin.server.ServerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.gui.BaseGuiBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.gui.PaginatedBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.GuiAction;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.PaginatedGui;
import net.tallemex.plugin.thirdparty.net.kyori.adventure.text.Component;
import net.tallemex.plugin.thirdparty.net.kyori.adventure.text.TextComponent;
import net.tallemex.plugin.util.chat.Placeholder;
import net.tallemex.plugin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Products GUI class
 */
public class ProductsGui {

   private static String[] encodedStrings;

   /**
    * Holds 118 rows (constants[24]), so bootstrap accepts call-site names "0" to "117". Each row
    * is split by bootstrap into a class name, a member name, a descriptor or fieldTypes index, and
    * a kind part.
    */
   private static String[] memberRows;

   /**
    * Two classes, TalleMexPlugin at index 0 and XMaterial at index 1. A field row's third part is
    * parsed as an index into this array.
    */
   private static Class[] fieldTypes;

   // plugin instance
   private static final TalleMexPlugin plugin;

   /**
    * Sized by initStrings to constants[142], which is 141. Its entries are reached only through
    * constants indices, for placeholder keys, suffixes, the bootstrap separator and the source
    * rows copied into memberRows.
    */
   private static String[] decodedStrings;

   // integer constant table
   private static int[] constants;

   static {
      // This fills constants, which both decrypt helpers index for the cipher mode and key length,
      // so it has to run before anything that can reach them.
      initConstants();
      initEncodedStrings();
      // Must precede initMemberRows, which copies from decodedStrings and would throw a
      // NullPointerException on a null array.
      initStrings();
      // Must finish before site$0 below, because linking any call site reads memberRows and, for
      // field rows, fieldTypes.
      initMemberRows();
      // This is the first call site linked. A LinkageError from it is an Error, so it leaves the
      // static initializer unchanged, the class is marked as failed, and later uses of ProductsGui
      // throw NoClassDefFoundError.
      plugin = site$0();
   }

   // Decrypts a Base64 AES payload; returns null on failure
   private static String decryptAes(String str, String key) {
      // SHA-256 turns the key's UTF-8 bytes into 32 bytes, so the AES key is 256 bits whatever the
      // key string's length. The payload is Base64-decoded from its UTF-8 bytes and decrypted with
      // the provider's default transformation for the bare "AES" name, and the plaintext bytes are
      // read back as UTF-8.
      try {
         // Generate SecretKey with sha256
         SecretKeySpec secretKey = new SecretKeySpec(
               MessageDigest.getInstance("SHA-256")
                     .digest(key.getBytes(StandardCharsets.UTF_8)),
               "AES"
         );

         // Initialize Cipher
         Cipher cipher = Cipher.getInstance("AES");
         // constants[2] is 2, the value of Cipher.DECRYPT_MODE, so this cipher only decrypts.
         cipher.init(constants[2], secretKey);

         // Decrypt the string
         return new String(
               cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         // Catches every Exception, including an IllegalArgumentException from malformed Base64
         // and a BadPaddingException from a wrong key. It prints the trace and returns null, so
         // the caller gets null rather than an exception.
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts a Base64 DES payload; returns null on failure
   private static String decryptDes(String str, String key) {
      // MD5 gives 16 bytes, and Arrays.copyOf keeps the first constants[8], which is 8, because a
      // DES key is exactly 8 bytes. For example, digest bytes 0 to 7 become the key and bytes 8 to
      // 15 are dropped.
      try {
         // Generate SecretKey with md5
         SecretKeySpec originalKey = new SecretKeySpec(
               Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]),
               "DES"
         );

         // Initialize Cipher
         Cipher cipher = Cipher.getInstance("DES");
         // Uses the same constants[2] mode value as decryptAes, so this cipher is also set up to
         // decrypt only.
         cipher.init(constants[2], originalKey);

         // Decrypt the string
         return new String(
               cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
               StandardCharsets.UTF_8
         );
      } catch (Exception e) {
         // Any failure, from key creation through doFinal, is printed and turned into a null
         // result.
         e.printStackTrace();
         return null;
      }
   }

   /**
    * decryptXor uses this as its loop bound, so the loop stops after the last character index,
    * length minus one.
    */
   private static boolean lessThan(int a, int b) {
      // This is a strict less-than; lessOrEqual is the inclusive version.
      return a < b;
   }

   /**
    * NaN in either argument fails both the > and == tests and gives -1. open relies on this,
    * because its discount branch needs a result of 1, so a NaN value never shows a discount. For
    * example, compareDouble(20.0, 15.0) is 1 and compareDouble(15.0, 15.0) is 0.
    */
   private static int compareDouble(double a, double b) {
      return a > b ? 1 : a == b ? 0 : -1;
   }

   /**
    * Builds a 143-entry lookup table that the rest of the class indexes instead of writing literal
    * numbers. constants[0] is 1 and constants[1] is 0. So each `new Placeholder[constants[0]]`
    * array has length 1 and its single slot is index constants[1], which is 0.
    */
   private static void initConstants() {
      // The highest index read is constants[142], which is 141, used by initStrings. Entry 17 is
      // the only negative value, -1, which open and handleClick compare stock-like ints against.
      constants = new int[143];
      constants[0] = 1;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 3;
      constants[4] = 4;
      constants[5] = 5;
      constants[6] = 6;
      constants[7] = 7;
      constants[8] = 8;
      constants[9] = 9;
      constants[10] = 10;
      constants[11] = 11;
      constants[12] = 12;
      constants[13] = 13;
      constants[14] = 14;
      constants[15] = 15;
      constants[16] = 16;
      constants[17] = -1;
      constants[18] = 17;
      constants[19] = 18;
      constants[20] = 19;
      constants[21] = 20;
      constants[22] = 21;
      constants[23] = 22;
      constants[24] = 118;
      constants[25] = 32;
      constants[26] = 23;
      constants[27] = 24;
      constants[28] = 72;
      constants[29] = 25;
      constants[30] = 67;
      constants[31] = 26;
      constants[32] = 35;
      constants[33] = 27;
      constants[34] = 53;
      constants[35] = 28;
      constants[36] = 55;
      constants[37] = 29;
      constants[38] = 84;
      constants[39] = 30;
      constants[40] = 85;
      constants[41] = 31;
      constants[42] = 116;
      constants[43] = 33;
      constants[44] = 34;
      constants[45] = 39;
      constants[46] = 36;
      constants[47] = 75;
      constants[48] = 37;
      constants[49] = 108;
      constants[50] = 38;
      constants[51] = 66;
      constants[52] = 40;
      constants[53] = 80;
      constants[54] = 41;
      constants[55] = 42;
      constants[56] = 43;
      constants[57] = 57;
      constants[58] = 44;
      constants[59] = 45;
      constants[60] = 46;
      constants[61] = 47;
      constants[62] = 68;
      constants[63] = 48;
      constants[64] = 74;
      constants[65] = 49;
      constants[66] = 109;
      constants[67] = 50;
      constants[68] = 64;
      constants[69] = 51;
      constants[70] = 52;
      constants[71] = 113;
      constants[72] = 99;
      constants[73] = 54;
      constants[74] = 82;
      constants[75] = 56;
      constants[76] = 86;
      constants[77] = 115;
      constants[78] = 58;
      constants[79] = 59;
      constants[80] = 60;
      constants[81] = 69;
      constants[82] = 61;
      constants[83] = 62;
      constants[84] = 63;
      constants[85] = 111;
      constants[86] = 65;
      constants[87] = 90;
      constants[88] = 106;
      constants[89] = 70;
      constants[90] = 71;
      constants[91] = 93;
      constants[92] = 114;
      constants[93] = 73;
      constants[94] = 76;
      constants[95] = 104;
      constants[96] = 77;
      constants[97] = 78;
      constants[98] = 95;
      constants[99] = 79;
      constants[100] = 81;
      constants[101] = 83;
      constants[102] = 97;
      constants[103] = 105;
      constants[104] = 96;
      constants[105] = 87;
      constants[106] = 88;
      constants[107] = 100;
      constants[108] = 89;
      constants[109] = 91;
      constants[110] = 92;
      constants[111] = 94;
      constants[112] = 101;
      constants[113] = 98;
      constants[114] = 117;
      constants[115] = 102;
      constants[116] = 103;
      constants[117] = 107;
      constants[118] = 110;
      constants[119] = 112;
      constants[120] = 119;
      constants[121] = 120;
      constants[122] = 121;
      constants[123] = 122;
      constants[124] = 123;
      constants[125] = 124;
      constants[126] = 125;
      constants[127] = 126;
      constants[128] = 127;
      constants[129] = 128;
      constants[130] = 129;
      constants[131] = 130;
      constants[132] = 131;
      constants[133] = 132;
      constants[134] = 133;
      constants[135] = 134;
      constants[136] = 135;
      constants[137] = 136;
      constants[138] = 137;
      constants[139] = 138;
      constants[140] = 139;
      constants[141] = 140;
      constants[142] = 141;
   }

   /**
    * handleClick and open use this to stop on a zero stock read and to choose a branch on a zero
    * category value.
    */
   private static boolean isZero(int a) {
      return a == 0;
   }

   /**
    * bootstrap uses this to send kinds 0, 1 and 2 down the method-handle path and larger kinds to
    * the field path.
    */
   private static boolean lessOrEqual(int a, int b) {
      return a <= b;
   }



    /**
     * Runs a fixed order of checks for one player and product: a category comparison, a stock
     * read, then a price-against-balance comparison. Only after all three pass does it make the
     * Database and player writes, run the product's command list and send the final message. Each
     * failed check sends one configured message and stops before any write.
     */
    private static void handleClick(Player player, Product product) {
        // A one-element array holds the int read from the Database for this product; only index 0
        // is used.
        int[] stock = new int[1];
        // Compares an int read from the product's Category (rows "80" then "81") with an int read
        // from the plugin (row "82"). When they differ the player only gets the row "84" message
        // and nothing is read from the Database.
        if (notEqual(site$1(site$2(product)), site$3(site$4()))) {
            // The message text comes from a chain that starts at the plugin: row "2" gives Config,
            // row "83" gives Config.Messages and row "84" gives the String. Row "85" sends that
            // String to the player as a CommandSender.
            site$5(player, site$6(site$7(site$8(site$9()))));
            "".length();
            if (((0x5d ^ 0x52) << (" ".length() << " ".length()) & ~((0x3d ^ 0x32) << (" ".length() << " ".length())))
                    != 0) {
                return;
            }
        } else {
            // Row "61" takes the Database and the product and returns an int. open's per-product
            // read at site$243 links the same row and type, so the menu and this method get the
            // value from the same member.
            stock[0] = site$10(site$11(site$12()), product);
            // Only exactly zero stops here, with the row "86" message. Any other value, negative
            // ones included, goes on to the price check.
            if (isZero(stock[0])) {
                site$13(player, site$14(site$15(site$16(site$17()))));
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                // break l1 from the balance check lands after the l1 block and falls out of the
                // method. Normal completion of the try, or break l2 from the catch, lands after l2
                // and returns there, so the success message and the failure handling never both
                // run.
                l1: {
                    l2: {
                        try {
                            // The price is read from the Database through row "87". The price open
                            // shows on the item comes from a different row, "62", called on
                            // ProductManager, and only this one is charged and recorded below.
                            double price = site$18(site$19(site$20()), product);
                            // The String passed here comes from row "35" applied to the player.
                            // The same row feeds every Database and PlayerManager call below, so
                            // all of them use one key for the player.
                            double balance = site$21(site$22(site$23()), site$24(player));
                            // compareDoubleNaNHigh gives -1 only when balance < price. For
                            // example, a balance of 10.0 and a price of 15.0 gives -1 and sends
                            // the shortfall message. An equal balance gives 0 and goes on. A NaN
                            // on either side gives 1 and also goes on.
                            if (isNegative(compareDoubleNaNHigh(balance, price))) {
                                // Row "89" supplies the message template for this case, taken from
                                // Config.Messages like the other player messages.
                                String message = site$25(site$26(site$27(site$28())));
                                // The single slot written at constants[1] must be below the array
                                // size constants[0].
                                Placeholder[] placeholders = new Placeholder[constants[0]];
                                // The value is built as follows: row "75" turns the price into a
                                // String, and the first row "38" call appends it to the new
                                // StringBuilder. The second row "38" call appends
                                // decodedStrings[20], and row "39" produces the String. For a
                                // price of 15.0 the value is the text of 15.0 followed by
                                // decodedStrings[20].
                                placeholders[constants[1]] = new Placeholder(decodedStrings[constants[19]],
                                        site$29(site$30(site$31(new StringBuilder(), site$32(price)),
                                        decodedStrings[constants[20]])));
                                // Row "11" substitutes the placeholders into the message template.
                                // Row "85" sends the result to the player.
                                site$33(player, site$34(message, placeholders));
                                // Leaving l1 here skips every write below, so a player who fails
                                // the balance check changes no stored value.
                                break l1;
                            }
                            // The same price read at the top of the try is passed to all three
                            // later calls (site$35, site$43 and site$51), so they cannot disagree with each
                            // other.
                            site$35(site$36(site$37()), site$38(player), price);
                            // Row "34" gives PlayerManager from the plugin, and row "36" looks up
                            // a CachedPlayer with the row "35" String, the same key used for the
                            // Database calls.
                            CachedPlayer cachedPlayer = site$39(site$40(site$41()), site$42(player));
                            // Row "91" reads a double from the CachedPlayer, and row "92" writes
                            // it back reduced by price. For example, a value of 100.0 and a price
                            // of 15.0 store 85.0. This runs after the row "90" Database call made
                            // with the same price.
                            site$43(cachedPlayer, site$44(cachedPlayer) - price);
                            // Rereads the row "61" int after the writes above. Only when it is not
                            // constants[17], which is -1, does row "93" receive the Database and
                            // product.
                            if (notEqual(site$45(site$46(site$47()), product), constants[17])) {
                                // Row "93" takes the Database and the product and returns nothing;
                                // its effect is not visible in this class.
                                site$48(site$49(site$50()), product);
                            }
                            // Row "94" gets the Database, the player key, the product and the
                            // price in that order, after the CachedPlayer update.
                            site$51(site$52(site$53()), site$54(player), product, price);
                            // Row "95" returns a List from the product, and row "96" turns it into
                            // an Iterator; rows "50" and "51" then walk it. An empty list sends no
                            // commands and goes straight to the success message.
                            Iterator iterator = site$55(site$56(product));
                            while (isNonZero(site$57(iterator) ? 1 : 0)) {
                                // Each element is cast to String. A non-String element throws
                                // ClassCastException out of handleClick, because the catch below
                                // only handles LOSException.
                                String command = (String) site$58(iterator);
                                // Row "97" takes no arguments and returns a ConsoleCommandSender.
                                // It is called again for each element, not once before the loop.
                                ConsoleCommandSender sender = site$59();
                                Placeholder[] placeholders = new Placeholder[constants[0]];
                                // Each element gets its own one-slot placeholder array, keyed by
                                // decodedStrings[21], with row "60" (the same row "35" String) as
                                // the value.
                                placeholders[constants[1]] = new Placeholder(decodedStrings[constants[21]],
                                        site$60(player));
                                // Row "11" fills the element's text, and row "98" sends it from
                                // the console sender. The boolean that row "98" returns is
                                // discarded, so a false result does not stop the loop or the
                                // success message.
                                site$61(sender, site$62(command, placeholders));
                                "".length();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            // The success message template comes from row "99". It is sent only
                            // after every command element has been passed to row "98".
                            String message = site$63(site$64(site$65(site$66())));
                            Placeholder[] placeholders = new Placeholder[constants[0]];
                            // The success placeholder is keyed by decodedStrings[22], and its
                            // value is the String that row "100" reads from the product.
                            placeholders[constants[1]] = new Placeholder(decodedStrings[constants[22]], site$67(product));
                            site$68(player, site$69(message, placeholders));
                        } catch (LOSException exception) {
                            // Catches LOSException from any call in the try. The player gets the
                            // row "101" message. This catch does not undo calls that finished
                            // before the exception, so a throw after site$35 leaves that Database
                            // call in effect.
                            site$70(player, site$71(site$72(site$73(site$74()))));
                            // Row "58" gives ProductManager, and row "102" receives it with the
                            // product after the failure message is sent.
                            site$75(site$76(site$77()), product);
                            // Leaving l2 here reaches the same return as normal completion of the
                            // try.
                            break l2;
                        }
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == 0) {
                        return;
                    }
                    // Both the normal path and the LOSException path end the method here.
                    return;
                }
                "".length();
                if (((0x6d ^ 0x7a) & ~(0xa5 ^ 0xb2)) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Builds and shows the menu for one category. The player argument is used for the info item's
     * text and for the final show call, and it is captured by the product item's click action.
     * Each call to open builds a new gui, and the click actions capture that instance.
     */
    public static void open(Player player, Category category) {
        // [0] holds the stock, [1] the discount percentage
        int[] productValues = new int[2];
        // row "0" creates a PaginatedBuilder with no arguments. row "6" applies an int from
        // ProductsMenu row "5" and is typed to return BaseGuiBuilder, so the result is cast back
        // before row "8" applies the int from row "7".
        PaginatedBuilder builder = site$78((PaginatedBuilder) site$79(site$80(),
                site$81(site$82(site$83(site$84(site$85()))))), site$86(site$87(site$88(site$89(site$90())))));
        // The title template comes from ProductsMenu row "9", reached through rows "1", "2", "3"
        // and "4", the chain the other menu reads below also use.
        String title = site$91(site$92(site$93(site$94(site$95()))));
        Placeholder[] titlePlaceholders = new Placeholder[constants[0]];
        // The key is decodedStrings[0], because constants[1] is 0, and the value is the String
        // that row "10" reads from the category.
        titlePlaceholders[constants[1]] = new Placeholder(decodedStrings[constants[1]], site$96(category));
        // Row "11" fills the title, row "12" transforms the String and row "13" wraps it as a
        // TextComponent. Row "14" sets it on the builder and row "15" applies a no-argument step.
        // Row "16" then builds the PaginatedGui. The casts are needed because rows "14" and "15"
        // are typed to return BaseGuiBuilder.
        PaginatedGui gui = site$97((PaginatedBuilder) site$98((PaginatedBuilder) site$99(builder,
                site$100(site$101(site$102(title, titlePlaceholders))))));
        // The previous item's material comes from row "17" (no arguments, XMaterial), then row
        // "18" gives a Material and row "19" an ItemBuilder. Its name is ProductsMenu row "20"
        // passed through row "12". Its lore is row "22" passed through row "23". Row "25" attaches
        // the click action, which reads gui, so gui must be assigned before this line.
        GuiItem previousItem = site$103((ItemBuilder) site$104((ItemBuilder) site$105(site$106(site$107(site$108())),
                site$109(site$110(site$111(site$112(site$113(site$114())))))),
                site$115(site$116(site$117(site$118(site$119(site$120())))))), event -> {
            // Row "108" reads an int from the gui and compares it with constants[0], which is 1.
            // Only at that value does the action leave this menu; any other value takes the row
            // "116" branch.
            if (isEqual(site$121(gui), constants[0])) {
                // Row "109" reads an int from the current category, and zero selects the
                // CategorySelectionGui branch.
                if (isZero(site$122(category))) {
                    // Row "81" gives an int from the category, and row "112" uses it to look up a
                    // Server in ServerManager (row "111"). Row "113" then looks that Server up as
                    // a key in the Map from plugin row "110". The Object found is cast to
                    // CategorySelectionGui, so a different value type throws ClassCastException
                    // inside the click. Row "114" receives that gui and the player as a
                    // HumanEntity.
                    site$123((CategorySelectionGui) site$124(site$125(site$126()),
                            site$127(site$128(site$129()), site$130(category))), player);
                    "".length();
                    if (((0x87 ^ 0xac) & ~(0xac ^ 0x87)) == "   ".length()) {
                        return;
                    }
                } else {
                    // site$134 links the same row "109" as site$122. So the value just tested as
                    // nonzero is the one passed to CategoryManager row "115" to find the Category
                    // used below.
                    Category parentCategory = site$131(site$132(site$133()), site$134(category));
                    // Row "106" takes a Player and a Category and returns nothing. It is given the
                    // category found above, not the one this menu was opened with.
                    site$135(player, parentCategory);
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
            } else {
                // The boolean that row "116" returns is not checked.
                site$136(gui);
                "".length();
                "".length();
                if (null != null) {
                    return;
                }
            }
        });
        // The next item uses the same material rows "17", "18" and "19" as the previous item. Its
        // name is row "26" and its lore row "27", passed through rows "12" and "23" in the same
        // way.
        GuiItem nextItem = site$137((ItemBuilder) site$138((ItemBuilder) site$139(site$140(site$141(site$142())),
                site$143(site$144(site$145(site$146(site$147(site$148())))))),
                site$149(site$150(site$151(site$152(site$153(site$154())))))), event -> {
            // Unlike the previous item, this action makes one row "107" call with the gui and
            // ignores its boolean result.
            site$155(gui);
            "".length();
            "".length();
            if (("   ".length() << (" ".length() << (" ".length() << " ".length()))
                    & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))
                    == -" ".length()) {
                return;
            }
        });
        // The info material starts as the String from ProductsMenu row "28". Row "29" turns it
        // into an Optional and row "30" gives an Object that is cast to XMaterial, so a
        // non-XMaterial value throws ClassCastException. Rows "31" and "32" then give an ItemStack
        // and an ItemBuilder.
        ItemBuilder infoBuilder = site$156(site$157((XMaterial) site$158(site$159(site$160(site$161(site$162(site$163(site$164()))))))));
        // The info name template comes from ProductsMenu row "33".
        String infoName = site$165(site$166(site$167(site$168(site$169()))));
        Placeholder[] namePlaceholders = new Placeholder[constants[0]];
        // The key is decodedStrings[1]. The value is found as follows: row "35" gives a String
        // from the player, PlayerManager row "36" uses it to find a CachedPlayer, and row "37"
        // reads a String from it. That String is appended first and decodedStrings[2] second,
        // because the inner row "38" call runs first.
        namePlaceholders[constants[1]] = new Placeholder(decodedStrings[constants[0]],
                site$170(site$171(site$172(new StringBuilder(),
                site$173(site$174(site$175(site$176()), site$177(player)))), decodedStrings[constants[2]])));
        // Row "11" fills the name, and row "12" transforms it before row "21" sets it. The
        // BaseItemBuilder that row "21" returns is cast to ItemBuilder so later builder calls
        // accept it.
        ItemBuilder namedInfoBuilder = (ItemBuilder) site$178(infoBuilder, site$179(site$180(infoName, namePlaceholders)));
        // The info lore template is the List from ProductsMenu row "40".
        List infoLore = site$181(site$182(site$183(site$184(site$185()))));
        Placeholder[] lorePlaceholders = new Placeholder[constants[0]];
        // The lore key is decodedStrings[3]. Its value uses the same row "37" CachedPlayer String
        // as the name, followed by decodedStrings[4]. The lookup runs a second time rather than
        // reusing the name's result.
        lorePlaceholders[constants[1]] = new Placeholder(decodedStrings[constants[3]],
                site$186(site$187(site$188(new StringBuilder(),
                site$189(site$190(site$191(site$192()), site$193(player)))), decodedStrings[constants[4]])));
        // Row "41" fills the lore List, row "23" transforms it and row "24" sets it. Row "42" then
        // builds a GuiItem with no click action.
        GuiItem infoItem = site$194((ItemBuilder) site$195(namedInfoBuilder, site$196(site$197(infoLore, lorePlaceholders))));
        // The previous item goes to the slot int from ProductsMenu row "43", added through row
        // "44".
        site$198(gui, site$199(site$200(site$201(site$202(site$203())))), previousItem);
        // The next item goes to the slot int from ProductsMenu row "45", through the same row "44"
        // call.
        site$204(gui, site$205(site$206(site$207(site$208(site$209())))), nextItem);
        // The info item goes to the slot int from ProductsMenu row "46".
        site$210(gui, site$211(site$212(site$213(site$214(site$215())))), infoItem);
        // Row "48" gives CategoryManager's Collection for this category, and row "49" gives its
        // Iterator. Subcategory items are added before product items, so they come first in the
        // gui.
        Iterator categoryIterator = site$216(site$217(site$218(site$219()), category));
        // Row "50" tests for a next element. The boolean becomes 1 or 0 so isNonZero can decide
        // whether to loop.
        while (isNonZero(site$220(categoryIterator) ? 1 : 0)) {
            // Row "51" returns an Object, which is cast to Category; a non-Category element throws
            // ClassCastException.
            Category subcategory = (Category) site$221(categoryIterator);
            // Row "52" gives the subcategory's ItemStack, row "53" maps ItemStack to ItemStack,
            // and row "32" wraps the result in an ItemBuilder. Product items use the same rows
            // "53" and "32".
            ItemBuilder categoryBuilder = site$222(site$223(site$224(subcategory)));
            // The subcategory lore comes from CategoriesMenu (row "54"), not ProductsMenu, through
            // row "55".
            List categoryLore = site$225(site$226(site$227(site$228(site$229()))));
            Placeholder[] categoryPlaceholders = new Placeholder[constants[0]];
            // The key is decodedStrings[5], and the value is row "10", the same row that supplies
            // the title's category String.
            categoryPlaceholders[constants[1]] = new Placeholder(decodedStrings[constants[5]], site$230(subcategory));
            // Row "41" fills the lore, and the result goes straight to row "56" without the row
            // "23" step used for the other lore lists. Row "25" then attaches the action and row
            // "57" adds the item to the gui's paged content.
            site$231(gui,
                    site$232((ItemBuilder) site$233(categoryBuilder, site$234(categoryLore, categoryPlaceholders)), event -> {
                // Row "105" gives the event's HumanEntity, which is cast to Player. subcategory is
                // a new local on each pass, so each item's action calls row "106" with its own
                // Category.
                site$235((Player) site$236(event), subcategory);
                "".length();
                if (null != null) {
                    return;
                }
            }));
            "".length();
            if (((0x5a ^ 0x75) << " ".length() & ~((0x36 ^ 0x19) << " ".length())) != 0) {
                return;
            }
        }
        // ProductManager (row "58") gives a Collection for this category through row "59", and row
        // "49" iterates it, as for subcategories.
        Iterator productIterator = site$237(site$238(site$239(site$240()), category));
        while (isNonZero(site$241(productIterator) ? 1 : 0)) {
            // Row "51" returns an Object, which is cast to Product.
            Product product = (Product) site$242(productIterator);
            // Stock is stored again for every product before the stock text reads it. No lambda reads
            // productValues.
            productValues[0] = site$243(site$244(site$245()), product);
            // The price shown comes from ProductManager row "62", while handleClick charges the
            // Database price from row "87".
            double price = site$246(site$247(site$248()), product);
            // This default stays in place unless the discount branch below replaces it.
            String discountText = decodedStrings[constants[6]];
            // Row "63" gives the product's ItemStack, and rows "53" and "32" turn it into the
            // builder that the discount name and product lore are applied to.
            ItemBuilder itemBuilder = site$249(site$250(site$251(product)));
            // Row "64" is read here and three more times below (site$256, 257, 258), each with the
            // same row and type. The branch runs only when that value is strictly greater than
            // price. An equal value, or NaN, keeps the default discount text.
            if (isPositive(compareDouble(site$252(product), price))) {
                // Row "65" appends the row "64" double to a new StringBuilder, then row "38"
                // appends decodedStrings[7]. For a value of 20.0 the text is 20.0 followed by
                // decodedStrings[7].
                discountText = site$253(site$254(site$255(new StringBuilder(), site$256(product)),
                        decodedStrings[constants[7]]));
                // The percentage is computed with a the row "64" value: 100 * (a - price) / a,
                // truncated by the int cast. For example, a = 20.0 and price = 15.0 give 25. A =
                // 30.0 and price = 20.0 give 33.33, which becomes 33.
                productValues[1] = (int) (100.0 * (site$257(product) - price) / site$258(product));
                // The StringBuilder starts with the String from row "68". Row "68" is applied to
                // an ItemMeta, which is found like this: row "63" gives the product's ItemStack,
                // row "66" gives its ItemMeta, and row "67" returns an Object that is cast back to
                // ItemMeta.
                StringBuilder nameBuilder = site$259(new StringBuilder(),
                        site$260((ItemMeta) site$261(site$262(site$263(product)))));
                // The discount name template is the String from ProductsMenu row "69".
                String discountName = site$264(site$265(site$266(site$267(site$268()))));
                Placeholder[] discountPlaceholders = new Placeholder[constants[0]];
                // The key is decodedStrings[8]. The value is the int percentage appended by row
                // "70", followed by decodedStrings[9]. A 25 percent discount gives "25" followed
                // by decodedStrings[9].
                discountPlaceholders[constants[1]] = new Placeholder(decodedStrings[constants[8]],
                        site$269(site$270(site$271(new StringBuilder(), productValues[1]), decodedStrings[constants[9]])));
                // The new name is the row "68" text followed by the filled discount template after
                // row "12". Row "21" applies it to itemBuilder; its return value is not assigned.
                site$272(itemBuilder, site$273(site$274(nameBuilder, site$275(site$276(discountName, discountPlaceholders)))));
                "".length();
            }
            // The product lore template is the List from ProductsMenu row "71". It is read again
            // for each product.
            List productLore = site$277(site$278(site$279(site$280(site$281()))));
            // The indices filled below (constants[1], constants[0] and constants[2]) must all be below
            // constants[3].
            Placeholder[] productPlaceholders = new Placeholder[constants[3]];
            // Index 0 (constants[1]) holds the discount line.
            int discountIndex = constants[1];
            String discountKey = decodedStrings[constants[10]];
            String discountValue;
            // Row "72" compares discountText with decodedStrings[11] as two Strings. When the
            // discount branch did not run, discountText is still decodedStrings[6].
            if (isNonZero(site$282(discountText, decodedStrings[constants[11]]) ? 1 : 0)) {
                // A true result replaces the whole discount line with decodedStrings[12].
                discountValue = decodedStrings[constants[12]];
                "".length();
                if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            } else {
                // Otherwise row "74" takes three Strings: the template from ProductsMenu row "73",
                // decodedStrings[13], and discountText after row "12" has been applied to it
                // twice.
                discountValue = site$283(site$284(site$285(site$286(site$287(site$288())))), decodedStrings[constants[13]],
                        site$289(site$290(discountText)));
            }
            productPlaceholders[discountIndex] = new Placeholder(discountKey, discountValue);
            // Index 1 (constants[0]) is keyed by decodedStrings[14]. Its value is the row "62"
            // price turned into a String by row "75", followed by decodedStrings[15].
            productPlaceholders[constants[0]] = new Placeholder(decodedStrings[constants[14]],
                    site$291(site$292(site$293(new StringBuilder(), site$294(price)), decodedStrings[constants[15]])));
            // Index 2 (constants[2]) holds the stock line, keyed by decodedStrings[16].
            int stockIndex = constants[2];
            String stockKey = decodedStrings[constants[16]];
            String stockValue;
            // The stock read at the top of this pass picks one of three texts. It is compared with
            // constants[17], which is -1, and then with zero.
            if (isEqual(productValues[0], constants[17])) {
                // The -1 case uses the String from ProductsMenu row "76".
                stockValue = site$295(site$296(site$297(site$298(site$299()))));
                "".length();
                if ("   ".length() > " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            } else if (isZero(productValues[0])) {
                // The zero case uses the String from ProductsMenu row "77".
                stockValue = site$300(site$301(site$302(site$303(site$304()))));
                "".length();
                if (-"   ".length() > 0) {
                    return;
                }
            } else {
                // Any other value is appended by row "70" and followed by decodedStrings[18]. For
                // example, 5 gives "5" followed by decodedStrings[18].
                stockValue = site$305(site$306(site$307(new StringBuilder(), productValues[0]), decodedStrings[constants[18]]));
            }
            // All three slots are filled at this point, so row "41" receives no null Placeholder.
            productPlaceholders[stockIndex] = new Placeholder(stockKey, stockValue);
            // Row "41" fills the lore, row "23" transforms it and row "56" sets it. Row "25" then
            // attaches the click action and row "57" adds the item after any subcategory items.
            site$308(gui,
                    site$309((ItemBuilder) site$310(itemBuilder, site$311(site$312(productLore, productPlaceholders))),
                    event -> {
                // On click, row "103" first gets the gui and the player that open was called for.
                // Only then does row "104" get the player and this product.
                site$313(gui, player);
                // product is a new local on each pass, so each item's action passes its own
                // Product.
                site$314(player, product);
                "".length();
                if (((2 ^ 0x47 ^ (4 ^ 3) << (" ".length() << " ".length()))
                        & (0x2c ^ 0x31 ^ (0x3b ^ 0x2a) << (" ".length() << " ".length()) ^ -" ".length()))
                        == " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }));
            "".length();
            if (-" ".length() >= " ".length() << " ".length()) {
                return;
            }
        }
        // Row "78" receives the gui and the player only after every fixed, subcategory and product
        // item has been added.
        site$315(gui, player);
        "".length();
        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
            return;
        }
    }

    /**
     * Differs from compareDouble on NaN: NaN fails both the < and == tests here and gives 1. So
     * handleClick's isNegative test is false for NaN. For example, (10.0, 15.0) gives -1 and
     * (15.0, 15.0) gives 0.
     */
    private static int compareDoubleNaNHigh(double d, double d1) {
        return d < d1 ? -1 : d == d1 ? 0 : 1;
    }

    // Reads the table entries from this class's source file name
    private static void initEncodedStrings() {
        // StackTraceElement.getFileName returns null when the class has no source file attribute,
        // and the substring call below then throws a NullPointerException. The frame index comes
        // from constants, so constants must be filled before this method runs.
        String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
        encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + constants[0], fileName.lastIndexOf("\u00fc"))
                .split("\u00f6");
        "".length();
        if (" ".length() << " ".length() != " ".length() << " ".length()) {
            return;
        }
    }

    /**
     * handleClick's only caller applies it to compareDoubleNaNHigh's result, where only -1 means
     * balance below price.
     */
    private static boolean isNegative(int i) {
        return i < 0;
    }


    // Resolves an invokedynamic call site from the encoded member table.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        // name is the decimal index of a memberRows row. For example, "117" selects
        // memberRows[117], the last row, since the array holds 118. The handle found is wrapped in
        // a ConstantCallSite, so its target never changes after linking.
        ConstantCallSite callSite;
        try {
            // Each row of memberRows is split into parts. One part names the class, one names the
            // member, and one holds either a method descriptor or an index into fieldTypes. The
            // length of a fourth part selects which kind of handle is looked up.
            String[] args = memberRows[Integer.parseInt(name)].split(decodedStrings[constants[23]]);
            // The one-argument Class.forName loads with ProductsGui's defining class loader and
            // initializes the named class.
            Class<?> clazz = Class.forName(args[constants[1]]);
            // The member name is the second part of the row. The same name field serves method
            // lookups and field lookups.
            String methodName = args[constants[0]];
            MethodHandle handle = null;
            // Only the length of the fourth part matters, not its characters. For example, a
            // fourth part of two characters gives kind 2.
            int kind = args[constants[3]].length();
            if (lessOrEqual(kind, constants[2])) {
                // The third part is a JVM method descriptor such as (Ljava/lang/String;)V,
                // resolved with this class's loader, so every class it names must be visible from
                // here.
                MethodType mt = MethodType.fromMethodDescriptorString(args[constants[2]], ProductsGui.class.getClassLoader());
                if (isEqual(kind, constants[2])) {
                    // Kind 2 gives a virtual handle, whose first parameter is the receiver. That
                    // is why type$6 lists Config.Messages before any other argument: the site
                    // passes the receiver first.
                    handle = lookup.findVirtual(clazz, methodName, mt);
                } else {
                    // Kinds 0 and 1 give a static handle, whose parameters match the descriptor
                    // exactly. Sites such as site$59 and site$80, which take no arguments, need a
                    // static handle or field getter of this shape.
                    handle = lookup.findStatic(clazz, methodName, mt);
                }
            } else {
                // Field handles take their type from fieldTypes, so initMemberRows must have filled it
                // before any field site is linked.
                Class<?> fieldType = fieldTypes[Integer.parseInt(args[constants[2]])];
                if (isEqual(kind, constants[3])) {
                    // Kind 3 gives an instance getter, shaped (owner) returning fieldType.
                    handle = lookup.findGetter(clazz, methodName, fieldType);
                } else if (isEqual(kind, constants[4])) {
                    // Kind 4 gives a static getter, which takes no arguments and returns
                    // fieldType.
                    handle = lookup.findStaticGetter(clazz, methodName, fieldType);
                } else if (isEqual(kind, constants[5])) {
                    // Kind 5 gives an instance setter, shaped (owner, fieldType) returning void.
                    handle = lookup.findSetter(clazz, methodName, fieldType);
                } else {
                    // Kind 6 or longer gives a static setter, shaped (fieldType) returning void.
                    handle = lookup.findStaticSetter(clazz, methodName, fieldType);
                }
            }

            // Linkage$.site then checks that this handle's type equals the MethodType passed as
            // type, so the descriptor or field type must produce exactly the type the caller asked
            // for.
            callSite = new ConstantCallSite(handle);
        } catch (Exception e) {
            // Every failure is caught here: a non-numeric name, a bad index, an unknown class, a
            // missing member or a denied access. It is printed and null is returned, and
            // Linkage$.site then rejects the null as a non-CallSite.
            e.printStackTrace();
            return null;
        }

        return callSite;
    }

    /**
     * The loops in handleClick and open turn Iterator booleans into 1 or 0 and pass them here.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * open passes compareDouble's result here, so only a result of 1, meaning a strictly greater
     * value, counts as positive.
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Every member is static, so an instance made here has no state of its own.
     */
    public ProductsGui() {
    }

    /**
     * XORs each decoded character with the key character at keyIndex modulo the key length, so the
     * key repeats. For example, with a three-character key, the character at index 4 uses key
     * character 1.
     */
    private static String decryptXor(String input, String key) {
        // The input is Base64 and its decoded bytes are read as UTF-8 before the XOR. Each char,
        // not each byte, is combined with the key.
        String decodedString = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = decodedString.toCharArray();
        int length = chars.length;
        int index = constants[1];

        // keyIndex and index both start at constants[1], which is 0, and rise together, so they
        // stay equal for the whole loop.
        while (lessThan(index, length)) {
            int c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }

        // String.valueOf on the StringBuilder returns its current text, the same as toString.
        return String.valueOf(result);
    }

    /**
     * Unlike decryptDes, the full 16-byte MD5 digest is used, giving a 128-bit Blowfish key.
     */
    private static String decryptBlowfish(String input, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Uses the same constants[2] value as the other decrypt helpers. Any exception in this
            // block is printed and gives null.
            cipher.init(constants[2], skeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * handleClick uses this for the category comparison and for the -1 test that decides whether
     * row "93" runs.
     */
    private static boolean notEqual(int value, int other) {
        return value != other;
    }

    /**
     * This copies entries of decodedStrings into memberRows in a shuffled order given by constants. It must
     * run after decodedStrings and constants are filled and before any call site is linked, since bootstrap
     * reads memberRows.
     */
    private static void initMemberRows() {
        // Each assignment below writes memberRows[constants[a]] from decodedStrings[constants[b]].
        // For example, the first one uses constants[25], which is 32, and constants[26], which is
        // 23, so it sets memberRows[32] from decodedStrings[23].
        memberRows = new String[constants[24]];
        // If two assignments wrote the same row, the later one would win. bootstrap reads the
        // final contents.
        memberRows[constants[25]] = decodedStrings[constants[26]];
        memberRows[constants[14]] = decodedStrings[constants[27]];
        memberRows[constants[28]] = decodedStrings[constants[29]];
        memberRows[constants[30]] = decodedStrings[constants[31]];
        memberRows[constants[32]] = decodedStrings[constants[33]];
        memberRows[constants[34]] = decodedStrings[constants[35]];
        memberRows[constants[36]] = decodedStrings[constants[37]];
        memberRows[constants[38]] = decodedStrings[constants[39]];
        memberRows[constants[40]] = decodedStrings[constants[41]];
        memberRows[constants[42]] = decodedStrings[constants[25]];
        memberRows[constants[11]] = decodedStrings[constants[43]];
        memberRows[constants[15]] = decodedStrings[constants[44]];
        memberRows[constants[23]] = decodedStrings[constants[32]];
        memberRows[constants[45]] = decodedStrings[constants[46]];
        memberRows[constants[47]] = decodedStrings[constants[48]];
        memberRows[constants[49]] = decodedStrings[constants[50]];
        memberRows[constants[51]] = decodedStrings[constants[45]];
        memberRows[constants[52]] = decodedStrings[constants[52]];
        memberRows[constants[53]] = decodedStrings[constants[54]];
        memberRows[constants[5]] = decodedStrings[constants[55]];
        memberRows[constants[54]] = decodedStrings[constants[56]];
        memberRows[constants[57]] = decodedStrings[constants[58]];
        memberRows[constants[7]] = decodedStrings[constants[59]];
        memberRows[constants[59]] = decodedStrings[constants[60]];
        memberRows[constants[12]] = decodedStrings[constants[61]];
        memberRows[constants[62]] = decodedStrings[constants[63]];
        memberRows[constants[64]] = decodedStrings[constants[65]];
        memberRows[constants[66]] = decodedStrings[constants[67]];
        memberRows[constants[68]] = decodedStrings[constants[69]];
        memberRows[constants[70]] = decodedStrings[constants[70]];
        memberRows[constants[71]] = decodedStrings[constants[34]];
        memberRows[constants[72]] = decodedStrings[constants[73]];
        memberRows[constants[74]] = decodedStrings[constants[36]];
        memberRows[constants[56]] = decodedStrings[constants[75]];
        memberRows[constants[76]] = decodedStrings[constants[57]];
        memberRows[constants[77]] = decodedStrings[constants[78]];
        memberRows[constants[0]] = decodedStrings[constants[79]];
        memberRows[constants[75]] = decodedStrings[constants[80]];
        memberRows[constants[81]] = decodedStrings[constants[82]];
        memberRows[constants[29]] = decodedStrings[constants[83]];
        memberRows[constants[4]] = decodedStrings[constants[84]];
        memberRows[constants[58]] = decodedStrings[constants[68]];
        memberRows[constants[85]] = decodedStrings[constants[86]];
        memberRows[constants[87]] = decodedStrings[constants[51]];
        memberRows[constants[88]] = decodedStrings[constants[30]];
        memberRows[constants[35]] = decodedStrings[constants[62]];
        memberRows[constants[46]] = decodedStrings[constants[81]];
        memberRows[constants[41]] = decodedStrings[constants[89]];
        memberRows[constants[21]] = decodedStrings[constants[90]];
        memberRows[constants[91]] = decodedStrings[constants[28]];
        memberRows[constants[92]] = decodedStrings[constants[93]];
        memberRows[constants[31]] = decodedStrings[constants[64]];
        memberRows[constants[93]] = decodedStrings[constants[47]];
        memberRows[constants[90]] = decodedStrings[constants[94]];
        memberRows[constants[95]] = decodedStrings[constants[96]];
        memberRows[constants[37]] = decodedStrings[constants[97]];
        memberRows[constants[98]] = decodedStrings[constants[99]];
        memberRows[constants[79]] = decodedStrings[constants[53]];
        memberRows[constants[78]] = decodedStrings[constants[100]];
        memberRows[constants[9]] = decodedStrings[constants[74]];
        memberRows[constants[84]] = decodedStrings[constants[101]];
        memberRows[constants[8]] = decodedStrings[constants[38]];
        memberRows[constants[102]] = decodedStrings[constants[40]];
        memberRows[constants[103]] = decodedStrings[constants[76]];
        memberRows[constants[104]] = decodedStrings[constants[105]];
        memberRows[constants[60]] = decodedStrings[constants[106]];
        memberRows[constants[107]] = decodedStrings[constants[108]];
        memberRows[constants[65]] = decodedStrings[constants[87]];
        memberRows[constants[80]] = decodedStrings[constants[109]];
        memberRows[constants[63]] = decodedStrings[constants[110]];
        memberRows[constants[26]] = decodedStrings[constants[91]];
        memberRows[constants[48]] = decodedStrings[constants[111]];
        memberRows[constants[3]] = decodedStrings[constants[98]];
        memberRows[constants[112]] = decodedStrings[constants[104]];
        memberRows[constants[20]] = decodedStrings[constants[102]];
        memberRows[constants[1]] = decodedStrings[constants[113]];
        memberRows[constants[44]] = decodedStrings[constants[72]];
        memberRows[constants[114]] = decodedStrings[constants[107]];
        memberRows[constants[115]] = decodedStrings[constants[112]];
        memberRows[constants[61]] = decodedStrings[constants[115]];
        memberRows[constants[67]] = decodedStrings[constants[116]];
        memberRows[constants[73]] = decodedStrings[constants[95]];
        memberRows[constants[94]] = decodedStrings[constants[103]];
        memberRows[constants[13]] = decodedStrings[constants[88]];
        memberRows[constants[99]] = decodedStrings[constants[117]];
        memberRows[constants[101]] = decodedStrings[constants[49]];
        memberRows[constants[82]] = decodedStrings[constants[66]];
        memberRows[constants[10]] = decodedStrings[constants[118]];
        memberRows[constants[97]] = decodedStrings[constants[85]];
        memberRows[constants[69]] = decodedStrings[constants[119]];
        memberRows[constants[105]] = decodedStrings[constants[71]];
        memberRows[constants[117]] = decodedStrings[constants[92]];
        memberRows[constants[6]] = decodedStrings[constants[77]];
        memberRows[constants[19]] = decodedStrings[constants[42]];
        memberRows[constants[18]] = decodedStrings[constants[114]];
        memberRows[constants[55]] = decodedStrings[constants[24]];
        memberRows[constants[86]] = decodedStrings[constants[120]];
        memberRows[constants[109]] = decodedStrings[constants[121]];
        memberRows[constants[43]] = decodedStrings[constants[122]];
        memberRows[constants[39]] = decodedStrings[constants[123]];
        memberRows[constants[119]] = decodedStrings[constants[124]];
        memberRows[constants[111]] = decodedStrings[constants[125]];
        memberRows[constants[100]] = decodedStrings[constants[126]];
        memberRows[constants[27]] = decodedStrings[constants[127]];
        memberRows[constants[116]] = decodedStrings[constants[128]];
        memberRows[constants[50]] = decodedStrings[constants[129]];
        memberRows[constants[106]] = decodedStrings[constants[130]];
        memberRows[constants[96]] = decodedStrings[constants[131]];
        memberRows[constants[89]] = decodedStrings[constants[132]];
        memberRows[constants[22]] = decodedStrings[constants[133]];
        memberRows[constants[2]] = decodedStrings[constants[134]];
        memberRows[constants[113]] = decodedStrings[constants[135]];
        memberRows[constants[33]] = decodedStrings[constants[136]];
        memberRows[constants[108]] = decodedStrings[constants[137]];
        memberRows[constants[110]] = decodedStrings[constants[138]];
        memberRows[constants[16]] = decodedStrings[constants[139]];
        memberRows[constants[118]] = decodedStrings[constants[140]];
        // The last copy reads constants[141], which is 140, the highest valid index in the
        // 141-entry decodedStrings.
        memberRows[constants[83]] = decodedStrings[constants[141]];
        // constants[2] is 2, so only the field-type indexes "0" and "1" are valid in a row's third
        // part.
        fieldTypes = new Class[constants[2]];
        // A field row whose third part is "0" gets TalleMexPlugin as its field type.
        fieldTypes[constants[1]] = TalleMexPlugin.class;
        // A field row whose third part is "1" gets XMaterial as its field type.
        fieldTypes[constants[0]] = XMaterial.class;
    }

    /**
     * open and bootstrap use this for exact int matches, such as the gui int against 1 and the
     * kind against 2.
     */
    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    /**
     * Uses cell 0 and row "117", with type$1 (no arguments, returning TalleMexPlugin). The static
     * initializer calls it once and stores the result in the plugin field.
     */
    private static TalleMexPlugin site$0() {
        // The null test and keep run outside any lock. Two threads can both link, but keep stores
        // only the first result and both then read that same stored entry.
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The string is the name the bootstrap parses with Integer.parseInt as a
                // row of memberRows. A non-numeric name makes that method return null.
                linked = Linkage$.keep(0, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "117", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to be ()TalleMexPlugin, exactly what type$1
            // asked for and Linkage$.site checked.
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original Throwable unchanged, including checked ones, so the
            // caller sees the linked target's own exception or the cached LinkageError.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Every site$ helper calls this before linking. Cell 1 caches the direct handle to bootstrap,
     * so the reflective lookup runs once.
     */
    private static MethodHandle bootstrapHandle() {
        // Cell 1 is reserved for this handle, which is why site$1 onward use their own number plus
        // one.
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // The lookup uses bootstrapType, so the bootstrap's parameter list must stay exactly
                // Lookup, String, MethodType returning CallSite, or findStatic fails.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(ProductsGui.class, "bootstrap", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // failure turns a ReflectiveOperationException into the matching LinkageError, so
                // it can be cached and rethrown like other linkage failures.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // If the lookup failed, get throws the same cached error on every later call, and all
        // call-site linking then fails.
        return (MethodHandle) linked.get();
    }

    /**
     * This matches the signature of bootstrap. Keep the two in step.
     */
    private static MethodType bootstrapType() {
        // The parameter order must match what Linkage$.site passes to invokeWithArguments: the
        // Lookup, the name String and the requested MethodType.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Shared by site$0 with row "117" and by every site that links row "1", so both rows must
     * produce a handle that takes nothing and returns TalleMexPlugin.
     */
    private static MethodType type$1() {
        Class<?>[] parameters = {};
        return MethodType.methodType(TalleMexPlugin.class, parameters);
    }

    private static int site$1(Category category) {
        // Cell 2, row "81", type$2: Category to int. handleClick applies it to site$2's Category;
        // site$130 links the same row for the selection-gui lookup in open.
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "81", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$2() {
        // Shared with site$122, site$130 and site$134, so rows "81" and "109" both have the shape
        // (Category) returning int.
        Class<?>[] parameters = {Category.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static Category site$2(Product product) {
        // Cell 3, row "80": from Product to Category. handleClick passes its result straight into
        // site$1.
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "80", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (Category) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$3() {
        Class<?>[] parameters = {Product.class};
        return MethodType.methodType(Category.class, parameters);
    }

    /**
     * This takes a TalleMexPlugin and returns int, matching type$4.
     */
    private static int site$3(TalleMexPlugin plugin) {
        // Cell 4, row "82": takes the plugin from site$4 and returns the int that handleClick
        // compares with the category's int.
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "82", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$4() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static TalleMexPlugin site$4() {
        // Cell 5, row "1": one of many separate no-argument TalleMexPlugin sites. Each row "1"
        // site has its own cell, so each links once on its own.
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    // Each call site is linked on first use and cached in Linkage$.cells, together with any linkage error.
    private static void site$5(CommandSender sender, String line) {
        // Cell 6, row "85", type$5: (CommandSender, String) returning void. It delivers the
        // mismatch message. The Player passed widens to CommandSender in the call.
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "85", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, line);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$5() {
        Class<?>[] parameters = {CommandSender.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static String site$6(Config.Messages messages) {
        // Cell 7, row "84": reads the mismatch text from Config.Messages. A virtual handle takes
        // the Messages receiver as its only argument.
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "84", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$6() {
        Class<?>[] parameters = {Config.Messages.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Config.Messages site$7(Config config) {
        // Cell 8, row "83": Config to Config.Messages. Every message chain in handleClick goes
        // through this row from its own cell.
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "83", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$7() {
        Class<?>[] parameters = {Config.class};
        return MethodType.methodType(Config.Messages.class, parameters);
    }

    private static Config site$8(TalleMexPlugin plugin) {
        // Cell 9, row "2": TalleMexPlugin to Config, the second step of every configuration read
        // in this class.
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$8() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Config.class, parameters);
    }

    private static TalleMexPlugin site$9() {
        // Cell 10, row "1": supplies the plugin at the start of the mismatch message chain.
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$10(Database database, Product product) {
        // Cell 11, row "61", type$9: (Database, Product) returning int. It is the stock read in
        // handleClick, and site$45 and site$243 link the same row and type.
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "61", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(database, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$9() {
        // Shared by the three row "61" sites. A change to that member's signature has to be made
        // here for all three at once.
        Class<?>[] parameters = {Database.class, Product.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static Database site$11(TalleMexPlugin plugin) {
        // Cell 12, row "60": TalleMexPlugin to Database. Each Database call in handleClick and
        // open fetches it again through its own site.
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$10() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Database.class, parameters);
    }

    private static TalleMexPlugin site$12() {
        // Cell 13, row "1": the plugin for the stock read's Database lookup.
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$13(CommandSender target, String line) {
        // Cell 14, row "85": sends the zero-stock message. It has the same row and type as site$5
        // but its own cell.
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "85", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, line);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$14(Config.Messages messages) {
        // Cell 15, row "86": the zero-stock text from Config.Messages.
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "86", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Messages site$15(Config config) {
        // Cell 16, row "83": Config.Messages for the zero-stock message.
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "83", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$16(TalleMexPlugin plugin) {
        // Cell 17, row "2": Config for the zero-stock message.
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$17() {
        // Cell 18, row "1": the plugin at the start of the zero-stock chain.
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static double site$18(Database database, Product product) {
        // Cell 19, row "87", type$11: (Database, Product) returning double. This is the price that
        // handleClick compares, charges and records.
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "87", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(database, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$11() {
        // The price and balance reads both return double, so they are compared with
        // compareDoubleNaNHigh and not with an int test.
        Class<?>[] parameters = {Database.class, Product.class};
        return MethodType.methodType(double.class, parameters);
    }

    private static Database site$19(TalleMexPlugin plugin) {
        // Cell 20, row "60": the Database for the price read.
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$20() {
        // Cell 21, row "1": the plugin for the price read.
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static double site$21(Database database, String playerName) {
        // Cell 22, row "88", type$12: (Database, String) returning double. It reads the balance
        // keyed by the row "35" String of the player.
        Linkage$ linked = Linkage$.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage$.keep(22, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "88", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(22, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(database, playerName);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$12() {
        // The String parameter makes the balance lookup keyed by text, not by the Player object.
        Class<?>[] parameters = {Database.class, String.class};
        return MethodType.methodType(double.class, parameters);
    }

    private static Database site$22(TalleMexPlugin plugin) {
        // Cell 23, row "60": the Database for the balance read.
        Linkage$ linked = Linkage$.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage$.keep(23, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(23, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$23() {
        // Cell 24, row "1": the plugin for the balance read.
        Linkage$ linked = Linkage$.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage$.keep(24, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(24, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$24(Player player) {
        // Cell 25, row "35", type$13: Player to String. This String keys every Database and
        // PlayerManager call in handleClick.
        Linkage$ linked = Linkage$.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage$.keep(25, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$13() {
        // Shared by all seven row "35" sites (site$24, 38, 42, 54, 60, 177, 193). A signature
        // change needs only this one place.
        Class<?>[] parameters = {Player.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String site$25(Config.Messages messages) {
        // Cell 26, row "89": the insufficient-balance message template.
        Linkage$ linked = Linkage$.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage$.keep(26, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "89", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Messages site$26(Config config) {
        // Cell 27, row "83": Config.Messages for the balance message.
        Linkage$ linked = Linkage$.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage$.keep(27, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "83", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(27, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$27(TalleMexPlugin plugin) {
        // Cell 28, row "2": Config for the balance message.
        Linkage$ linked = Linkage$.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage$.keep(28, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(28, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$28() {
        // Cell 29, row "1": the plugin for the balance message.
        Linkage$ linked = Linkage$.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage$.keep(29, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(29, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$29(StringBuilder line) {
        // Cell 30, row "39", type$14: StringBuilder to String. It ends each StringBuilder chain
        // that produces a placeholder value.
        Linkage$ linked = Linkage$.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage$.keep(30, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(line);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$14() {
        // Shared by every row "39" site, which turns a built StringBuilder into the String a
        // Placeholder stores.
        Class<?>[] parameters = {StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static StringBuilder site$30(StringBuilder target, String line) {
        // Cell 31, row "38": appends decodedStrings[20] after the price text in the balance
        // placeholder.
        Linkage$ linked = Linkage$.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage$.keep(31, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(31, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, line);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$15() {
        // Shared by all row "38" appends. The returned StringBuilder lets the calls nest, with the
        // innermost append running first.
        Class<?>[] parameters = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static StringBuilder site$31(StringBuilder target, String line) {
        // Cell 32, row "38": the first append in the balance placeholder, adding the price text to
        // the empty StringBuilder.
        Linkage$ linked = Linkage$.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage$.keep(32, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(32, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, line);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$32(double value) {
        // Cell 33, row "75", type$16: double to String. It formats the price in the balance
        // message; site$294 links the same row for the lore price.
        Linkage$ linked = Linkage$.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage$.keep(33, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "75", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$16() {
        Class<?>[] parameters = {double.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static void site$33(CommandSender target, String line) {
        // Cell 34, row "85": sends the filled balance message.
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage$.keep(34, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "85", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(34, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, line);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$34(String message, Placeholder[] placeholders) {
        // Cell 35, row "11", type$17: (String, Placeholder[]) returning String. It fills the
        // balance message template.
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage$.keep(35, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$17() {
        // The second parameter is an array type, so callers build a Placeholder[] and do not pass
        // separate arguments.
        Class<?>[] parameters = {String.class, Placeholder[].class};
        return MethodType.methodType(String.class, parameters);
    }

    private static void site$35(Database database, String playerName, double amount) {
        // Cell 36, row "90", type$18: (Database, String, double) returning void. It is the first
        // write after the balance check and gets the same price that site$43 and site$51 get.
        Linkage$ linked = Linkage$.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage$.keep(36, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "90", type$18()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(36, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, playerName, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$18() {
        // The double parameter carries the price unchanged from site$18. No rounding happens
        // between the read and this call.
        Class<?>[] parameters = {Database.class, String.class, double.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Database site$36(TalleMexPlugin plugin) {
        // Cell 37, row "60": the Database for the row "90" write.
        Linkage$ linked = Linkage$.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage$.keep(37, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(37, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$37() {
        // Cell 38, row "1": the plugin for the row "90" write.
        Linkage$ linked = Linkage$.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage$.keep(38, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(38, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$38(Player player) {
        // Cell 39, row "35": the player key for the row "90" write.
        Linkage$ linked = Linkage$.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage$.keep(39, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static CachedPlayer site$39(PlayerManager playerManager, String playerName) {
        // Cell 40, row "36", type$19: (PlayerManager, String) returning CachedPlayer. handleClick
        // then reads and writes a double on the result.
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "36", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(40, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, playerName);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$19() {
        // Shared with site$174 and site$190, so the info item in open and handleClick look up a
        // CachedPlayer in the same way.
        Class<?>[] parameters = {PlayerManager.class, String.class};
        return MethodType.methodType(CachedPlayer.class, parameters);
    }


    // Each call site is linked on first use and cached in Linkage$.cells; a linkage failure is cached too.
    private static PlayerManager site$40(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "34", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(41, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to equal the site's type exactly. Here the
            // PlayerManager cast and the TalleMexPlugin argument must match type$20, or the call
            // fails at run time with WrongMethodTypeException. A change on one side needs the same
            // change on the other.
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$20() {
        // Shared by the three row "34" sites (site$40, site$175, site$191), each turning the
        // plugin into a PlayerManager.
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(PlayerManager.class, parameters);
    }

    private static TalleMexPlugin site$41() {
        // Cell 42, row "1": the plugin for the PlayerManager lookup in handleClick.
        Linkage$ linked = Linkage$.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage$.keep(42, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(42, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$42(Player player) {
        // Cell 43, row "35": the key passed to PlayerManager row "36".
        Linkage$ linked = Linkage$.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage$.keep(43, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$43(CachedPlayer cachedPlayer, double value) {
        // Cell 44, row "92", type$21: (CachedPlayer, double) returning void. handleClick passes
        // the row "91" value minus the price.
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "92", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer, value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$21() {
        // Row "92" returns void, so handleClick cannot check whether the new value was accepted.
        Class<?>[] parameters = {CachedPlayer.class, double.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static double site$44(CachedPlayer cachedPlayer) {
        // Cell 45, row "91", type$22: CachedPlayer to double. It is read just before the row "92"
        // write, so the subtraction uses the current value.
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "91", type$22()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$22() {
        Class<?>[] parameters = {CachedPlayer.class};
        return MethodType.methodType(double.class, parameters);
    }

    private static int site$45(Database database, Product product) {
        // Cell 46, row "61": rereads the int after the writes. The value decides whether row "93"
        // runs.
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "61", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(database, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Database site$46(TalleMexPlugin plugin) {
        // Cell 47, row "60": the Database for the reread.
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$47() {
        // Cell 48, row "1": the plugin for the reread.
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$48(Database database, Product product) {
        // Cell 49, row "93", type$23: (Database, Product) returning void. It runs only when the
        // reread int is not -1.
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "93", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$23() {
        // type$23 differs from type$9 only in returning void, which lets rows "93" and "61" share
        // parameter types but not results.
        Class<?>[] parameters = {Database.class, Product.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Database site$49(TalleMexPlugin plugin) {
        // Cell 50, row "60": the Database for row "93".
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$50() {
        // Cell 51, row "1": the plugin for row "93".
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$51(Database database, String text, Product product, double value) {
        // Cell 52, row "94", type$24: (Database, String, Product, double) returning void. It is
        // the last Database call before the command loop.
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "94", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, text, product, value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$24() {
        // The argument order is Database, player key, product, price, and handleClick passes them
        // in exactly that order.
        Class<?>[] parameters = {Database.class, String.class, Product.class, double.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Database site$52(TalleMexPlugin plugin) {
        // Cell 53, row "60": the Database for row "94".
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$53() {
        // Cell 54, row "1": the plugin for row "94".
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$54(Player player) {
        // Cell 55, row "35": the player key for row "94".
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Iterator site$55(List list) {
        // Cell 56, row "96", type$25: List to Iterator. open iterates its Collections through row
        // "49" instead.
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage$.keep(56, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "96", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$25() {
        Class<?>[] parameters = {List.class};
        return MethodType.methodType(Iterator.class, parameters);
    }

    private static List site$56(Product product) {
        // Cell 57, row "95", type$26: Product to List. handleClick treats its elements as command
        // Strings.
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "95", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$26() {
        Class<?>[] parameters = {Product.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static boolean site$57(Iterator iterator) {
        // Cell 58, row "50", type$27: Iterator to boolean. The same row drives the subcategory and
        // product loops in open.
        Linkage$ linked = Linkage$.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage$.keep(58, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "50", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(58, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$27() {
        Class<?>[] parameters = {Iterator.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static Object site$58(Iterator iterator) {
        // Cell 59, row "51", type$28: Iterator to Object. The Object return makes every caller
        // cast the element.
        Linkage$ linked = Linkage$.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage$.keep(59, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "51", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(59, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$28() {
        Class<?>[] parameters = {Iterator.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static ConsoleCommandSender site$59() {
        // Cell 60, row "97", type$29: takes nothing and returns ConsoleCommandSender. handleClick
        // calls it for each command element.
        Linkage$ linked = Linkage$.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage$.keep(60, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "97", type$29()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(60, null, error);
            }
        }
        try {
            return (ConsoleCommandSender) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$29() {
        Class<?>[] parameters = {};
        return MethodType.methodType(ConsoleCommandSender.class, parameters);
    }

    private static String site$60(Player player) {
        // Cell 61, row "35": the value placed under the decodedStrings[21] key in each command.
        Linkage$ linked = Linkage$.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage$.keep(61, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$61(CommandSender sender, String text) {
        // Cell 62, row "98", type$30: (CommandSender, String) returning boolean. handleClick drops
        // the boolean and continues the loop.
        Linkage$ linked = Linkage$.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage$.keep(62, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "98", type$30()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(62, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(sender, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$30() {
        // Shares its parameters with type$5 but returns boolean, so rows "98" and "85" cannot be
        // swapped without changing the type.
        Class<?>[] parameters = {CommandSender.class, String.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String site$62(String text, Placeholder[] placeholders) {
        // Cell 63, row "11": fills each command element before row "98" receives it.
        Linkage$ linked = Linkage$.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage$.keep(63, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$63(Config.Messages messages) {
        // Cell 64, row "99": the success message template.
        Linkage$ linked = Linkage$.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage$.keep(64, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "99", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Messages site$64(Config config) {
        // Cell 65, row "83": Config.Messages for the success message.
        Linkage$ linked = Linkage$.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage$.keep(65, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "83", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(65, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$65(TalleMexPlugin plugin) {
        // Cell 66, row "2": Config for the success message.
        Linkage$ linked = Linkage$.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage$.keep(66, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(66, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$66() {
        // Cell 67, row "1": the plugin for the success message.
        Linkage$ linked = Linkage$.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage$.keep(67, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(67, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$67(Product product) {
        // Cell 68, row "100", type$31: Product to String. It is the value under decodedStrings[22]
        // in the success message.
        Linkage$ linked = Linkage$.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage$.keep(68, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "100", type$31()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$31() {
        Class<?>[] parameters = {Product.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static void site$68(CommandSender sender, String text) {
        // Cell 69, row "85": sends the success message. It is the last call on the normal path.
        Linkage$ linked = Linkage$.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage$.keep(69, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "85", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(69, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$69(String text, Placeholder[] placeholders) {
        // Cell 70, row "11": fills the success template.
        Linkage$ linked = Linkage$.cells.get(70);
        if (linked == null) {
            try {
                linked = Linkage$.keep(70, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(70, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$70(CommandSender sender, String text) {
        // Cell 71, row "85": sends the LOSException message before ProductManager row "102" is
        // called.
        Linkage$ linked = Linkage$.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage$.keep(71, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "85", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(71, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$71(Config.Messages messages) {
        // Cell 72, row "101": the LOSException message template.
        Linkage$ linked = Linkage$.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage$.keep(72, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "101", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(72, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Messages site$72(Config config) {
        // Cell 73, row "83": Config.Messages for the LOSException message.
        Linkage$ linked = Linkage$.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage$.keep(73, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "83", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(73, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$73(TalleMexPlugin plugin) {
        // Cell 74, row "2": Config for the LOSException message.
        Linkage$ linked = Linkage$.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage$.keep(74, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(74, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$74() {
        // Cell 75, row "1": the plugin for the LOSException message.
        Linkage$ linked = Linkage$.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage$.keep(75, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(75, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$75(ProductManager productManager, Product product) {
        // Cell 76, row "102", type$32: (ProductManager, Product) returning void. It is the last
        // step of the LOSException branch.
        Linkage$ linked = Linkage$.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage$.keep(76, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "102", type$32()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(76, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(productManager, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    // Each site$ method links its call site on first use, caches it in Linkage$.cells by index,
    // and invokes its target; a failed link is cached as well and rethrown on every call.
    private static Material site$107(XMaterial xMaterial) {
        // Cell 108, row "18", type$51: XMaterial to Material. Its input is row "17"'s XMaterial
        // for the previous item.
        Linkage$ linked = Linkage$.cells.get(108);
        if (linked == null) {
            try {
                linked = Linkage$.keep(108, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "18", type$51()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(108, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(xMaterial);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$51() {
        // Shared with site$141, so the previous and next items turn their XMaterial into a
        // Material in the same way.
        Class<?>[] parameters = {XMaterial.class};
        return MethodType.methodType(Material.class, parameters);
    }

    private static XMaterial site$108() {
        // Cell 109, row "17", type$52: takes nothing and returns XMaterial. It is the first step
        // of the previous item's material.
        Linkage$ linked = Linkage$.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage$.keep(109, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "17", type$52()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(109, null, error);
            }
        }
        try {
            return (XMaterial) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$52() {
        Class<?>[] parameters = {};
        return MethodType.methodType(XMaterial.class, parameters);
    }

    private static String site$109(String text) {
        // Cell 110, row "12", type$46: String to String. It transforms the previous item's row
        // "20" name before row "21" sets it.
        Linkage$ linked = Linkage$.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage$.keep(110, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(110, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$110(Config.Menu.ProductsMenu productsMenu) {
        // Cell 111, row "20", type$40: ProductsMenu to String. It is the previous item's name.
        Linkage$ linked = Linkage$.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage$.keep(111, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "20", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(111, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$111(Config.Menu menu) {
        // Cell 112, row "4": Config.Menu to ProductsMenu for the previous item's name.
        Linkage$ linked = Linkage$.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage$.keep(112, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(112, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$112(Config config) {
        // Cell 113, row "3": Config to Config.Menu for the previous item's name.
        Linkage$ linked = Linkage$.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage$.keep(113, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(113, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$113(TalleMexPlugin plugin) {
        // Cell 114, row "2": Config for the previous item's name.
        Linkage$ linked = Linkage$.cells.get(114);
        if (linked == null) {
            try {
                linked = Linkage$.keep(114, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(114, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$114() {
        // Cell 115, row "1": the plugin for the previous item's name.
        Linkage$ linked = Linkage$.cells.get(115);
        if (linked == null) {
            try {
                linked = Linkage$.keep(115, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(115, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$115(List list) {
        // Cell 116, row "23", type$53: List to List. It transforms the previous item's lore before
        // row "24" sets it.
        Linkage$ linked = Linkage$.cells.get(116);
        if (linked == null) {
            try {
                linked = Linkage$.keep(116, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "23", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(116, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$53() {
        // Shared by the four row "23" sites; the subcategory lore is the one list that skips this
        // step.
        Class<?>[] parameters = {List.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static List site$116(Config.Menu.ProductsMenu productsMenu) {
        // Cell 117, row "22", type$54: ProductsMenu to List. It is the previous item's lore.
        Linkage$ linked = Linkage$.cells.get(117);
        if (linked == null) {
            try {
                linked = Linkage$.keep(117, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "22", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(117, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$54() {
        // Shared by every ProductsMenu List read (rows "22", "27", "40", "71"), so they all return
        // a raw List.
        Class<?>[] parameters = {Config.Menu.ProductsMenu.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static Config.Menu.ProductsMenu site$117(Config.Menu menu) {
        // Cell 118, row "4": ProductsMenu for the previous item's lore.
        Linkage$ linked = Linkage$.cells.get(118);
        if (linked == null) {
            try {
                linked = Linkage$.keep(118, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(118, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$118(Config config) {
        // Cell 119, row "3": Config.Menu for the previous item's lore.
        Linkage$ linked = Linkage$.cells.get(119);
        if (linked == null) {
            try {
                linked = Linkage$.keep(119, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(119, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$119(TalleMexPlugin plugin) {
        // Cell 120, row "2": Config for the previous item's lore.
        Linkage$ linked = Linkage$.cells.get(120);
        if (linked == null) {
            try {
                linked = Linkage$.keep(120, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(120, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$120() {
        // Cell 121, row "1": the plugin for the previous item's lore.
        Linkage$ linked = Linkage$.cells.get(121);
        if (linked == null) {
            try {
                linked = Linkage$.keep(121, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(121, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$121(PaginatedGui gui) {
        // Cell 122, row "108", type$55: PaginatedGui to int. The previous-item action compares it
        // with 1 to decide between leaving the menu and calling row "116".
        Linkage$ linked = Linkage$.cells.get(122);
        if (linked == null) {
            try {
                linked = Linkage$.keep(122, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "108", type$55()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(122, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$55() {
        Class<?>[] parameters = {PaginatedGui.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static int site$122(Category category) {
        // Cell 123, row "109": the category int whose zero value selects the CategorySelectionGui
        // branch.
        Linkage$ linked = Linkage$.cells.get(123);
        if (linked == null) {
            try {
                linked = Linkage$.keep(123, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "109", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(123, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$123(CategorySelectionGui selectionGui, HumanEntity entity) {
        // Cell 124, row "114", type$56: (CategorySelectionGui, HumanEntity) returning void. The
        // Player passed is widened to HumanEntity.
        Linkage$ linked = Linkage$.cells.get(124);
        if (linked == null) {
            try {
                linked = Linkage$.keep(124, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "114", type$56()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(124, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(selectionGui, entity);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$56() {
        Class<?>[] parameters = {CategorySelectionGui.class, HumanEntity.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Object site$124(Map map, Object key) {
        // Cell 125, row "113", type$57: (Map, Object) returning Object. Its result is cast to
        // CategorySelectionGui by the caller.
        Linkage$ linked = Linkage$.cells.get(125);
        if (linked == null) {
            try {
                linked = Linkage$.keep(125, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "113", type$57()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(125, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$57() {
        // Raw Map and Object parameters mean any key type compiles here; a mismatch only shows
        // when row "113" runs.
        Class<?>[] parameters = {Map.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static Map site$125(TalleMexPlugin plugin) {
        // Cell 126, row "110", type$58: TalleMexPlugin to Map. Its result is the Map searched with
        // the Server key.
        Linkage$ linked = Linkage$.cells.get(126);
        if (linked == null) {
            try {
                linked = Linkage$.keep(126, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "110", type$58()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(126, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$58() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static TalleMexPlugin site$126() {
        // Cell 127, row "1": the plugin for the Map lookup.
        Linkage$ linked = Linkage$.cells.get(127);
        if (linked == null) {
            try {
                linked = Linkage$.keep(127, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(127, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Server site$127(ServerManager serverManager, int serverId) {
        // Cell 128, row "112", type$59: (ServerManager, int) returning Server. The int comes from
        // the category's row "81" value.
        Linkage$ linked = Linkage$.cells.get(128);
        if (linked == null) {
            try {
                linked = Linkage$.keep(128, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "112", type$59()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(128, null, error);
            }
        }
        try {
            return (Server) ((CallSite) linked.get()).getTarget().invokeExact(serverManager, serverId);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$59() {
        // The int parameter is a primitive, so the row "81" result reaches row "112" without
        // boxing.
        Class<?>[] parameters = {ServerManager.class, int.class};
        return MethodType.methodType(Server.class, parameters);
    }

    private static ServerManager site$128(TalleMexPlugin plugin) {
        // Cell 129, row "111": TalleMexPlugin to ServerManager.
        Linkage$ linked = Linkage$.cells.get(129);
        if (linked == null) {
            try {
                linked = Linkage$.keep(129, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "111", type$60()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(129, null, error);
            }
        }
        try {
            return (ServerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$60() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(ServerManager.class, parameters);
    }

    private static TalleMexPlugin site$129() {
        // Cell 130, row "1": the plugin for the ServerManager lookup.
        Linkage$ linked = Linkage$.cells.get(130);
        if (linked == null) {
            try {
                linked = Linkage$.keep(130, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(130, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$130(Category category) {
        // Cell 131, row "81": the same row as site$1. It supplies the int passed to row "112"
        // here.
        Linkage$ linked = Linkage$.cells.get(131);
        if (linked == null) {
            try {
                linked = Linkage$.keep(131, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "81", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(131, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Category site$131(CategoryManager categoryManager, int categoryId) {
        // Cell 132, row "115", type$61: (CategoryManager, int) returning Category. It receives the
        // nonzero row "109" value.
        Linkage$ linked = Linkage$.cells.get(132);
        if (linked == null) {
            try {
                linked = Linkage$.keep(132, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "115", type$61()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(132, null, error);
            }
        }
        try {
            return (Category) ((CallSite) linked.get()).getTarget().invokeExact(categoryManager, categoryId);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$61() {
        Class<?>[] parameters = {CategoryManager.class, int.class};
        return MethodType.methodType(Category.class, parameters);
    }

    private static CategoryManager site$132(TalleMexPlugin plugin) {
        // Cell 133, row "47", type$62: TalleMexPlugin to CategoryManager. It is also used through
        // site$218 for the subcategory list.
        Linkage$ linked = Linkage$.cells.get(133);
        if (linked == null) {
            try {
                linked = Linkage$.keep(133, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "47", type$62()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(133, null, error);
            }
        }
        try {
            return (CategoryManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$62() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(CategoryManager.class, parameters);
    }

    private static TalleMexPlugin site$133() {
        // Cell 134, row "1": the plugin for the CategoryManager lookup.
        Linkage$ linked = Linkage$.cells.get(134);
        if (linked == null) {
            try {
                linked = Linkage$.keep(134, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(134, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$134(Category category) {
        // Cell 135, row "109": reads the same category int that site$122 tested, so the Category
        // lookup gets the nonzero value.
        Linkage$ linked = Linkage$.cells.get(135);
        if (linked == null) {
            try {
                linked = Linkage$.keep(135, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "109", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(135, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$135(Player player, Category category) {
        // Cell 136, row "106", type$63: (Player, Category) returning void. The previous-item
        // action calls it with the Category found through row "115".
        Linkage$ linked = Linkage$.cells.get(136);
        if (linked == null) {
            try {
                linked = Linkage$.keep(136, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "106", type$63()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(136, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$63() {
        // Shared with site$235, so the subcategory click and the previous-item action reach the
        // same row with the same types.
        Class<?>[] parameters = {Player.class, Category.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean site$136(PaginatedGui gui) {
        // Cell 137, row "116", type$64: PaginatedGui to boolean. It runs when row "108" is not 1,
        // and its result is dropped.
        Linkage$ linked = Linkage$.cells.get(137);
        if (linked == null) {
            try {
                linked = Linkage$.keep(137, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "116", type$64()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(137, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$64() {
        Class<?>[] parameters = {PaginatedGui.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static GuiItem site$137(ItemBuilder builder, GuiAction action) {
        // Cell 138, row "25", type$47: (ItemBuilder, GuiAction) returning GuiItem. It attaches the
        // next item's action.
        Linkage$ linked = Linkage$.cells.get(138);
        if (linked == null) {
            try {
                linked = Linkage$.keep(138, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "25", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(138, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, action);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseItemBuilder site$138(ItemBuilder builder, List lore) {
        // Cell 139, row "24": sets the next item's lore. The result is cast back to ItemBuilder
        // for row "25".
        Linkage$ linked = Linkage$.cells.get(139);
        if (linked == null) {
            try {
                linked = Linkage$.keep(139, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "24", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(139, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseItemBuilder site$139(ItemBuilder builder, String name) {
        // Cell 140, row "21": sets the next item's name.
        Linkage$ linked = Linkage$.cells.get(140);
        if (linked == null) {
            try {
                linked = Linkage$.keep(140, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(140, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemBuilder site$140(Material material) {
        // Cell 141, row "19": Material to ItemBuilder for the next item.
        Linkage$ linked = Linkage$.cells.get(141);
        if (linked == null) {
            try {
                linked = Linkage$.keep(141, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "19", type$50()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(141, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    // Each site$ method links its call site once, caches it (or the linkage error) in Linkage$.cells and invokes it.
    private static Material site$141(XMaterial material) {
        // Cell 142, row "18": Material from the next item's row "17" XMaterial.
        Linkage$ linked = Linkage$.cells.get(142);
        if (linked == null) {
            try {
                linked = Linkage$.keep(142, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "18", type$51()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(142, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static XMaterial site$142() {
        // Cell 143, row "17": the next item's XMaterial. It is linked separately from site$108 but
        // is the same row.
        Linkage$ linked = Linkage$.cells.get(143);
        if (linked == null) {
            try {
                linked = Linkage$.keep(143, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "17", type$52()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(143, null, error);
            }
        }
        try {
            return (XMaterial) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$143(String text) {
        // Cell 144, row "12": transforms the next item's row "26" name.
        Linkage$ linked = Linkage$.cells.get(144);
        if (linked == null) {
            try {
                linked = Linkage$.keep(144, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(144, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$144(Config.Menu.ProductsMenu productsMenu) {
        // Cell 145, row "26": the next item's name from ProductsMenu.
        Linkage$ linked = Linkage$.cells.get(145);
        if (linked == null) {
            try {
                linked = Linkage$.keep(145, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "26", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(145, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$145(Config.Menu menu) {
        // Cell 146, row "4": ProductsMenu for the next item's name.
        Linkage$ linked = Linkage$.cells.get(146);
        if (linked == null) {
            try {
                linked = Linkage$.keep(146, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(146, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$146(Config config) {
        // Cell 147, row "3": Config.Menu for the next item's name.
        Linkage$ linked = Linkage$.cells.get(147);
        if (linked == null) {
            try {
                linked = Linkage$.keep(147, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(147, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$147(TalleMexPlugin plugin) {
        // Cell 148, row "2": Config for the next item's name.
        Linkage$ linked = Linkage$.cells.get(148);
        if (linked == null) {
            try {
                linked = Linkage$.keep(148, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(148, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$148() {
        // Cell 149, row "1": the plugin for the next item's name.
        Linkage$ linked = Linkage$.cells.get(149);
        if (linked == null) {
            try {
                linked = Linkage$.keep(149, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(149, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$149(List list) {
        // Cell 150, row "23": transforms the next item's row "27" lore.
        Linkage$ linked = Linkage$.cells.get(150);
        if (linked == null) {
            try {
                linked = Linkage$.keep(150, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "23", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(150, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$150(Config.Menu.ProductsMenu productsMenu) {
        // Cell 151, row "27": the next item's lore List.
        Linkage$ linked = Linkage$.cells.get(151);
        if (linked == null) {
            try {
                linked = Linkage$.keep(151, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "27", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(151, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$151(Config.Menu menu) {
        // Cell 152, row "4": ProductsMenu for the next item's lore.
        Linkage$ linked = Linkage$.cells.get(152);
        if (linked == null) {
            try {
                linked = Linkage$.keep(152, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(152, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$152(Config config) {
        // Cell 153, row "3": Config.Menu for the next item's lore.
        Linkage$ linked = Linkage$.cells.get(153);
        if (linked == null) {
            try {
                linked = Linkage$.keep(153, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(153, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$153(TalleMexPlugin plugin) {
        // Cell 154, row "2": Config for the next item's lore.
        Linkage$ linked = Linkage$.cells.get(154);
        if (linked == null) {
            try {
                linked = Linkage$.keep(154, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(154, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$154() {
        // Cell 155, row "1": the plugin for the next item's lore.
        Linkage$ linked = Linkage$.cells.get(155);
        if (linked == null) {
            try {
                linked = Linkage$.keep(155, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(155, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$155(PaginatedGui gui) {
        // Cell 156, row "107", type$64: the next-item action's only call. It has the same type as
        // row "116" but is a different row.
        Linkage$ linked = Linkage$.cells.get(156);
        if (linked == null) {
            try {
                linked = Linkage$.keep(156, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "107", type$64()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(156, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemBuilder site$156(ItemStack itemStack) {
        // Cell 157, row "32", type$65: ItemStack to ItemBuilder. It is the last step for the info,
        // subcategory and product builders.
        Linkage$ linked = Linkage$.cells.get(157);
        if (linked == null) {
            try {
                linked = Linkage$.keep(157, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "32", type$65()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(157, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$65() {
        // Shared by the three row "32" sites, so each item builder is made from an ItemStack, not
        // a Material.
        Class<?>[] parameters = {ItemStack.class};
        return MethodType.methodType(ItemBuilder.class, parameters);
    }

    private static ItemStack site$157(XMaterial material) {
        // Cell 158, row "31", type$66: XMaterial to ItemStack. It turns the info item's XMaterial
        // into an ItemStack.
        Linkage$ linked = Linkage$.cells.get(158);
        if (linked == null) {
            try {
                linked = Linkage$.keep(158, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "31", type$66()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(158, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$66() {
        // Differs from type$51 only in returning ItemStack, which is why the info item skips row
        // "19".
        Class<?>[] parameters = {XMaterial.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    private static Object site$158(Optional optional) {
        // Cell 159, row "30", type$67: Optional to Object. Its result is cast to XMaterial in
        // open.
        Linkage$ linked = Linkage$.cells.get(159);
        if (linked == null) {
            try {
                linked = Linkage$.keep(159, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "30", type$67()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(159, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(optional);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$67() {
        // The Object return loses the Optional's element type, so the XMaterial cast in open is
        // the only type check.
        Class<?>[] parameters = {Optional.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static Optional site$159(String text) {
        // Cell 160, row "29", type$68: String to Optional. It receives the row "28" material
        // String.
        Linkage$ linked = Linkage$.cells.get(160);
        if (linked == null) {
            try {
                linked = Linkage$.keep(160, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "29", type$68()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(160, null, error);
            }
        }
        try {
            return (Optional) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$68() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(Optional.class, parameters);
    }

    private static String site$160(Config.Menu.ProductsMenu productsMenu) {
        // Cell 161, row "28": the info item's material String from ProductsMenu.
        Linkage$ linked = Linkage$.cells.get(161);
        if (linked == null) {
            try {
                linked = Linkage$.keep(161, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "28", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(161, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$161(Config.Menu menu) {
        // Cell 162, row "4": ProductsMenu for the info material.
        Linkage$ linked = Linkage$.cells.get(162);
        if (linked == null) {
            try {
                linked = Linkage$.keep(162, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(162, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$162(Config config) {
        // Cell 163, row "3": Config.Menu for the info material.
        Linkage$ linked = Linkage$.cells.get(163);
        if (linked == null) {
            try {
                linked = Linkage$.keep(163, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(163, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$163(TalleMexPlugin plugin) {
        // Cell 164, row "2": Config for the info material.
        Linkage$ linked = Linkage$.cells.get(164);
        if (linked == null) {
            try {
                linked = Linkage$.keep(164, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(164, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$164() {
        // Cell 165, row "1": the plugin for the info material.
        Linkage$ linked = Linkage$.cells.get(165);
        if (linked == null) {
            try {
                linked = Linkage$.keep(165, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(165, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$165(Config.Menu.ProductsMenu productsMenu) {
        // Cell 166, row "33": the info item's name template.
        Linkage$ linked = Linkage$.cells.get(166);
        if (linked == null) {
            try {
                linked = Linkage$.keep(166, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "33", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(166, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$166(Config.Menu menu) {
        // Cell 167, row "4": ProductsMenu for the info name.
        Linkage$ linked = Linkage$.cells.get(167);
        if (linked == null) {
            try {
                linked = Linkage$.keep(167, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(167, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$167(Config config) {
        // Cell 168, row "3": Config.Menu for the info name.
        Linkage$ linked = Linkage$.cells.get(168);
        if (linked == null) {
            try {
                linked = Linkage$.keep(168, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(168, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$168(TalleMexPlugin plugin) {
        // Cell 169, row "2": Config for the info name.
        Linkage$ linked = Linkage$.cells.get(169);
        if (linked == null) {
            try {
                linked = Linkage$.keep(169, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(169, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$169() {
        // Cell 170, row "1": the plugin for the info name.
        Linkage$ linked = Linkage$.cells.get(170);
        if (linked == null) {
            try {
                linked = Linkage$.keep(170, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(170, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$170(StringBuilder builder) {
        // Cell 171, row "39": finishes the info name placeholder value.
        Linkage$ linked = Linkage$.cells.get(171);
        if (linked == null) {
            try {
                linked = Linkage$.keep(171, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$171(StringBuilder builder, String text) {
        // Cell 172, row "38": appends decodedStrings[2] after the CachedPlayer String.
        Linkage$ linked = Linkage$.cells.get(172);
        if (linked == null) {
            try {
                linked = Linkage$.keep(172, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(172, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$172(StringBuilder builder, String text) {
        // Cell 173, row "38": the first append, adding the CachedPlayer String to the empty
        // StringBuilder.
        Linkage$ linked = Linkage$.cells.get(173);
        if (linked == null) {
            try {
                linked = Linkage$.keep(173, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(173, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$173(CachedPlayer cachedPlayer) {
        // Cell 174, row "37", type$69: CachedPlayer to String. The info name and lore both read
        // it.
        Linkage$ linked = Linkage$.cells.get(174);
        if (linked == null) {
            try {
                linked = Linkage$.keep(174, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "37", type$69()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$69() {
        // Shared by site$173 and site$189, so the name and lore get the same String from a
        // CachedPlayer.
        Class<?>[] parameters = {CachedPlayer.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static CachedPlayer site$174(PlayerManager playerManager, String name) {
        // Cell 175, row "36": the CachedPlayer for the info name, looked up with the row "35"
        // String.
        Linkage$ linked = Linkage$.cells.get(175);
        if (linked == null) {
            try {
                linked = Linkage$.keep(175, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "36", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(175, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes the TalleMexPlugin from site$176 and returns the PlayerManager that site$174 expects
     * as its first argument.
     */
    private static PlayerManager site$175(TalleMexPlugin plugin) {
        // Cell 176, row "34": PlayerManager for the info name lookup.
        Linkage$ linked = Linkage$.cells.get(176);
        if (linked == null) {
            try {
                linked = Linkage$.keep(176, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "34", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(176, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$176() {
        // Cell 177, row "1": the plugin for the info name lookup.
        Linkage$ linked = Linkage$.cells.get(177);
        if (linked == null) {
            try {
                linked = Linkage$.keep(177, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(177, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$177(Player player) {
        // Cell 178, row "35": the player key for the info name lookup.
        Linkage$ linked = Linkage$.cells.get(178);
        if (linked == null) {
            try {
                linked = Linkage$.keep(178, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(178, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    // Each site links its call site once, caches it (or the linkage error) in its slot, then invokes it.
    private static BaseItemBuilder site$178(ItemBuilder builder, String name) {
        // Cell 179, row "21", type$49: (ItemBuilder, String) returning BaseItemBuilder. It sets
        // the info item's filled name.
        Linkage$ linked = Linkage$.cells.get(179);
        if (linked == null) {
            try {
                linked = Linkage$.keep(179, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(179, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$179(String text) {
        // Cell 180, row "12": transforms the filled info name.
        Linkage$ linked = Linkage$.cells.get(180);
        if (linked == null) {
            try {
                linked = Linkage$.keep(180, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(180, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$180(String text, Placeholder[] placeholders) {
        // Cell 181, row "11": fills the info name template with the decodedStrings[1] placeholder.
        Linkage$ linked = Linkage$.cells.get(181);
        if (linked == null) {
            try {
                linked = Linkage$.keep(181, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(181, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$181(Config.Menu.ProductsMenu productsMenu) {
        // Cell 182, row "40": the info item's lore List.
        Linkage$ linked = Linkage$.cells.get(182);
        if (linked == null) {
            try {
                linked = Linkage$.keep(182, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "40", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(182, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$182(Config.Menu menu) {
        // Cell 183, row "4": ProductsMenu for the info lore.
        Linkage$ linked = Linkage$.cells.get(183);
        if (linked == null) {
            try {
                linked = Linkage$.keep(183, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(183, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$183(Config config) {
        // Cell 184, row "3": Config.Menu for the info lore.
        Linkage$ linked = Linkage$.cells.get(184);
        if (linked == null) {
            try {
                linked = Linkage$.keep(184, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(184, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$184(TalleMexPlugin plugin) {
        // Cell 185, row "2": Config for the info lore.
        Linkage$ linked = Linkage$.cells.get(185);
        if (linked == null) {
            try {
                linked = Linkage$.keep(185, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(185, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$185() {
        // Cell 186, row "1": the plugin for the info lore.
        Linkage$ linked = Linkage$.cells.get(186);
        if (linked == null) {
            try {
                linked = Linkage$.keep(186, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(186, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$186(StringBuilder builder) {
        // Cell 187, row "39": finishes the info lore placeholder value.
        Linkage$ linked = Linkage$.cells.get(187);
        if (linked == null) {
            try {
                linked = Linkage$.keep(187, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(187, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$187(StringBuilder builder, String text) {
        // Cell 188, row "38": appends decodedStrings[4] after the CachedPlayer String.
        Linkage$ linked = Linkage$.cells.get(188);
        if (linked == null) {
            try {
                linked = Linkage$.keep(188, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(188, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$188(StringBuilder builder, String text) {
        // Cell 189, row "38": the first append for the lore value.
        Linkage$ linked = Linkage$.cells.get(189);
        if (linked == null) {
            try {
                linked = Linkage$.keep(189, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(189, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$189(CachedPlayer cachedPlayer) {
        // Cell 190, row "37": the same read as site$173, made again for the lore.
        Linkage$ linked = Linkage$.cells.get(190);
        if (linked == null) {
            try {
                linked = Linkage$.keep(190, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "37", type$69()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(190, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static CachedPlayer site$190(PlayerManager playerManager, String name) {
        // Cell 191, row "36": the CachedPlayer for the info lore, looked up separately from the
        // one for the name.
        Linkage$ linked = Linkage$.cells.get(191);
        if (linked == null) {
            try {
                linked = Linkage$.keep(191, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "36", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(191, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static PlayerManager site$191(TalleMexPlugin plugin) {
        // Cell 192, row "34": PlayerManager for the info lore.
        Linkage$ linked = Linkage$.cells.get(192);
        if (linked == null) {
            try {
                linked = Linkage$.keep(192, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "34", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(192, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$192() {
        // Cell 193, row "1": the plugin for the info lore.
        Linkage$ linked = Linkage$.cells.get(193);
        if (linked == null) {
            try {
                linked = Linkage$.keep(193, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(193, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$193(Player player) {
        // Cell 194, row "35": the player key for the info lore lookup.
        Linkage$ linked = Linkage$.cells.get(194);
        if (linked == null) {
            try {
                linked = Linkage$.keep(194, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(194, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static GuiItem site$194(ItemBuilder builder) {
        // Cell 195, row "42", type$70: ItemBuilder to GuiItem, with no action. It is used only for
        // the info item.
        Linkage$ linked = Linkage$.cells.get(195);
        if (linked == null) {
            try {
                linked = Linkage$.keep(195, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "42", type$70()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(195, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$70() {
        // Takes only the builder, unlike type$47. That is why the info item has no click action,
        // while the others pass a GuiAction.
        Class<?>[] parameters = {ItemBuilder.class};
        return MethodType.methodType(GuiItem.class, parameters);
    }

    private static BaseItemBuilder site$195(ItemBuilder builder, List lore) {
        // Cell 196, row "24": sets the info item's lore.
        Linkage$ linked = Linkage$.cells.get(196);
        if (linked == null) {
            try {
                linked = Linkage$.keep(196, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "24", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(196, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$196(List lines) {
        // Cell 197, row "23": transforms the filled info lore.
        Linkage$ linked = Linkage$.cells.get(197);
        if (linked == null) {
            try {
                linked = Linkage$.keep(197, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "23", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(197, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$197(List lines, Placeholder[] placeholders) {
        // Cell 198, row "41", type$71: (List, Placeholder[]) returning List. It fills the info
        // lore.
        Linkage$ linked = Linkage$.cells.get(198);
        if (linked == null) {
            try {
                linked = Linkage$.keep(198, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "41", type$71()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(198, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$71() {
        // Shared by every lore filler (site$197, 234, 312), the List counterpart of type$17.
        Class<?>[] parameters = {List.class, Placeholder[].class};
        return MethodType.methodType(List.class, parameters);
    }

    private static void site$198(PaginatedGui gui, int slot, GuiItem item) {
        // Cell 199, row "44", type$72: (PaginatedGui, int, GuiItem) returning void. It places the
        // previous item.
        Linkage$ linked = Linkage$.cells.get(199);
        if (linked == null) {
            try {
                linked = Linkage$.keep(199, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "44", type$72()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(199, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$72() {
        // The int slot sits between the gui and the item, so the three placement calls pass the
        // slot second.
        Class<?>[] parameters = {PaginatedGui.class, int.class, GuiItem.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int site$199(Config.Menu.ProductsMenu productsMenu) {
        // Cell 200, row "43", type$37: ProductsMenu to int. It is the previous item's slot.
        Linkage$ linked = Linkage$.cells.get(200);
        if (linked == null) {
            try {
                linked = Linkage$.keep(200, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "43", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(200, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$200(Config.Menu menu) {
        // Cell 201, row "4": ProductsMenu for the previous slot.
        Linkage$ linked = Linkage$.cells.get(201);
        if (linked == null) {
            try {
                linked = Linkage$.keep(201, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(201, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$201(Config config) {
        // Cell 202, row "3": Config.Menu for the previous slot.
        Linkage$ linked = Linkage$.cells.get(202);
        if (linked == null) {
            try {
                linked = Linkage$.keep(202, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(202, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$202(TalleMexPlugin plugin) {
        // Cell 203, row "2": Config for the previous slot.
        Linkage$ linked = Linkage$.cells.get(203);
        if (linked == null) {
            try {
                linked = Linkage$.keep(203, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(203, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$203() {
        // Cell 204, row "1": the plugin for the previous slot.
        Linkage$ linked = Linkage$.cells.get(204);
        if (linked == null) {
            try {
                linked = Linkage$.keep(204, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(204, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$204(PaginatedGui gui, int slot, GuiItem item) {
        // Cell 205, row "44": places the next item.
        Linkage$ linked = Linkage$.cells.get(205);
        if (linked == null) {
            try {
                linked = Linkage$.keep(205, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "44", type$72()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(205, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$205(Config.Menu.ProductsMenu productsMenu) {
        // Cell 206, row "45": the next item's slot.
        Linkage$ linked = Linkage$.cells.get(206);
        if (linked == null) {
            try {
                linked = Linkage$.keep(206, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "45", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(206, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$206(Config.Menu menu) {
        // Cell 207, row "4": ProductsMenu for the next slot.
        Linkage$ linked = Linkage$.cells.get(207);
        if (linked == null) {
            try {
                linked = Linkage$.keep(207, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(207, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$207(Config config) {
        // Cell 208, row "3": Config.Menu for the next slot.
        Linkage$ linked = Linkage$.cells.get(208);
        if (linked == null) {
            try {
                linked = Linkage$.keep(208, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(208, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$208(TalleMexPlugin plugin) {
        // Cell 209, row "2": Config for the next slot.
        Linkage$ linked = Linkage$.cells.get(209);
        if (linked == null) {
            try {
                linked = Linkage$.keep(209, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(209, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$209() {
        // Cell 210, row "1": the plugin for the next slot.
        Linkage$ linked = Linkage$.cells.get(210);
        if (linked == null) {
            try {
                linked = Linkage$.keep(210, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(210, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$210(PaginatedGui gui, int slot, GuiItem item) {
        // Cell 211, row "44": places the info item, the last fixed item set before the loops.
        Linkage$ linked = Linkage$.cells.get(211);
        if (linked == null) {
            try {
                linked = Linkage$.keep(211, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "44", type$72()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(211, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$211(Config.Menu.ProductsMenu productsMenu) {
        // Cell 212, row "46": the info item's slot.
        Linkage$ linked = Linkage$.cells.get(212);
        if (linked == null) {
            try {
                linked = Linkage$.keep(212, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "46", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(212, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$212(Config.Menu menu) {
        // Cell 213, row "4": ProductsMenu for the info slot.
        Linkage$ linked = Linkage$.cells.get(213);
        if (linked == null) {
            try {
                linked = Linkage$.keep(213, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(213, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$213(Config config) {
        // Cell 214, row "3": Config.Menu for the info slot.
        Linkage$ linked = Linkage$.cells.get(214);
        if (linked == null) {
            try {
                linked = Linkage$.keep(214, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(214, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    // Each site$ method links its call site on first use, caches it (or the linkage error) in Linkage$.cells and invokes it.
    private static Config site$214(TalleMexPlugin plugin) {
        // Cell 215, row "2": Config for the info slot.
        Linkage$ linked = Linkage$.cells.get(215);
        if (linked == null) {
            try {
                linked = Linkage$.keep(215, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(215, null, error);
            }
        }
        try {
            // invokeExact matches on the call's static type exactly. The (Config) cast and the
            // TalleMexPlugin parameter type must equal the type linked here. A different cast or
            // argument type changes the call's descriptor and throws WrongMethodTypeException
            // instead of converting.
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$215() {
        // Cell 216, row "1": the plugin for the info slot.
        Linkage$ linked = Linkage$.cells.get(216);
        if (linked == null) {
            try {
                linked = Linkage$.keep(216, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(216, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Iterator site$216(Collection collection) {
        // Cell 217, row "49", type$73: Collection to Iterator. It is used for the subcategory
        // Collection.
        Linkage$ linked = Linkage$.cells.get(217);
        if (linked == null) {
            try {
                linked = Linkage$.keep(217, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "49", type$73()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(217, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(collection);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$73() {
        // Shared by site$216 and site$237, so both open loops iterate a raw Collection.
        Class<?>[] parameters = {Collection.class};
        return MethodType.methodType(Iterator.class, parameters);
    }

    private static Collection site$217(CategoryManager categoryManager, Category category) {
        // Cell 218, row "48", type$74: (CategoryManager, Category) returning Collection. Its
        // elements are cast to Category.
        Linkage$ linked = Linkage$.cells.get(218);
        if (linked == null) {
            try {
                linked = Linkage$.keep(218, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "48", type$74()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(218, null, error);
            }
        }
        try {
            return (Collection) ((CallSite) linked.get()).getTarget().invokeExact(categoryManager, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$74() {
        Class<?>[] parameters = {CategoryManager.class, Category.class};
        return MethodType.methodType(Collection.class, parameters);
    }

    private static CategoryManager site$218(TalleMexPlugin plugin) {
        // Cell 219, row "47": CategoryManager for the subcategory list.
        Linkage$ linked = Linkage$.cells.get(219);
        if (linked == null) {
            try {
                linked = Linkage$.keep(219, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "47", type$62()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(219, null, error);
            }
        }
        try {
            return (CategoryManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$219() {
        // Cell 220, row "1": the plugin for the subcategory list.
        Linkage$ linked = Linkage$.cells.get(220);
        if (linked == null) {
            try {
                linked = Linkage$.keep(220, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(220, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$220(Iterator iterator) {
        // Cell 221, row "50": the subcategory loop test.
        Linkage$ linked = Linkage$.cells.get(221);
        if (linked == null) {
            try {
                linked = Linkage$.keep(221, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "50", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(221, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Object site$221(Iterator iterator) {
        // Cell 222, row "51": the next subcategory as an Object.
        Linkage$ linked = Linkage$.cells.get(222);
        if (linked == null) {
            try {
                linked = Linkage$.keep(222, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "51", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(222, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemBuilder site$222(ItemStack itemStack) {
        // Cell 223, row "32": the subcategory ItemBuilder.
        Linkage$ linked = Linkage$.cells.get(223);
        if (linked == null) {
            try {
                linked = Linkage$.keep(223, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "32", type$65()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(223, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemStack site$223(ItemStack itemStack) {
        // Cell 224, row "53", type$75: ItemStack to ItemStack, applied to the subcategory's
        // ItemStack.
        Linkage$ linked = Linkage$.cells.get(224);
        if (linked == null) {
            try {
                linked = Linkage$.keep(224, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "53", type$75()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(224, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$75() {
        // Shared by site$223 and site$250, the middle step of both the subcategory and product
        // item chains.
        Class<?>[] parameters = {ItemStack.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    private static ItemStack site$224(Category category) {
        // Cell 225, row "52", type$76: Category to ItemStack, the subcategory item's starting
        // stack.
        Linkage$ linked = Linkage$.cells.get(225);
        if (linked == null) {
            try {
                linked = Linkage$.keep(225, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "52", type$76()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(225, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$76() {
        Class<?>[] parameters = {Category.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    private static List site$225(Config.Menu.CategoriesMenu categoriesMenu) {
        // Cell 226, row "55", type$77: CategoriesMenu to List. It is the subcategory lore.
        Linkage$ linked = Linkage$.cells.get(226);
        if (linked == null) {
            try {
                linked = Linkage$.keep(226, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "55", type$77()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(226, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(categoriesMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$77() {
        // The only type in this class that reads from CategoriesMenu, so the subcategory lore is
        // configured apart from ProductsMenu.
        Class<?>[] parameters = {Config.Menu.CategoriesMenu.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static Config.Menu.CategoriesMenu site$226(Config.Menu menu) {
        // Cell 227, row "54", type$78: Config.Menu to CategoriesMenu.
        Linkage$ linked = Linkage$.cells.get(227);
        if (linked == null) {
            try {
                linked = Linkage$.keep(227, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "54", type$78()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(227, null, error);
            }
        }
        try {
            return (Config.Menu.CategoriesMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$78() {
        Class<?>[] parameters = {Config.Menu.class};
        return MethodType.methodType(Config.Menu.CategoriesMenu.class, parameters);
    }

    private static Config.Menu site$227(Config config) {
        // Cell 228, row "3": Config.Menu for the subcategory lore.
        Linkage$ linked = Linkage$.cells.get(228);
        if (linked == null) {
            try {
                linked = Linkage$.keep(228, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(228, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$228(TalleMexPlugin plugin) {
        // Cell 229, row "2": Config for the subcategory lore.
        Linkage$ linked = Linkage$.cells.get(229);
        if (linked == null) {
            try {
                linked = Linkage$.keep(229, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(229, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$229() {
        // Cell 230, row "1": the plugin for the subcategory lore.
        Linkage$ linked = Linkage$.cells.get(230);
        if (linked == null) {
            try {
                linked = Linkage$.keep(230, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(230, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$230(Category category) {
        // Cell 231, row "10", type$41: Category to String. It is the value under
        // decodedStrings[5]; site$96 links the same row for the title.
        Linkage$ linked = Linkage$.cells.get(231);
        if (linked == null) {
            try {
                linked = Linkage$.keep(231, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10", type$41()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(231, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$231(PaginatedGui gui, GuiItem item) {
        // Cell 232, row "57", type$79: (PaginatedGui, GuiItem) returning void. It adds a
        // subcategory item with no slot number.
        Linkage$ linked = Linkage$.cells.get(232);
        if (linked == null) {
            try {
                linked = Linkage$.keep(232, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "57", type$79()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(232, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$79() {
        // Shared with site$308. The missing int slot separates these adds from the row "44"
        // placements.
        Class<?>[] parameters = {PaginatedGui.class, GuiItem.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static GuiItem site$232(ItemBuilder builder, GuiAction<InventoryClickEvent> action) {
        // Cell 233, row "25": attaches the subcategory click action. The parameter is a GuiAction
        // of InventoryClickEvent, which erases to the GuiAction in type$47.
        Linkage$ linked = Linkage$.cells.get(233);
        if (linked == null) {
            try {
                linked = Linkage$.keep(233, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "25", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(233, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, action);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseItemBuilder site$233(ItemBuilder builder, List lore) {
        // Cell 234, row "56": sets the subcategory lore. It has the same type as row "24" but is a
        // different row.
        Linkage$ linked = Linkage$.cells.get(234);
        if (linked == null) {
            try {
                linked = Linkage$.keep(234, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "56", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(234, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$234(List lines, Placeholder[] placeholders) {
        // Cell 235, row "41": fills the subcategory lore with the decodedStrings[5] placeholder.
        Linkage$ linked = Linkage$.cells.get(235);
        if (linked == null) {
            try {
                linked = Linkage$.keep(235, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "41", type$71()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(235, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$235(Player player, Category category) {
        // Cell 236, row "106": called from the subcategory action with the clicked subcategory.
        Linkage$ linked = Linkage$.cells.get(236);
        if (linked == null) {
            try {
                linked = Linkage$.keep(236, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "106", type$63()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(236, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static HumanEntity site$236(InventoryClickEvent event) {
        // Cell 237, row "105", type$80: InventoryClickEvent to HumanEntity. The action casts the
        // result to Player before row "106".
        Linkage$ linked = Linkage$.cells.get(237);
        if (linked == null) {
            try {
                linked = Linkage$.keep(237, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "105", type$80()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(237, null, error);
            }
        }
        try {
            return (HumanEntity) ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$80() {
        // Returns HumanEntity, not Player, which is why the cast in open is needed. A non-Player
        // clicker throws ClassCastException there.
        Class<?>[] parameters = {InventoryClickEvent.class};
        return MethodType.methodType(HumanEntity.class, parameters);
    }

    private static Iterator site$237(Collection collection) {
        // Cell 238, row "49": iterates the product Collection.
        Linkage$ linked = Linkage$.cells.get(238);
        if (linked == null) {
            try {
                linked = Linkage$.keep(238, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "49", type$73()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(238, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(collection);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Collection site$238(ProductManager productManager, Category category) {
        // Cell 239, row "59", type$81: (ProductManager, Category) returning Collection. Its
        // elements are cast to Product.
        Linkage$ linked = Linkage$.cells.get(239);
        if (linked == null) {
            try {
                linked = Linkage$.keep(239, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "59", type$81()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(239, null, error);
            }
        }
        try {
            return (Collection) ((CallSite) linked.get()).getTarget().invokeExact(productManager, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$81() {
        // Mirrors type$74 with ProductManager in place of CategoryManager.
        Class<?>[] parameters = {ProductManager.class, Category.class};
        return MethodType.methodType(Collection.class, parameters);
    }

    private static ProductManager site$239(TalleMexPlugin plugin) {
        // Cell 240, row "58": ProductManager for the product list.
        Linkage$ linked = Linkage$.cells.get(240);
        if (linked == null) {
            try {
                linked = Linkage$.keep(240, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "58", type$33()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(240, null, error);
            }
        }
        try {
            return (ProductManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$240() {
        // Cell 241, row "1": the plugin for the product list.
        Linkage$ linked = Linkage$.cells.get(241);
        if (linked == null) {
            try {
                linked = Linkage$.keep(241, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(241, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$241(Iterator iterator) {
        // Cell 242, row "50": the product loop test.
        Linkage$ linked = Linkage$.cells.get(242);
        if (linked == null) {
            try {
                linked = Linkage$.keep(242, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "50", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(242, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Object site$242(Iterator iterator) {
        // Cell 243, row "51": the next product as an Object.
        Linkage$ linked = Linkage$.cells.get(243);
        if (linked == null) {
            try {
                linked = Linkage$.keep(243, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "51", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(243, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$243(Database database, Product product) {
        // Cell 244, row "61": the per-product int stored in productValues[0] and used to pick the
        // stock text.
        Linkage$ linked = Linkage$.cells.get(244);
        if (linked == null) {
            try {
                linked = Linkage$.keep(244, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "61", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(244, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(database, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Database site$244(TalleMexPlugin plugin) {
        // Cell 245, row "60": the Database for the per-product read.
        Linkage$ linked = Linkage$.cells.get(245);
        if (linked == null) {
            try {
                linked = Linkage$.keep(245, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(245, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$245() {
        // Cell 246, row "1": the plugin for the per-product read.
        Linkage$ linked = Linkage$.cells.get(246);
        if (linked == null) {
            try {
                linked = Linkage$.keep(246, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(246, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static double site$246(ProductManager productManager, Product product) {
        // Cell 247, row "62", type$82: (ProductManager, Product) returning double. It is the price
        // shown and compared for the discount.
        Linkage$ linked = Linkage$.cells.get(247);
        if (linked == null) {
            try {
                linked = Linkage$.keep(247, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "62", type$82()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(247, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(productManager, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$82() {
        // Parameters match type$32, but this returns double, so row "62" and row "102" differ only
        // in result.
        Class<?>[] parameters = {ProductManager.class, Product.class};
        return MethodType.methodType(double.class, parameters);
    }

    private static ProductManager site$247(TalleMexPlugin plugin) {
        // Cell 248, row "58": ProductManager for the shown price.
        Linkage$ linked = Linkage$.cells.get(248);
        if (linked == null) {
            try {
                linked = Linkage$.keep(248, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "58", type$33()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(248, null, error);
            }
        }
        try {
            return (ProductManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$32() {
        // Placed here but used by site$75 for row "102".
        Class<?>[] parameters = {ProductManager.class, Product.class};
        return MethodType.methodType(void.class, parameters);
    }

    // Allocates the string table; its rows are decoded from the source-file name, absent here.
    private static void initStrings() {
        // Only allocates 141 slots; initMemberRows, placeholder keys and bootstrap's separator
        // later read entries of this array.
        decodedStrings = new String[constants[142]];
    }

    /**
     * Holds one linked result per call-site cell: either a value, which is a CallSite or the
     * bootstrap MethodHandle, or a LinkageError. get then returns the value or rethrows the error.
     * The static helpers do the linking, check the result's type and convert errors.
     */
    private static final class Linkage$ {
        // Sized 317 for the cells of site$0 to site$315 (cell n + 1) and bootstrapHandle (cell 1).
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(317);
        /**
         * A CallSite for site$ cells, or the bootstrap MethodHandle for cell 1. Callers cast it to
         * the type they expect.
         */
        final Object value;
        /**
         * A non-null error makes get throw it on every call, so a failed link is never retried.
         */
        final LinkageError error;

        /**
         * Exactly one of the two arguments is non-null at each keep call in this class.
         */
        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only writes when the cell is still null, so the first result stored,
         * success or error, stays for good. Reading the cell back afterwards makes a thread that
         * lost the race use the winner's entry.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * The same LinkageError instance is thrown again on each call, so its stack trace shows
         * where linking first failed.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * arguments holds the Lookup, the name and the MethodType, in the order bootstrap declares
         * them.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments adapts the Object array to bootstrap's parameters. bootstrap
                // returns null on any failure of its own.
                Object made = bootstrap.invokeWithArguments(arguments);
                // A null or non-CallSite result fails here, inside the try, so the catch-all below
                // turns it into a BootstrapMethodError.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    // Reached when the target's type differs from the requested MethodType,
                    // arguments[2]. This is also wrapped as a BootstrapMethodError, which prevents
                    // a later invokeExact on the wrong type.
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                // Errors, LinkageErrors included, pass through unwrapped, and the site$ helper
                // caches them.
                throw error;
            } catch (Throwable thrown) {
                // Other throwables are wrapped in BootstrapMethodError. Because it is a
                // LinkageError, the site$ catch blocks cache it.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Converts a failed reflective lookup into a LinkageError so bootstrapHandle can cache it
         * like other link failures.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            // A cause that is already a LinkageError is returned as it is.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
                // IncompatibleClassChangeError is the default. The checks below replace it for
                // access failures, missing methods and missing fields, and these cases cannot
                // overlap.
                LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
                if (thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                // The cause is the original cause when there is one, otherwise the exception
                // itself, so the error keeps the reflective failure.
                error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                return error;
            }
        }

        /**
         * Throws its argument unchanged. T is inferred as an unchecked type at the call sites, so
         * checked exceptions from invokeExact pass without being declared. The RuntimeException
         * return type lets callers write throw pass(...) so the compiler sees the catch block end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast is unchecked and erased, so it performs no runtime check and any Throwable
            // is thrown as it is.
            throw (T)thrown;
        }
    }

    private static ProductManager site$76(TalleMexPlugin plugin) {
        // Cell 77, row "58", type$33: TalleMexPlugin to ProductManager. It is used for the
        // LOSException branch.
        Linkage$ linked = Linkage$.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage$.keep(77, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "58", type$33()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(77, null, error);
            }
        }
        try {
            return (ProductManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$33() {
        // Shared by every row "58" site, so each ProductManager lookup has the same signature.
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(ProductManager.class, parameters);
    }

    private static TalleMexPlugin site$77() {
        // Cell 78, row "1": the plugin for the LOSException branch's ProductManager.
        Linkage$ linked = Linkage$.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage$.keep(78, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(78, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static PaginatedBuilder site$78(PaginatedBuilder builder, int size) {
        // Cell 79, row "8", type$34: (PaginatedBuilder, int) returning PaginatedBuilder. It
        // applies row "7"'s int after row "6".
        Linkage$ linked = Linkage$.cells.get(79);
        if (linked == null) {
            try {
                linked = Linkage$.keep(79, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$34()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(79, null, error);
            }
        }
        try {
            return (PaginatedBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, size);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$34() {
        // Returns PaginatedBuilder, while type$35 returns BaseGuiBuilder. That difference is why
        // only row "6"'s result is cast.
        Class<?>[] parameters = {PaginatedBuilder.class, int.class};
        return MethodType.methodType(PaginatedBuilder.class, parameters);
    }

    private static BaseGuiBuilder site$79(PaginatedBuilder builder, int rows) {
        // Cell 80, row "6": applies the row "5" int to the new builder.
        Linkage$ linked = Linkage$.cells.get(80);
        if (linked == null) {
            try {
                linked = Linkage$.keep(80, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "6", type$35()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(80, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, rows);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$35() {
        Class<?>[] parameters = {PaginatedBuilder.class, int.class};
        return MethodType.methodType(BaseGuiBuilder.class, parameters);
    }

    private static PaginatedBuilder site$80() {
        // Cell 81, row "0", type$36: takes nothing and returns PaginatedBuilder. It is the first
        // object open creates.
        Linkage$ linked = Linkage$.cells.get(81);
        if (linked == null) {
            try {
                linked = Linkage$.keep(81, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$36()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(81, null, error);
            }
        }
        try {
            return (PaginatedBuilder) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$36() {
        // The return type must be exactly PaginatedBuilder, since Linkage$.site compares types for
        // equality and does not accept subtypes.
        Class<?>[] parameters = {};
        return MethodType.methodType(PaginatedBuilder.class, parameters);
    }

    private static int site$81(Config.Menu.ProductsMenu productsMenu) {
        // Cell 82, row "5": the first builder int.
        Linkage$ linked = Linkage$.cells.get(82);
        if (linked == null) {
            try {
                linked = Linkage$.keep(82, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "5", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(82, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$37() {
        // Shared by the builder ints (rows "5", "7") and the slot ints (rows "43", "45", "46").
        Class<?>[] parameters = {Config.Menu.ProductsMenu.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static Config.Menu.ProductsMenu site$82(Config.Menu menu) {
        // Cell 83, row "4": ProductsMenu for the first builder int.
        Linkage$ linked = Linkage$.cells.get(83);
        if (linked == null) {
            try {
                linked = Linkage$.keep(83, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(83, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$38() {
        // The type for every row "4" site, each of which turns Config.Menu into ProductsMenu.
        Class<?>[] parameters = {Config.Menu.class};
        return MethodType.methodType(Config.Menu.ProductsMenu.class, parameters);
    }

    private static Config.Menu site$83(Config config) {
        // Cell 84, row "3": Config.Menu for the first builder int.
        Linkage$ linked = Linkage$.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage$.keep(84, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(84, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$39() {
        // The type for every row "3" site.
        Class<?>[] parameters = {Config.class};
        return MethodType.methodType(Config.Menu.class, parameters);
    }

    private static Config site$84(TalleMexPlugin plugin) {
        // Cell 85, row "2": Config for the first builder int.
        Linkage$ linked = Linkage$.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage$.keep(85, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(85, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$85() {
        // Cell 86, row "1": the plugin for the first builder int.
        Linkage$ linked = Linkage$.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage$.keep(86, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(86, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$86(Config.Menu.ProductsMenu productsMenu) {
        // Cell 87, row "7": the second builder int.
        Linkage$ linked = Linkage$.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage$.keep(87, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(87, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$87(Config.Menu menu) {
        // Cell 88, row "4": ProductsMenu for the second builder int.
        Linkage$ linked = Linkage$.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage$.keep(88, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(88, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$88(Config config) {
        // Cell 89, row "3": Config.Menu for the second builder int.
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage$.keep(89, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(89, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$89(TalleMexPlugin plugin) {
        // Cell 90, row "2": Config for the second builder int.
        Linkage$ linked = Linkage$.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage$.keep(90, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(90, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$90() {
        // Cell 91, row "1": the plugin for the second builder int.
        Linkage$ linked = Linkage$.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage$.keep(91, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(91, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$91(Config.Menu.ProductsMenu productsMenu) {
        // Cell 92, row "9": the title template.
        Linkage$ linked = Linkage$.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage$.keep(92, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$40() {
        // Shared by every ProductsMenu String read, so all of them are instance reads taking only
        // the menu.
        Class<?>[] parameters = {Config.Menu.ProductsMenu.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Config.Menu.ProductsMenu site$92(Config.Menu menu) {
        // Cell 93, row "4": ProductsMenu for the title.
        Linkage$ linked = Linkage$.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage$.keep(93, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(93, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$93(Config config) {
        // Cell 94, row "3": Config.Menu for the title.
        Linkage$ linked = Linkage$.cells.get(94);
        if (linked == null) {
            try {
                linked = Linkage$.keep(94, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(94, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$94(TalleMexPlugin plugin) {
        // Cell 95, row "2": Config for the title.
        Linkage$ linked = Linkage$.cells.get(95);
        if (linked == null) {
            try {
                linked = Linkage$.keep(95, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(95, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$95() {
        // Cell 96, row "1": the plugin for the title.
        Linkage$ linked = Linkage$.cells.get(96);
        if (linked == null) {
            try {
                linked = Linkage$.keep(96, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(96, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$96(Category category) {
        // Cell 97, row "10": the category String for the title placeholder.
        Linkage$ linked = Linkage$.cells.get(97);
        if (linked == null) {
            try {
                linked = Linkage$.keep(97, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10", type$41()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(97, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$41() {
        // Shared by site$96 and site$230. The title and the subcategory lore read the same
        // Category String row.
        Class<?>[] parameters = {Category.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static PaginatedGui site$97(PaginatedBuilder builder) {
        // Cell 98, row "16", type$42: PaginatedBuilder to PaginatedGui. It is the final build
        // step.
        Linkage$ linked = Linkage$.cells.get(98);
        if (linked == null) {
            try {
                linked = Linkage$.keep(98, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "16", type$42()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(98, null, error);
            }
        }
        try {
            return (PaginatedGui) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$42() {
        // open casts row "15"'s result to PaginatedBuilder before this, because this type takes
        // PaginatedBuilder and not BaseGuiBuilder.
        Class<?>[] parameters = {PaginatedBuilder.class};
        return MethodType.methodType(PaginatedGui.class, parameters);
    }

    private static BaseGuiBuilder site$98(PaginatedBuilder builder) {
        // Cell 99, row "15", type$43: a no-argument builder step applied after the title.
        Linkage$ linked = Linkage$.cells.get(99);
        if (linked == null) {
            try {
                linked = Linkage$.keep(99, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "15", type$43()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(99, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$43() {
        Class<?>[] parameters = {PaginatedBuilder.class};
        return MethodType.methodType(BaseGuiBuilder.class, parameters);
    }

    private static BaseGuiBuilder site$99(PaginatedBuilder builder, Component title) {
        // Cell 100, row "14", type$44: (PaginatedBuilder, Component) returning BaseGuiBuilder. The
        // TextComponent from row "13" widens to Component.
        Linkage$ linked = Linkage$.cells.get(100);
        if (linked == null) {
            try {
                linked = Linkage$.keep(100, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "14", type$44()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(100, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, title);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$44() {
        // Declares Component, not TextComponent. That is why site$100's result passes here without
        // a cast.
        Class<?>[] parameters = {PaginatedBuilder.class, Component.class};
        return MethodType.methodType(BaseGuiBuilder.class, parameters);
    }

    private static TextComponent site$100(String text) {
        // Cell 101, row "13", type$45: String to TextComponent for the title.
        Linkage$ linked = Linkage$.cells.get(101);
        if (linked == null) {
            try {
                linked = Linkage$.keep(101, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "13", type$45()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(101, null, error);
            }
        }
        try {
            return (TextComponent) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$45() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(TextComponent.class, parameters);
    }

    private static String site$101(String text) {
        // Cell 102, row "12": transforms the filled title before row "13".
        Linkage$ linked = Linkage$.cells.get(102);
        if (linked == null) {
            try {
                linked = Linkage$.keep(102, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(102, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$46() {
        // Shared by every row "12" site, which all transform a String into a String before it is
        // used as text.
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String site$102(String message, Placeholder[] placeholders) {
        // Cell 103, row "11": fills the title with the decodedStrings[0] placeholder.
        Linkage$ linked = Linkage$.cells.get(103);
        if (linked == null) {
            try {
                linked = Linkage$.keep(103, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(103, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static GuiItem site$103(ItemBuilder builder, GuiAction action) {
        // Cell 104, row "25": attaches the previous item's action.
        Linkage$ linked = Linkage$.cells.get(104);
        if (linked == null) {
            try {
                linked = Linkage$.keep(104, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "25", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(104, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, action);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$47() {
        // The raw GuiAction parameter lets the lambdas in open, typed by the target, pass here
        // unchanged.
        Class<?>[] parameters = {ItemBuilder.class, GuiAction.class};
        return MethodType.methodType(GuiItem.class, parameters);
    }

    private static BaseItemBuilder site$104(ItemBuilder builder, List lore) {
        // Cell 105, row "24": sets the previous item's lore.
        Linkage$ linked = Linkage$.cells.get(105);
        if (linked == null) {
            try {
                linked = Linkage$.keep(105, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "24", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(105, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$48() {
        // Shared by rows "24" and "56", the two lore setters.
        Class<?>[] parameters = {ItemBuilder.class, List.class};
        return MethodType.methodType(BaseItemBuilder.class, parameters);
    }

    private static BaseItemBuilder site$105(ItemBuilder builder, String name) {
        // Cell 106, row "21": sets the previous item's name.
        Linkage$ linked = Linkage$.cells.get(106);
        if (linked == null) {
            try {
                linked = Linkage$.keep(106, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(106, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$49() {
        // Shared by every row "21" name setter.
        Class<?>[] parameters = {ItemBuilder.class, String.class};
        return MethodType.methodType(BaseItemBuilder.class, parameters);
    }

    private static ItemBuilder site$106(Material material) {
        // Cell 107, row "19": Material to ItemBuilder for the previous item.
        Linkage$ linked = Linkage$.cells.get(107);
        if (linked == null) {
            try {
                linked = Linkage$.keep(107, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "19", type$50()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(107, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$50() {
        // Takes Material, not ItemStack. That is why the previous and next items go through row
        // "18" and skip row "32".
        Class<?>[] parameters = {Material.class};
        return MethodType.methodType(ItemBuilder.class, parameters);
    }

    private static TalleMexPlugin site$248() {
        // Cell 249, row "1": the plugin for the shown price.
        Linkage$ linked = Linkage$.cells.get(249);
        if (linked == null) {
            try {
                linked = Linkage$.keep(249, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(249, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemBuilder site$249(ItemStack itemStack) {
        // Cell 250, row "32": the product's ItemBuilder.
        Linkage$ linked = Linkage$.cells.get(250);
        if (linked == null) {
            try {
                linked = Linkage$.keep(250, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "32", type$65()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(250, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemStack site$250(ItemStack itemStack) {
        // Cell 251, row "53": applied to the product's row "63" ItemStack.
        Linkage$ linked = Linkage$.cells.get(251);
        if (linked == null) {
            try {
                linked = Linkage$.keep(251, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "53", type$75()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(251, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemStack site$251(Product product) {
        // Cell 252, row "63", type$83: Product to ItemStack. It is the base of the product item.
        Linkage$ linked = Linkage$.cells.get(252);
        if (linked == null) {
            try {
                linked = Linkage$.keep(252, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "63", type$83()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(252, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$83() {
        // Shared with site$263, which reads the same ItemStack again for the discount name.
        Class<?>[] parameters = {Product.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    private static double site$252(Product product) {
        // Cell 253, row "64", type$84: Product to double. It is the left side of the discount
        // test.
        Linkage$ linked = Linkage$.cells.get(253);
        if (linked == null) {
            try {
                linked = Linkage$.keep(253, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "64", type$84()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(253, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$84() {
        // Shared by the four row "64" sites, each reading the double that the discount logic uses.
        Class<?>[] parameters = {Product.class};
        return MethodType.methodType(double.class, parameters);
    }

    private static String site$253(StringBuilder builder) {
        // Cell 254, row "39": finishes the discount text.
        Linkage$ linked = Linkage$.cells.get(254);
        if (linked == null) {
            try {
                linked = Linkage$.keep(254, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(254, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$254(StringBuilder builder, String text) {
        // Cell 255, row "38": appends decodedStrings[7] to the discount text.
        Linkage$ linked = Linkage$.cells.get(255);
        if (linked == null) {
            try {
                linked = Linkage$.keep(255, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(255, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$255(StringBuilder builder, double value) {
        // Cell 256, row "65", type$85: (StringBuilder, double) returning StringBuilder. It appends
        // the row "64" value.
        Linkage$ linked = Linkage$.cells.get(256);
        if (linked == null) {
            try {
                linked = Linkage$.keep(256, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "65", type$85()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(256, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$85() {
        // The double counterpart of type$89, used where a double and not an int is appended.
        Class<?>[] parameters = {StringBuilder.class, double.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static double site$256(Product product) {
        // Cell 257, row "64": the value appended to the discount text.
        Linkage$ linked = Linkage$.cells.get(257);
        if (linked == null) {
            try {
                linked = Linkage$.keep(257, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "64", type$84()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(257, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static double site$257(Product product) {
        // Cell 258, row "64": the first operand in the percentage numerator.
        Linkage$ linked = Linkage$.cells.get(258);
        if (linked == null) {
            try {
                linked = Linkage$.keep(258, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "64", type$84()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(258, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static double site$258(Product product) {
        // Cell 259, row "64": the percentage denominator.
        Linkage$ linked = Linkage$.cells.get(259);
        if (linked == null) {
            try {
                linked = Linkage$.keep(259, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "64", type$84()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(259, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$259(StringBuilder builder, String text) {
        // Cell 260, row "38": puts the row "68" String at the start of the discount name.
        Linkage$ linked = Linkage$.cells.get(260);
        if (linked == null) {
            try {
                linked = Linkage$.keep(260, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(260, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$260(ItemMeta itemMeta) {
        // Cell 261, row "68", type$86: ItemMeta to String. It supplies the current name text.
        Linkage$ linked = Linkage$.cells.get(261);
        if (linked == null) {
            try {
                linked = Linkage$.keep(261, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "68", type$86()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(261, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(itemMeta);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$86() {
        // Takes ItemMeta, so the caller must first cast row "67"'s Object result.
        Class<?>[] parameters = {ItemMeta.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Object site$261(ItemMeta itemMeta) {
        // Cell 262, row "67", type$87: ItemMeta to Object. open casts the result back to ItemMeta.
        Linkage$ linked = Linkage$.cells.get(262);
        if (linked == null) {
            try {
                linked = Linkage$.keep(262, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "67", type$87()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(262, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(itemMeta);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$87() {
        // Returns Object, which is why open casts before row "68"; a non-ItemMeta result throws
        // ClassCastException.
        Class<?>[] parameters = {ItemMeta.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static ItemMeta site$262(ItemStack itemStack) {
        // Cell 263, row "66", type$88: ItemStack to ItemMeta.
        Linkage$ linked = Linkage$.cells.get(263);
        if (linked == null) {
            try {
                linked = Linkage$.keep(263, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "66", type$88()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(263, null, error);
            }
        }
        try {
            return (ItemMeta) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$88() {
        // ItemStack to ItemMeta, the first step from the product's stack toward the name text.
        Class<?>[] parameters = {ItemStack.class};
        return MethodType.methodType(ItemMeta.class, parameters);
    }

    private static ItemStack site$263(Product product) {
        // Cell 264, row "63": reads the product's ItemStack again for the discount name.
        Linkage$ linked = Linkage$.cells.get(264);
        if (linked == null) {
            try {
                linked = Linkage$.keep(264, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "63", type$83()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(264, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$264(Config.Menu.ProductsMenu productsMenu) {
        // Cell 265, row "69": the discount name template.
        Linkage$ linked = Linkage$.cells.get(265);
        if (linked == null) {
            try {
                linked = Linkage$.keep(265, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "69", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(265, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$265(Config.Menu menu) {
        // Cell 266, row "4": ProductsMenu for the discount name.
        Linkage$ linked = Linkage$.cells.get(266);
        if (linked == null) {
            try {
                linked = Linkage$.keep(266, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(266, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$266(Config config) {
        // Cell 267, row "3": Config.Menu for the discount name.
        Linkage$ linked = Linkage$.cells.get(267);
        if (linked == null) {
            try {
                linked = Linkage$.keep(267, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(267, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$267(TalleMexPlugin plugin) {
        // Cell 268, row "2": Config for the discount name.
        Linkage$ linked = Linkage$.cells.get(268);
        if (linked == null) {
            try {
                linked = Linkage$.keep(268, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(268, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$268() {
        // Cell 269, row "1": the plugin for the discount name.
        Linkage$ linked = Linkage$.cells.get(269);
        if (linked == null) {
            try {
                linked = Linkage$.keep(269, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(269, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$269(StringBuilder builder) {
        // Cell 270, row "39": finishes the percentage placeholder value.
        Linkage$ linked = Linkage$.cells.get(270);
        if (linked == null) {
            try {
                linked = Linkage$.keep(270, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(270, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$270(StringBuilder builder, String text) {
        // Cell 271, row "38": appends decodedStrings[9] after the percentage.
        Linkage$ linked = Linkage$.cells.get(271);
        if (linked == null) {
            try {
                linked = Linkage$.keep(271, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(271, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$271(StringBuilder builder, int value) {
        // Cell 272, row "70", type$89: (StringBuilder, int) returning StringBuilder. It appends
        // the int percentage.
        Linkage$ linked = Linkage$.cells.get(272);
        if (linked == null) {
            try {
                linked = Linkage$.keep(272, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "70", type$89()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(272, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$89() {
        // Shared by site$271 and site$307, which append the percentage and the stock as ints.
        Class<?>[] parameters = {StringBuilder.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static BaseItemBuilder site$272(ItemBuilder builder, String name) {
        // Cell 273, row "21": sets the combined discount name on itemBuilder.
        Linkage$ linked = Linkage$.cells.get(273);
        if (linked == null) {
            try {
                linked = Linkage$.keep(273, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(273, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$273(StringBuilder builder) {
        // Cell 274, row "39": turns the combined name into a String.
        Linkage$ linked = Linkage$.cells.get(274);
        if (linked == null) {
            try {
                linked = Linkage$.keep(274, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(274, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$274(StringBuilder builder, String text) {
        // Cell 275, row "38": appends the transformed discount template after the current name
        // text.
        Linkage$ linked = Linkage$.cells.get(275);
        if (linked == null) {
            try {
                linked = Linkage$.keep(275, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(275, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$275(String text) {
        // Cell 276, row "12": transforms the filled discount template.
        Linkage$ linked = Linkage$.cells.get(276);
        if (linked == null) {
            try {
                linked = Linkage$.keep(276, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(276, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$276(String message, Placeholder[] placeholders) {
        // Cell 277, row "11": fills the discount template with the percentage placeholder.
        Linkage$ linked = Linkage$.cells.get(277);
        if (linked == null) {
            try {
                linked = Linkage$.keep(277, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(277, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$277(Config.Menu.ProductsMenu productsMenu) {
        // Cell 278, row "71": the product lore template.
        Linkage$ linked = Linkage$.cells.get(278);
        if (linked == null) {
            try {
                linked = Linkage$.keep(278, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "71", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(278, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$278(Config.Menu menu) {
        // Cell 279, row "4": ProductsMenu for the product lore.
        Linkage$ linked = Linkage$.cells.get(279);
        if (linked == null) {
            try {
                linked = Linkage$.keep(279, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(279, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$279(Config config) {
        // Cell 280, row "3": Config.Menu for the product lore.
        Linkage$ linked = Linkage$.cells.get(280);
        if (linked == null) {
            try {
                linked = Linkage$.keep(280, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(280, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$280(TalleMexPlugin plugin) {
        // Cell 281, row "2": Config for the product lore.
        Linkage$ linked = Linkage$.cells.get(281);
        if (linked == null) {
            try {
                linked = Linkage$.keep(281, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(281, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$281() {
        // Cell 282, row "1": the plugin for the product lore.
        Linkage$ linked = Linkage$.cells.get(282);
        if (linked == null) {
            try {
                linked = Linkage$.keep(282, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(282, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$282(String text, String other) {
        // Cell 283, row "72", type$90: (String, String) returning boolean. A true result replaces
        // the discount line with decodedStrings[12].
        Linkage$ linked = Linkage$.cells.get(283);
        if (linked == null) {
            try {
                linked = Linkage$.keep(283, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "72", type$90()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(283, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(text, other);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$90() {
        // Takes two Strings and returns boolean. Here it compares the discount text with
        // decodedStrings[11].
        Class<?>[] parameters = {String.class, String.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String site$283(String text, String target, String replacement) {
        // Cell 284, row "74", type$91: three Strings in, one out. It builds the discount line from
        // the row "73" template.
        Linkage$ linked = Linkage$.cells.get(284);
        if (linked == null) {
            try {
                linked = Linkage$.keep(284, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "74", type$91()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(284, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, target, replacement);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$91() {
        // The argument order is the template, then decodedStrings[13], then the transformed
        // discount text.
        Class<?>[] parameters = {String.class, String.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String site$284(Config.Menu.ProductsMenu productsMenu) {
        // Cell 285, row "73": the discount line template.
        Linkage$ linked = Linkage$.cells.get(285);
        if (linked == null) {
            try {
                linked = Linkage$.keep(285, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "73", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(285, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$285(Config.Menu menu) {
        // Cell 286, row "4": ProductsMenu for the discount line.
        Linkage$ linked = Linkage$.cells.get(286);
        if (linked == null) {
            try {
                linked = Linkage$.keep(286, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(286, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$286(Config config) {
        // Cell 287, row "3": Config.Menu for the discount line.
        Linkage$ linked = Linkage$.cells.get(287);
        if (linked == null) {
            try {
                linked = Linkage$.keep(287, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(287, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$287(TalleMexPlugin plugin) {
        // Cell 288, row "2": Config for the discount line.
        Linkage$ linked = Linkage$.cells.get(288);
        if (linked == null) {
            try {
                linked = Linkage$.keep(288, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(288, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$288() {
        // Cell 289, row "1": the plugin for the discount line.
        Linkage$ linked = Linkage$.cells.get(289);
        if (linked == null) {
            try {
                linked = Linkage$.keep(289, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(289, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$289(String text) {
        // Cell 290, row "12": the second transform of discountText.
        Linkage$ linked = Linkage$.cells.get(290);
        if (linked == null) {
            try {
                linked = Linkage$.keep(290, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(290, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$290(String text) {
        // Cell 291, row "12": the first transform of discountText, applied before site$289.
        Linkage$ linked = Linkage$.cells.get(291);
        if (linked == null) {
            try {
                linked = Linkage$.keep(291, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(291, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$291(StringBuilder builder) {
        // Cell 292, row "39": finishes the price lore value.
        Linkage$ linked = Linkage$.cells.get(292);
        if (linked == null) {
            try {
                linked = Linkage$.keep(292, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(292, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$292(StringBuilder builder, String text) {
        // Cell 293, row "38": appends decodedStrings[15] after the price.
        Linkage$ linked = Linkage$.cells.get(293);
        if (linked == null) {
            try {
                linked = Linkage$.keep(293, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(293, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$293(StringBuilder builder, String text) {
        // Cell 294, row "38": the first append of the price text.
        Linkage$ linked = Linkage$.cells.get(294);
        if (linked == null) {
            try {
                linked = Linkage$.keep(294, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(294, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$294(double value) {
        // Cell 295, row "75": turns the row "62" price into a String for the lore.
        Linkage$ linked = Linkage$.cells.get(295);
        if (linked == null) {
            try {
                linked = Linkage$.keep(295, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "75", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(295, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$295(Config.Menu.ProductsMenu productsMenu) {
        // Cell 296, row "76": the stock text for -1.
        Linkage$ linked = Linkage$.cells.get(296);
        if (linked == null) {
            try {
                linked = Linkage$.keep(296, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "76", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(296, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$296(Config.Menu menu) {
        // Cell 297, row "4": ProductsMenu for the -1 stock text.
        Linkage$ linked = Linkage$.cells.get(297);
        if (linked == null) {
            try {
                linked = Linkage$.keep(297, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(297, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$297(Config config) {
        // Cell 298, row "3": Config.Menu for the -1 stock text.
        Linkage$ linked = Linkage$.cells.get(298);
        if (linked == null) {
            try {
                linked = Linkage$.keep(298, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(298, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$298(TalleMexPlugin plugin) {
        // Cell 299, row "2": Config for the -1 stock text.
        Linkage$ linked = Linkage$.cells.get(299);
        if (linked == null) {
            try {
                linked = Linkage$.keep(299, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(299, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$299() {
        // Cell 300, row "1": the plugin for the -1 stock text.
        Linkage$ linked = Linkage$.cells.get(300);
        if (linked == null) {
            try {
                linked = Linkage$.keep(300, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(300, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$300(Config.Menu.ProductsMenu productsMenu) {
        // Cell 301, row "77": the stock text for zero.
        Linkage$ linked = Linkage$.cells.get(301);
        if (linked == null) {
            try {
                linked = Linkage$.keep(301, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "77", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(301, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$301(Config.Menu menu) {
        // Cell 302, row "4": ProductsMenu for the zero stock text.
        Linkage$ linked = Linkage$.cells.get(302);
        if (linked == null) {
            try {
                linked = Linkage$.keep(302, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(302, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$302(Config config) {
        // Cell 303, row "3": Config.Menu for the zero stock text.
        Linkage$ linked = Linkage$.cells.get(303);
        if (linked == null) {
            try {
                linked = Linkage$.keep(303, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(303, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$303(TalleMexPlugin plugin) {
        // Cell 304, row "2": Config for the zero stock text.
        Linkage$ linked = Linkage$.cells.get(304);
        if (linked == null) {
            try {
                linked = Linkage$.keep(304, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(304, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$304() {
        // Cell 305, row "1": the plugin for the zero stock text.
        Linkage$ linked = Linkage$.cells.get(305);
        if (linked == null) {
            try {
                linked = Linkage$.keep(305, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(305, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$305(StringBuilder builder) {
        // Cell 306, row "39": finishes the stock value for values other than 0 and -1.
        Linkage$ linked = Linkage$.cells.get(306);
        if (linked == null) {
            try {
                linked = Linkage$.keep(306, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(306, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$306(StringBuilder builder, String text) {
        // Cell 307, row "38": appends decodedStrings[18] after the stock number.
        Linkage$ linked = Linkage$.cells.get(307);
        if (linked == null) {
            try {
                linked = Linkage$.keep(307, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(307, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$307(StringBuilder builder, int value) {
        // Cell 308, row "70": appends the stock int.
        Linkage$ linked = Linkage$.cells.get(308);
        if (linked == null) {
            try {
                linked = Linkage$.keep(308, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "70", type$89()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(308, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$308(PaginatedGui gui, GuiItem item) {
        // Cell 309, row "57": adds a product item after the subcategory items.
        Linkage$ linked = Linkage$.cells.get(309);
        if (linked == null) {
            try {
                linked = Linkage$.keep(309, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "57", type$79()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(309, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static GuiItem site$309(ItemBuilder builder, GuiAction action) {
        // Cell 310, row "25": attaches the product click action.
        Linkage$ linked = Linkage$.cells.get(310);
        if (linked == null) {
            try {
                linked = Linkage$.keep(310, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "25", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(310, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, action);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseItemBuilder site$310(ItemBuilder builder, List lore) {
        // Cell 311, row "56": sets the product lore, the same setter row the subcategory items
        // use.
        Linkage$ linked = Linkage$.cells.get(311);
        if (linked == null) {
            try {
                linked = Linkage$.keep(311, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "56", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(311, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$311(List lore) {
        // Cell 312, row "23": transforms the filled product lore.
        Linkage$ linked = Linkage$.cells.get(312);
        if (linked == null) {
            try {
                linked = Linkage$.keep(312, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "23", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(312, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$312(List lore, Placeholder[] placeholders) {
        // Cell 313, row "41": fills the product lore with its three placeholders.
        Linkage$ linked = Linkage$.cells.get(313);
        if (linked == null) {
            try {
                linked = Linkage$.keep(313, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "41", type$71()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(313, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lore, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$313(PaginatedGui gui, Player player) {
        // Cell 314, row "103", type$92: (PaginatedGui, Player) returning void. It is the first
        // call in the product action.
        Linkage$ linked = Linkage$.cells.get(314);
        if (linked == null) {
            try {
                linked = Linkage$.keep(314, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "103", type$92()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(314, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$92() {
        // Shared by rows "103" and "78". Both take the gui and then the player.
        Class<?>[] parameters = {PaginatedGui.class, Player.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void site$314(Player player, Product product) {
        // Cell 315, row "104", type$93: (Player, Product) returning void. It runs second in the
        // product action.
        Linkage$ linked = Linkage$.cells.get(315);
        if (linked == null) {
            try {
                linked = Linkage$.keep(315, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "104", type$93()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(315, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$93() {
        // Player then Product, the same parameter order as handleClick.
        Class<?>[] parameters = {Player.class, Product.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void site$315(PaginatedGui gui, Player player) {
        // Cell 316, the last of the 317 cells, row "78": runs once at the end of open, after all
        // items exist.
        Linkage$ linked = Linkage$.cells.get(316);
        if (linked == null) {
            try {
                linked = Linkage$.keep(316, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "78", type$92()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(316, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
