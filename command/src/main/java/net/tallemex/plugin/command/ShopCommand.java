/*
 * Defines the webshop command and its aliases, which let a player with the webshop.open permission
 * open the category menu of the default server, the category menu of a named server, or the server
 * selection menu. A static initializer builds lookup tables once when the class loads: a table of
 * integer indexes, pieces cut from the class's recorded source file name, strings decrypted from
 * those pieces, and member descriptors copied from those strings. The bootstrap method turns one
 * descriptor, chosen by a numeric name, into a fixed method handle. The server handler reads its
 * name separator from the decrypted strings.
 */
package net.tallemex.plugin.command;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.gui.CategorySelectionGui;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation.Permission;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Default;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.SubCommand;

import org.bukkit.entity.Player;

@Command(value = "webshop", alias = {"webstore", "store", "sitemarket", "webmarket"})
public class ShopCommand extends BaseCommand {
    // Holds the pieces cut from the source file name; decryptStrings reads them as ciphertext and
    // key pairs and then sets this to null, so it is only usable during class initialization.
    private static String[]  encryptedParts//
            ;

    // Owning plugin, the source of the server manager, category menus, server selection menu and
    // configured messages used by the handlers.
    private final TalleMexPlugin plugin;

    // Fifteen member descriptors copied from the decrypted strings; bootstrap picks one by parsing
    // its name argument as an index.
    private static String[] callSiteTargets//
            ;

    // Field types for getter and setter handles, indexed by the third descriptor part; it holds
    // only TalleMexPlugin.class at index zero.
    private static Class[] fieldTypes//
            ;
    // Index table filled by initConstants; array indexes in this class go through it, and
    // constants[i] is not always i, for example constants[3] is 2 and constants[7] is 8.
    private static int[] constants//
            ;

    // Seventeen decrypted strings; index 0 separates server name arguments and index 1 splits call
    // site descriptors.
    private static String[] strings//
            ;

    public ShopCommand(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    // Resolves the default server id to a server through the server manager, uses that server as
    // the key into the category menu map, and opens the resulting menu for the sender.
    @Default
    @Permission("webshop.open")
    public void defaultCommand(Player sender) {
        // Opens the category menu of the default server
        CategorySelectionGui gui = this.plugin.getCategoryMap().get(this.plugin.getServerManager().getServer(this.plugin.getDefaultServerId()));
        gui.open(sender);
    }

    @SubCommand(value = "server", alias = "sunucu")
    @Permission("webshop.open")
    public void serverCommand(Player sender, List<String> args) {
        // Joins every argument with the separator in strings[0] into one server name, so a name
        // given as several arguments is rebuilt; an empty argument list gives an empty name.
        String serverName = String.join(strings[constants[0]], args);
        // Check server is exists
        if (isNull(this.plugin.getServerManager().getServer(serverName))) {
            // An unknown name only gets the configured not-found message and no menu is opened.
            sender.sendMessage(this.plugin.getConfig().getMessages().getServerNotFound());
        } else {
            // Open with your server name..
            CategorySelectionGui gui = this.plugin.getCategoryMap().get(this.plugin.getServerManager().getServer(serverName));
            gui.open(sender);
        }
    }

    @SubCommand(value = "servers", alias = "sunucular")
    @Permission("webshop.open")
    public void serversCommand(Player sender) {
        // Opens the server selection menu
        this.plugin.getServerSelectionGui().open(sender);
    }

    static {
        // initConstants must run first because every later step indexes through constants;
        // decryptStrings needs the parts loaded just before it, and initCallSiteTargets copies
        // from strings, so this order cannot change.
        initConstants();
        loadEncryptedParts();
        decryptStrings();
        initCallSiteTargets();
    }

    // Small comparison wrappers used by bootstrap and decryptXor in place of inline operators.
    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean equalsInt(int a, int b) {
        return a == b;
    }

    // Derives the key by hashing the UTF-8 key text, Base64-decodes the input, decrypts it in mode
    // constants[3], which is 2, Cipher.DECRYPT_MODE, and reads the bytes back as UTF-8; any
    // failure prints the stack trace and yields null.
    private static String decryptAes(String test, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(test.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Same steps as decryptAes but with DES, whose key is cut to the first constants[7], which is
    // 8, bytes of the digest.
    private static String decryptDes(String test, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(test.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input to text, then XORs each character with the key character at the
    // same position modulo the key length, so the key repeats; with a three-character key,
    // character 4 uses key character 1. It has no catch, so a failure throws.
    private static String decryptXor(String test, String key) {
        String decodedString = new String(Base64.getDecoder().decode(test.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedKey = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // i and j start at 0 and advance together; j bounds the loop and i picks the key
        // character.
        for (int i = constants[0], j = i, length = (decodedString.toCharArray()).length; lessThan(j, length); i++, j++) {
            decodedKey.append((char) (decodedString.toCharArray()[j] ^ keyChars[i % keyChars.length]));
        }
        return String.valueOf(decodedKey);
    }

    // Same hash, Base64 and decrypt steps as decryptAes, with the algorithm named in its own key
    // spec and cipher lookup; failures likewise print and return null.
    private static String decryptDefault(String test, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(test.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Fills the 17 string slots; the first five take consecutive encryptedParts as ciphertext then
    // key (parts 0 and 1, then 2 and 3, up to 8 and 9), and the rest decrypt literal arguments.
    private static void decryptStrings() {
        strings = new String[constants[17]];
        // Indexes resolve through constants, so this writes strings[0] from parts 0 and 1, and the
        // next line writes strings[1] from parts 2 and 3.
        strings[constants[0]] = decryptDefault(encryptedParts[constants[0]], encryptedParts[constants[1]]);
        strings[constants[1]] = decryptDes(encryptedParts[constants[3]], encryptedParts[constants[2]]);
        strings[constants[3]] = decryptAes(encryptedParts[constants[4]], encryptedParts[constants[5]]);
        strings[constants[2]] = decryptAes(encryptedParts[constants[9]], encryptedParts[constants[10]]);
        strings[constants[4]] = decryptDes(encryptedParts[constants[7]], encryptedParts[constants[12]]);
        strings[constants[5]] = decryptXor("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decryptDefault("", "");
        strings[constants[7]] = decryptAes("", "");
        strings[constants[12]] = decryptAes("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[13]] = decryptDefault("", "");
        strings[constants[14]] = decryptXor("", "");
        strings[constants[8]] = decryptXor("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[16]] = decryptAes("", "");
        // Drops the raw parts once decoded; a second run would fail on the null array.
        encryptedParts = null;
    }

    // Entries 0, 1, 4, 5, 16 and 17 equal their index, while the others are permuted, such as
    // constants[2] = 3 and constants[6] = 15.
    private static void initConstants() {
        constants = new int[18];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 15;
        constants[7] = 8;
        constants[8] = 13;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 10;
        constants[12] = 9;
        constants[13] = 11;
        constants[14] = 12;
        constants[15] = 14;
        constants[16] = 16;
        constants[17] = 17;
    }

    // Copies strings 2 through 16 into a 15-slot array under permuted indexes, for example
    // callSiteTargets[4] = strings[2] and callSiteTargets[1] = strings[3], then sets up the single
    // field type bootstrap can use.
    private static void initCallSiteTargets() {
        callSiteTargets = new String[constants[6]];
        callSiteTargets[constants[4]] = strings[constants[3]];
        callSiteTargets[constants[1]] = strings[constants[2]];
        callSiteTargets[constants[7]] = strings[constants[4]];
        callSiteTargets[constants[8]] = strings[constants[5]];
        callSiteTargets[constants[9]] = strings[constants[9]];
        callSiteTargets[constants[2]] = strings[constants[10]];
        callSiteTargets[constants[3]] = strings[constants[7]];
        callSiteTargets[constants[11]] = strings[constants[12]];
        callSiteTargets[constants[5]] = strings[constants[11]];
        callSiteTargets[constants[12]] = strings[constants[13]];
        callSiteTargets[constants[14]] = strings[constants[14]];
        callSiteTargets[constants[13]] = strings[constants[8]];
        callSiteTargets[constants[0]] = strings[constants[15]];
        callSiteTargets[constants[10]] = strings[constants[6]];
        callSiteTargets[constants[15]] = strings[constants[16]];
        fieldTypes = new Class[constants[1]];
        fieldTypes[constants[0]] = TalleMexPlugin.class;
    }

    // Reads the encrypted string parts from this class's source file name
    private static void loadEncryptedParts() {
        // Element 0 of a fresh exception's stack trace is this method's own frame, so the file
        // name is the one recorded for this class.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // Keeps the span from one character past the indexOf position up to the lastIndexOf
        // position, and splits it into the parts decryptStrings consumes.
        encryptedParts = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf("")).split("");
    }

    // Resolves an encoded member reference into a constant call site
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String method, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        // The name argument is a decimal index into callSiteTargets; the descriptor is split on
        // strings[1] into a class name, a member name, a third part, and a fourth part whose
        // length alone picks the handle kind.
        try {
            String[] parts = callSiteTargets[Integer.parseInt(method)].split(strings[constants[1]]);
            Class<?> clazz = Class.forName(parts[constants[0]]);
            String binaryMethod = parts[constants[1]];
            MethodHandle handle = null;
            int length = parts[constants[2]].length();
            // Lengths 0 to 2 mean a method whose descriptor is the third part: length 2 gives a
            // virtual method, while 0 or 1 gives a static one.
            if (lessOrEqual(length, constants[3])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[3]], ShopCommand.class.getClassLoader());
                if (equalsInt(length, constants[3])) {
                    handle = lookup.findVirtual(clazz, binaryMethod, methodType);
                } else {
                    handle = lookup.findStatic(clazz, binaryMethod, methodType);
                }
            } else {
                // Longer lengths mean field accessors typed by fieldTypes at the third part's
                // index: 3 gives an instance getter, 4 a static getter, 5 an instance setter, and
                // anything longer a static setter.
                Class fieldType = fieldTypes[Integer.parseInt(parts[constants[3]])];
                if (equalsInt(length, constants[2])) {
                    handle = lookup.findGetter(clazz, binaryMethod, fieldType);
                } else if (equalsInt(length, constants[4])) {
                    handle = lookup.findStaticGetter(clazz, binaryMethod, fieldType);
                } else if (equalsInt(length, constants[5])) {
                    handle = lookup.findSetter(clazz, binaryMethod, fieldType);
                } else {
                    handle = lookup.findStaticSetter(clazz, binaryMethod, fieldType);
                }
            }
            // A ConstantCallSite binds the handle permanently, so each call site is linked once.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            // Any lookup or parse failure is printed and null is returned instead of a call site.
            e.printStackTrace();
            return null;
        }
    }
}
