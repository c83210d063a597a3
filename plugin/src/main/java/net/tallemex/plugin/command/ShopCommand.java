/*
 * Registers the webshop command and its aliases with the bundled command framework, with a default
 * action and two subcommands that open category or server GUIs for a player. Each step that
 * reaches the plugin, its servers, config or GUIs goes through a private static helper. On first
 * use, that helper links a ConstantCallSite through bootstrap and caches the site, or the linkage
 * error, in its own Linkage cell. The static initializer must run its four steps in order.
 * constants feeds every index, initFileStrings fills encoded, initDecoded turns encoded into
 * decoded and then drops it, and initLinkTargets copies decoded entries into linkTargets, which
 * bootstrap splits when a site is linked.
 */
package net.tallemex.plugin.command;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.gui.CategorySelectionGui;
import net.tallemex.plugin.gui.ServerSelectionGui;
import net.tallemex.plugin.server.Server;
import net.tallemex.plugin.server.ServerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation.Permission;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Default;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

@Command(value = "webshop",
        alias = {
                "webstore",
                "store",
                "sitemarket",
                "webmarket"
        }
)
public class ShopCommand extends BaseCommand {
    // Set once by the constructor; the command methods hand this instance to helpers typed
    // ShopCommand to TalleMexPlugin rather than reading the field themselves.
    private final TalleMexPlugin plugin;

    public ShopCommand(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Opens the shop
     * @param player Player
     */
    @Default
    @Permission("webshop.open")
    public void defaultCommand(final Player player) {
        // Read from the innermost call outward: a TalleMexPlugin yields a ServerManager and an
        // int, those pick a Server, and a second TalleMexPlugin yields a Map keyed by that Server.
        // The value found is cast to CategorySelectionGui and opened for the player. If the map
        // has no entry, the cast passes null through and openCategory receives a null GUI.
        openCategory((CategorySelectionGui) mapGet(getCategories(getPlugin(this)), getServer(getServerManager(getPluginForServer(this)), getServerIndex(getPluginForIndex(this)))), player);
    }

    /**
     * Opens the server selection GUI
     * @param player Player
     */
    @SubCommand(value = "servers", alias = "sunucular")
    @Permission("webshop.open")
    public void serversCommand(Player player) {
        // Two linked steps: a ServerSelectionGui is obtained from the plugin, then opened for the
        // player.
        openServerSelectionGui(getServerSelectionGui(getPluginForServerGui(this)), player);
    }

    /**
     * Opens designated server's shop if exists
     * @param player Player
     * @param args Args
     */
    @SubCommand(value = "server", alias = "sunucu")
    @Permission("webshop.open")
    public void serverCommand(Player player, List<String> args) {
        // The argument list is joined with the separator held in decoded[0] (constants[0] is 0),
        // so a name typed as several words becomes one string before lookup.
        String serverName = joinArgs(decoded[constants[0]], args);
        // The ServerManager comes from the plugin, and the joined name is resolved to a Server, or
        // null when nothing matches.
        Server server = getServerByName(getServerManagerForName(getPluginForName(this)), serverName);
        // On a null result the player only receives a configured message string and no GUI is
        // opened.
        if (isNull(server)) {
            sendMessage(player, getMessage(getMessages(getConfig(getPluginForMessage(this)))));
            return;
        }
        // The server is resolved again by name through separate cells (25 and 26) instead of
        // reusing the earlier result, then used as the key into the plugin's category map before
        // opening.
        openCategoryGuiForArg((CategorySelectionGui) mapGetCategory(getCategoriesForServer(getPluginForCategory(this)), getServerForArg(getServerManagerForArg(getPluginForArg(this)), serverName)), player);
    }

    // Filled by initConstants before anything else; every array index in the static code is read
    // from here instead of being written as a literal.
    private static int[] constants;
    // Field types for field-kind link targets; bootstrap indexes it with the number in the fourth
    // part of a target entry.
    private static Class[] linkClasses;
    // One entry per linkable member, indexed by the numeric call-site name that bootstrap parses.
    private static String[] linkTargets;
    // Split pieces read from the source file name; consumed in pairs by initDecoded and set to
    // null afterwards.
    private static String[] encoded;
    // Strings recovered at class load; entry 0 is the argument separator, entry 1 the field
    // separator for link targets, and the rest supply linkTargets.
    private static String[] decoded;

    static {
        // Order matters: each later step indexes through constants, initDecoded reads encoded, and
        // initLinkTargets copies from decoded.
        initConstants();
        initFileStrings();
        initDecoded();
        initLinkTargets();
    }

    // Index table used by the string decoding and call-site linking below
    private static void initConstants() {
        // Eighteen slots, one per index used elsewhere; for example constants[17] is 17 and sizes
        // decoded, and constants[6] is 15 and sizes linkTargets.
        constants = new int[18];
        // Shifts bind tighter than &: 0xA8^0xA9 is 1, shifted gives 2; 0x4F^0x46 is 9, ~9 is -10,
        // shifted gives -20; 2 & -20 is 0, so constants[0] is 0.
        constants[0] = (0xA8^0xA9)<<1&~(0x4F^0x46)<<1;
        constants[1] = 0x1;
        constants[2] = 0x3;
        // Worked values of the shifted entries: [3] is 2, [4] is 4, [5] is 0x10^0x15 = 5, [8] is
        // 12, [10] is 6, [11] is 8 and [16] is 16.
        constants[3] = 0x1<<0x1;
        constants[4] = 0x1<<(0x1<<0x1);
        constants[5] = 0x10^0x15;
        constants[6] = 15;
        constants[7] = 14;
        constants[8] = 0x3<<(0x1<<0x1);
        constants[9] = 9;
        constants[10] = 0x3<<0x1;
        constants[11] = 0x1<<0x3;
        constants[12] = 7;
        constants[13] = 13;
        constants[14] = 10;
        constants[15] = 11;
        constants[16] = 0x1<<(0x1<<(0x1<<0x1));
        constants[17] = 17;
    }

    private static boolean equals(int int_11, int int_12) {
        return int_11 == int_12;
    }

    // Drives the loop bound in decryptXor, comparing the running position with the decoded length.
    private static boolean lessThan(int int_0, int int_1) {
        return int_0 < int_1;
    }

    private static boolean lessOrEqual(int int_14, int int_15) {
        return int_14 <= int_15;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(final String string, final String singleKey) {
        // state[0] is the key position, state[1] the text length, state[2] the text position and
        // state[3] the current character; the key position is reduced modulo the key length on
        // each use.
        final int[] state = new int[4];
        // The Base64 bytes are read back as UTF-8 text, so the XOR works on chars, not raw bytes;
        // input that is not valid Base64 makes the decoder throw IllegalArgumentException.
        final String base64Decoded = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = singleKey.toCharArray();
        state[0] = constants[0];
        final char[] cArray = base64Decoded.toCharArray();
        state[1] = cArray.length;
        state[2] = constants[0];
        while (lessThan(state[2], state[1])) {
            state[3] = cArray[state[2]];
            // Worked example: with a three-char key, text char 4 is XORed with key char 4 % 3 = 1,
            // so the key repeats every three chars. A key with no chars makes the modulo throw
            // ArithmeticException once the text is non-empty.
            stringBuilder.append((char) (state[3] ^ charArray[state[0] % charArray.length]));
            ++state[0];
            ++state[2];
        }
        return String.valueOf(stringBuilder);
    }

    // The key text is hashed and the digest bytes used directly as the AES key; the Base64
    // ciphertext is decrypted and read as UTF-8.
    private static String decryptAes(String in, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            final Cipher cipher = Cipher.getInstance("AES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String in, String key) {
        try {
            // The digest is cut to its first constants[11] = 8 bytes, the key length DES takes;
            // the rest of the digest is discarded.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Same hash-key, decrypt, UTF-8 shape as decryptAes and decryptDes, and likewise prints any
    // exception and returns null.
    private static String decryptDefault(String in, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Every slot 0 through 16 of the 17-entry array is written below, so no decoded entry stays
    // null unless its decrypt call returned null.
    private static void initDecoded() {
        decoded = new String[constants[17]];
        // Pieces are taken as (ciphertext, key) pairs: decoded[0] uses encoded[0] with key
        // encoded[1], and decoded[1] uses encoded[2] with key encoded[3].
        decoded[constants[0]] = decryptXor(encoded[constants[0]],encoded[constants[1]]);
        decoded[constants[1]] = decryptDes(encoded[constants[3]],encoded[constants[2]]);
        decoded[constants[3]] = decryptAes(encoded[constants[4]],encoded[constants[5]]);
        decoded[constants[2]] = decryptDes(encoded[constants[10]],encoded[constants[12]]);
        decoded[constants[4]] = decryptAes(encoded[constants[11]],encoded[constants[9]]);
        decoded[constants[5]] = decryptXor(encoded[constants[14]],encoded[constants[15]]);
        // From index 6 on, the entries are computed from literal arguments instead of from
        // encoded.
        decoded[constants[10]] = decryptDes("", "");
        decoded[constants[12]] = decryptXor("", "");
        decoded[constants[11]] = decryptAes("", "");
        decoded[constants[9]] = decryptAes("", "");
        decoded[constants[14]] = decryptXor("", "");
        decoded[constants[15]] = decryptDefault("", "");
        decoded[constants[8]] = decryptXor("", "");
        decoded[constants[13]] = decryptDes("", "");
        decoded[constants[7]] = decryptXor("", "");
        decoded[constants[6]] = decryptDes("", "");
        decoded[constants[16]] = decryptDes("", "");
        // Releases the split file-name pieces; initDecoded must therefore run exactly once, and
        // nothing later may read encoded.
        encoded = null;
    }

    private static void initLinkTargets() {
        // Fifteen slots, and the assignments below write each index 0 through 14 once, mapping
        // decoded entries 3 through 16 plus 2 into a different order.
        linkTargets = new String[constants[6]];
        linkTargets[constants[7]] = decoded[constants[3]];
        linkTargets[constants[0]] = decoded[constants[2]];
        linkTargets[constants[5]] = decoded[constants[4]];
        linkTargets[constants[8]] = decoded[constants[5]];
        linkTargets[constants[9]] = decoded[constants[10]];
        linkTargets[constants[11]] = decoded[constants[12]];
        linkTargets[constants[13]] = decoded[constants[11]];
        linkTargets[constants[4]] = decoded[constants[9]];
        linkTargets[constants[1]] = decoded[constants[14]];
        linkTargets[constants[14]] = decoded[constants[15]];
        linkTargets[constants[15]] = decoded[constants[8]];
        linkTargets[constants[2]] = decoded[constants[13]];
        linkTargets[constants[3]] = decoded[constants[7]];
        linkTargets[constants[12]] = decoded[constants[6]];
        linkTargets[constants[10]] = decoded[constants[16]];

        // A single class, TalleMexPlugin, so any field-kind entry must name index 0 as its field
        // type.
        linkClasses = new Class[constants[1]];
        linkClasses[constants[0]] = TalleMexPlugin.class;
    }

    // Resolves a call site: the name is an index into linkTargets, whose entry holds owner, member name, kind and descriptor
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
        final MethodHandle methodHandle;
        final int[] kind = new int[1];
        try{
            // The call-site name must parse as an int within linkTargets; the entry is split on
            // decoded[1] into owner class, member name, kind marker and descriptor or field-type
            // index.
            final String[] split = linkTargets[Integer.parseInt(name)].split(decoded[constants[1]]);
            final Class targetClass = Class.forName(split[constants[0]]);
            final String targetName = split[constants[1]];
            MethodType targetMethodType;

            // Only the length of the third part matters, not its characters; that length selects
            // the member kind.
            kind[0] = split[constants[2]].length();
            // Lengths 0 to 2 are methods: the fourth part is parsed as a method descriptor with
            // this class's loader, and length 2 means virtual while 0 or 1 means static.
            if (lessOrEqual(kind[0], constants[3])) {
                targetMethodType = MethodType.fromMethodDescriptorString(split[constants[3]], ShopCommand.class.getClassLoader());
                if (equals(kind[0], constants[3])) {
                    methodHandle = lookup.findVirtual(targetClass, targetName, targetMethodType);
                } else {
                    methodHandle = lookup.findStatic(targetClass, targetName, targetMethodType);
                }
            }
            else {
                // Lengths above 2 are fields: the fourth part is an index into linkClasses giving
                // the field's type.
                final Class fieldClass = linkClasses[Integer.parseInt(split[constants[3]])];
                // Worked mapping: length 3 is an instance getter, 4 a static getter, 5 an instance
                // setter, and any longer length a static setter.
                if (equals(kind[0], constants[2])) {
                    methodHandle = lookup.findGetter(targetClass, targetName, fieldClass);
                }
                else if (equals(kind[0], constants[4])) {
                    methodHandle = lookup.findStaticGetter(targetClass, targetName, fieldClass);
                }
                else if (equals(kind[0], constants[5])) {
                    methodHandle = lookup.findSetter(targetClass, targetName, fieldClass);
                }
                else {
                    methodHandle = lookup.findStaticSetter(targetClass, targetName, fieldClass);
                }
            }
            // A ConstantCallSite never retargets, so each cell keeps the member resolved on the
            // first link for the life of the class.
            return new ConstantCallSite(methodHandle);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initFileStrings() {
        // Element constants[0] = 0 of a fresh stack trace is the frame of this method, so the file
        // name read is the one recorded for this class.
        final String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        encoded = fileName.substring(fileName.indexOf("")+constants[1],fileName.lastIndexOf("")).split("");
    }

    // Call-site helpers, each linked lazily through the bootstrap method and cached in its own cell

    private static Object mapGet(Map map, Object key) {
        // Cell 0; every helper below follows this pattern: read the cell, link on first use and
        // store the result or the LinkageError, then invoke the cached site's target.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                // Linkage.keep publishes only the first value for a cell, so threads that race
                // here all end up with the same site.
                linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact static types of the site, hence the casts on the
            // arguments' declared types and on the result.
            return (Object)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(map, key);
        } catch (Throwable throwable) {
            // Throwables from the target propagate unchanged, including checked ones, through
            // Linkage.pass.
            throw Linkage.pass(throwable);
        }
    }

    // Cell 1 caches the handle of a static method of this class with bootstrap's signature, shared
    // by all other cells as the linker.
    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(ShopCommand.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                // Reflective lookup failures become the matching LinkageError so that they can be
                // stored and rethrown like any other linkage failure.
                linkage = Linkage.keep(1, null, Linkage.failure(exception));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        // A stored error is rethrown here on every call, so a failed lookup fails each later link
        // the same way.
        return (java.lang.invoke.MethodHandle)linkage.get();
    }

    // Lookup, name and MethodType: the three values Linkage.site passes when it calls the linker.
    private static MethodType bootstrapType() {
        Class<?>[] types = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, types);
    }

    // Shared by cells 0 and 22; both take a Map and a key and return the stored Object.
    private static MethodType mapGetType() {
        Class<?>[] types = {Map.class, Object.class};
        return MethodType.methodType(Object.class, types);
    }

    // Cell 2; the target takes the plugin and returns a raw Map that defaultCommand uses with
    // Server keys.
    private static Map getCategories(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", categoriesType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        try {
            return (Map)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Also used by cell 23, so both category lookups link to targets of the same shape.
    private static MethodType categoriesType() {
        Class<?>[] types = {TalleMexPlugin.class};
        return MethodType.methodType(Map.class, types);
    }

    // Cell 3; the target takes this command and returns its TalleMexPlugin.
    private static TalleMexPlugin getPlugin(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Shared by every cell that turns a ShopCommand into a TalleMexPlugin: 3, 6, 8, 12, 16, 21, 24
    // and 27.
    private static MethodType pluginType() {
        Class<?>[] types = {ShopCommand.class};
        return MethodType.methodType(TalleMexPlugin.class, types);
    }

    // Cell 4; takes the manager and an int, both supplied by the chain in defaultCommand.
    private static Server getServer(ServerManager manager, int index) {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            // The int parameter stays primitive here because invokeExact would reject a boxed
            // Integer against this site type.
            return (Server)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(manager, index);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // The int parameter stays primitive in the type so that it matches the primitive argument
    // passed in getServer.
    private static MethodType serverType() {
        Class<?>[] types = {ServerManager.class, int.class};
        return MethodType.methodType(Server.class, types);
    }

    // Cell 5; a separate cell from 15 and 26 even though all three link the same shape.
    private static ServerManager getServerManager(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            return (ServerManager)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Shared by cells 5, 15 and 26.
    private static MethodType serverManagerType() {
        Class<?>[] types = {TalleMexPlugin.class};
        return MethodType.methodType(ServerManager.class, types);
    }

    // Cell 6; feeds getServerManager in defaultCommand.
    private static TalleMexPlugin getPluginForServer(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 7; the int returned selects the Server that getServer looks up.
    private static int getServerIndex(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverIndexType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        try {
            // The site returns a primitive int, so the cast must be to int and not to Integer for
            // invokeExact to match.
            return (int)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType serverIndexType() {
        Class<?>[] types = {TalleMexPlugin.class};
        return MethodType.methodType(int.class, types);
    }

    // Cell 8; feeds getServerIndex in defaultCommand.
    private static TalleMexPlugin getPluginForIndex(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 9; returns nothing, so the invoke result is not cast.
    private static void openCategory(CategorySelectionGui gui, HumanEntity player) {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", openCategoryType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(gui, player);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Shared by cells 9 and 28; takes HumanEntity, which a Player satisfies.
    private static MethodType openCategoryType() {
        Class<?>[] types = {CategorySelectionGui.class, HumanEntity.class};
        return MethodType.methodType(void.class, types);
    }

    // Cell 10; used only by serversCommand.
    private static void openServerSelectionGui(ServerSelectionGui gui, HumanEntity player) {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", openServerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(gui, player);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // The GUI parameter is ServerSelectionGui, not CategorySelectionGui, so this site cannot share
    // cell 9's shape.
    private static MethodType openServerType() {
        Class<?>[] types = {ServerSelectionGui.class, HumanEntity.class};
        return MethodType.methodType(void.class, types);
    }

    // Cell 11; the target takes the plugin and returns its server-selection GUI.
    private static ServerSelectionGui getServerSelectionGui(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverSelectionType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        }
        try {
            return (ServerSelectionGui)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Used only by cell 11.
    private static MethodType serverSelectionType() {
        Class<?>[] types = {TalleMexPlugin.class};
        return MethodType.methodType(ServerSelectionGui.class, types);
    }

    // Cell 12; feeds getServerSelectionGui in serversCommand.
    private static TalleMexPlugin getPluginForServerGui(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 13; takes a separator and an Iterable and returns one String, the shape serverCommand
    // uses to join arguments.
    private static String joinArgs(CharSequence charSequence, Iterable iterable) {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", joinArgsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(charSequence, iterable);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Raw Iterable is used so that the List of arguments matches without generics in the site
    // type.
    private static MethodType joinArgsType() {
        Class<?>[] types = {CharSequence.class, Iterable.class};
        return MethodType.methodType(String.class, types);
    }

    // Cell 14; gives the result that serverCommand checks for null.
    private static Server getServerByName(ServerManager manager, String name) {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverByNameType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        }
        try {
            return (Server)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(manager, name);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Shared by cells 14 and 25.
    private static MethodType serverByNameType() {
        Class<?>[] types = {ServerManager.class, String.class};
        return MethodType.methodType(Server.class, types);
    }

    // Cell 15; feeds getServerByName.
    private static ServerManager getServerManagerForName(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        }
        try {
            return (ServerManager)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 16; feeds getServerManagerForName.
    private static TalleMexPlugin getPluginForName(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 17; declared for CommandSender, which the Player argument satisfies.
    private static void sendMessage(CommandSender commandSender, String string) {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", sendMessageType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(commandSender, string);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Used only by cell 17.
    private static MethodType sendMessageType() {
        Class<?>[] types = {CommandSender.class, String.class};
        return MethodType.methodType(void.class, types);
    }

    // Cell 18; takes a Config.Messages and returns the text sent when no server matches.
    private static String getMessage(Config.Messages messages) {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", messageType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(messages);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Used only by cell 18.
    private static MethodType messageType() {
        Class<?>[] types = {Config.Messages.class};
        return MethodType.methodType(String.class, types);
    }

    // Cell 19; the middle step from Config to its Messages.
    private static Config.Messages getMessages(Config config) {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configMessagesType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        }
        try {
            return (Config.Messages)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(config);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Used only by cell 19.
    private static MethodType configMessagesType() {
        Class<?>[] types = {Config.class};
        return MethodType.methodType(Config.Messages.class, types);
    }

    // Cell 20; the first step from the plugin to its Config.
    private static Config getConfig(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        }
        try {
            return (Config)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Used only by cell 20.
    private static MethodType configType() {
        Class<?>[] types = {TalleMexPlugin.class};
        return MethodType.methodType(Config.class, types);
    }

    // Cell 21; starts the message chain in serverCommand.
    private static TalleMexPlugin getPluginForMessage(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 22; same shape as mapGet, but linked and cached on its own.
    private static Object mapGetCategory(Map map, Object key) {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(22, null, error);
            }
        }
        try {
            return (Object)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(map, key);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 23; the category map used in serverCommand.
    private static Map getCategoriesForServer(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", categoriesType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(23, null, error);
            }
        }
        try {
            return (Map)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 24; feeds getCategoriesForServer.
    private static TalleMexPlugin getPluginForCategory(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(24, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 25; resolves the name a second time for the category key in serverCommand.
    private static Server getServerForArg(ServerManager manager, String name) {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverByNameType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(25, null, error);
            }
        }
        try {
            return (Server)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(manager, name);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 26; feeds getServerForArg.
    private static ServerManager getServerManagerForArg(TalleMexPlugin plugin) {
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(26, null, error);
            }
        }
        try {
            return (ServerManager)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 27; feeds getServerManagerForArg.
    private static TalleMexPlugin getPluginForArg(ShopCommand command) {
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(27, null, error);
            }
        }
        try {
            return (TalleMexPlugin)((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(command);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Cell 28, the last of the 29 cells; opens the category GUI found for the named server.
    private static void openCategoryGuiForArg(CategorySelectionGui gui, HumanEntity player) {
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", openCategoryType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(28, null, error);
            }
        }
        try {
            ((java.lang.invoke.CallSite)linkage.get()).getTarget().invokeExact(gui, player);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Holds a linked value or the error raised while linking it, one cell per call site
    private static final class Linkage {
        /**
         * Either a CallSite or MethodHandle in value, or a LinkageError in error; keep is always
         * called with one of the two null.
         */
        private final Object value;
        private final LinkageError error;
        /**
         * Twenty-nine cells, indexed 0 through 28, one per helper plus the shared linker handle in
         * cell 1.
         */
        private static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(29);
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet only fills an empty cell, so the first stored result wins; reading the
            // cell back returns that winner even when this call lost the race.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored LinkageError each time rather than retrying the link.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Calls the linker with lookup, name and type, then checks that the result is a CallSite
         * whose target type equals the requested type (args[2]).
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Requires the linker to take at least two parameters with a Lookup first, then invokes it
         * and passes the result through an identity handle for the class in args[2], which
         * converts or rejects it against that type.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)args[2]).invoke(bootstrap.invokeWithArguments(args));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * A LinkageError cause is returned as is; otherwise the exception type picks the error:
         * NoSuchMethodException gives NoSuchMethodError, NoSuchFieldException gives
         * NoSuchFieldError, IllegalAccessException gives IllegalAccessError, and anything else
         * gives IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError)exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }
            // The new error keeps the underlying cause if there is one, else the reflective
            // exception itself.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        // Rethrows any throwable without wrapping it
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // The cast to T is erased, so any throwable, checked or not, leaves here unwrapped;
            // the RuntimeException return type only lets callers write throw pass(t), and the
            // method never returns.
            throw (T) throwable;
        }
    }
}
