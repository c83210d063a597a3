/*
 * Registers the webshop command and its aliases, with three player handlers that open a category
 * selection GUI for a chosen server or the server selection GUI. The handlers never touch plugin
 * members directly. Each call goes through a private static helper that, on first use, resolves a
 * method handle through bootstrap from an entry in callSiteTable, then caches the call site or the
 * linkage error in Linkage.cells. The static initializer must run in this order: constants first,
 * then the encoded strings read from the source file name, then their decryption into
 * decodedStrings, then the copy into callSiteTable.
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

@Command(
        value = "webshop",
        alias = {
                "webstore",
                "store",
                "sitemarket",
                "webmarket"
        }
)
public class WebShopCommand extends BaseCommand {
    // Set once by the constructor; the handlers reach it only through the getPlugin helpers, whose
    // targets come from the call site table.
    private final TalleMexPlugin plugin;

    public WebShopCommand(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    // Both this handler and the two subcommands require the same permission node.
    @Permission(value = "webshop.open")
    @Default
    public void defaultCommand(Player player) {
        // Reads inside out: an int from the plugin, a Server from a ServerManager at that int,
        // then an Object from the plugin's Map keyed by that Server, cast to the GUI type. A
        // missing key gives whatever the map helper returns, and the cast passes null through to
        // openCategoryGui.
        CategorySelectionGui categorySelectionGui = (CategorySelectionGui) getMapEntry(getPluginMap(getPlugin(this)),
                getServer(getServerManager(getPluginAgain(this)), getSelectedIndex(getPluginThird(this))));
        // The Player is passed as a HumanEntity, matching the exact type the open helper links
        // against.
        openCategoryGui(categorySelectionGui, player);
    }

    @SubCommand(
            value = "server",
            alias = "sunucu"
    )
    @Permission(value = "webshop.open")
    public void serverCommand(Player player, List<String> args) {
        // The helper takes a CharSequence and an Iterable, and its result is one name built from
        // the first decoded string and all subcommand arguments.
        String serverName = formatServerName(decodedStrings[constants[0]], args);

        // A null Server means the name matched nothing, and the handler stops after telling the
        // player.
        Server server = findServer(getServerManagerAgain(getPluginFourth(this)), serverName);

        if (isNull(server)) {
            // The message text comes from the plugin's Config via its Messages section, and is
            // sent to the player as a CommandSender.
            sendMessage(player, getMessage(getMessages(getConfig(getPluginFifth(this)))));
            return;
        }

        // The Server is looked up a second time by the same name through separate cells (22, 23,
        // 24), rather than reusing the value checked above.
        CategorySelectionGui categorySelectionGui = (CategorySelectionGui) getMapEntryAgain(getPluginMapAgain(getPluginSixth(this)),
                findServerAgain(getServerManagerThird(getPluginSeventh(this)), serverName));
        openCategoryGuiAgain(categorySelectionGui, player);
    }

    @Permission(value = "webshop.open")
    @SubCommand(
            alias = "sunucular",
            value = "servers"
    )
    public void serversCommand(Player player) {
        // The server GUI comes straight from the plugin with no server argument, so this
        // subcommand takes no input beyond the player.
        openServerGui(getServerSelectionGui(getPluginEighth(this)), player);
    }

    // An index table: code reads constants[k] instead of a literal. The values are 0 to 17 in a
    // shuffled order, for example constants[3] is 2 and constants[2] is 3, so each use must be
    // traced through initConstants.
    private static int[] constants;

    // Holds 17 decrypted strings. Index 0 feeds serverCommand, index 1 is the separator bootstrap
    // splits table entries on, and indices 2 to 16 are copied into callSiteTable.
    private static String[] decodedStrings;

    // Pieces taken from the source file name; initDecodedStrings sets it to null once they are
    // decrypted.
    private static String[] encodedStrings;
    // Field types for field call sites, chosen by the number in a table entry; it holds one class.
    private static Class[] classes;

    // Fifteen entries, each a separator-joined description of one member that bootstrap resolves.
    private static String[] callSiteTable;

    static {
        // Every later step indexes constants, so this call has to come first.
        initConstants();
        initEncodedStrings();
        // Needs encodedStrings filled by the line above and clears it when done, so its order
        // cannot change.
        initDecodedStrings();
        // Reads decodedStrings, so it must follow the decryption step.
        initCallSiteTable();
    }

    // Hashes the key, uses the digest bytes as the secret key, and decrypts Base64 input; any
    // failure is printed and yields null, so that slot of decodedStrings stays null.
    private static String decryptDefault(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The cipher mode is the value held at constants[3].
            cipher.init(constants[3], secretKeySpec);
            // The input is Base64 text that is decoded to raw bytes before the cipher sees it, and
            // the output bytes are read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data to a string, then XORs each char with the key char at the same
    // position modulo the key length. With a key of length 3, position 4 uses keyChars[1].
    private static String decryptXor(String data, String key) {
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at constants[0], which is 0, and runs over every char of the decoded text.
        for (int i = constants[0]; lessThan(i, decoded.toCharArray().length); ++i) {
            char c = decoded.toCharArray()[i];
            stringBuilder.append((char)(c ^ keyChars[i % keyChars.length]));
        }
        return String.valueOf(stringBuilder);
    }

    // Fills all 18 slots; no slot holds its own index except 0, 1 and 16 and 17.
    private static void initConstants() {
        constants = new int[18];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 15;
        constants[7] = 10;
        constants[8] = 9;
        constants[9] = 13;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 8;
        constants[13] = 11;
        constants[14] = 12;
        constants[15] = 14;
        constants[16] = 16;
        constants[17] = 17;
    }

    // The encoded strings are carried in the class's source file name.
    private static void initEncodedStrings() {
        // The Exception is created in this method, so frame 0 is this method itself and
        // getFileName gives the source file name recorded for this class. A class without that
        // attribute would give null here.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // The text between the first and last marker is cut out and split into the pieces
        // decrypted below.
        encodedStrings = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf("")).split("");
    }

    private static void initDecodedStrings() {
        // constants[17] is 17, one slot for each string decrypted below.
        decodedStrings = new String[constants[17]];
        // Encoded pieces are used in pairs of data then key. This pair is pieces 0 and 1.
        decodedStrings[constants[0]] = decryptDes(encodedStrings[constants[0]], encodedStrings[constants[1]]);
        // constants[3] is 2 and constants[2] is 3, so the data is piece 2 and the key is piece 3.
        decodedStrings[constants[1]] = decryptAes(encodedStrings[constants[3]], encodedStrings[constants[2]]);
        // Pieces 4 and 5 fill slot 2.
        decodedStrings[constants[3]] = decryptDes(encodedStrings[constants[4]], encodedStrings[constants[5]]);
        // Pieces 6 and 7 fill slot 3, through the generic cipher.
        decodedStrings[constants[2]] = decryptDefault(encodedStrings[constants[10]], encodedStrings[constants[11]]);
        // Pieces 8 and 9 fill slot 4.
        decodedStrings[constants[4]] = decryptDes(encodedStrings[constants[12]], encodedStrings[constants[8]]);
        decodedStrings[constants[5]] = decryptDes("", "");
        decodedStrings[constants[10]] = decryptXor("", "");
        decodedStrings[constants[11]] = decryptXor("", "");
        decodedStrings[constants[12]] = decryptXor("", "");
        decodedStrings[constants[8]] = decryptDes("", "");
        decodedStrings[constants[7]] = decryptDefault("", "");
        decodedStrings[constants[13]] = decryptDes("", "");
        decodedStrings[constants[14]] = decryptDefault("", "");
        decodedStrings[constants[9]] = decryptDefault("", "");
        decodedStrings[constants[15]] = decryptDes("", "");
        decodedStrings[constants[6]] = decryptXor("", "");
        decodedStrings[constants[16]] = decryptXor("", "");
        // Later reads of encodedStrings would fail with a NullPointerException, so every use of it
        // has to stay above this line.
        encodedStrings = null;
    }

    // Like decryptDefault but with the AES cipher. The full digest becomes the key, so its length
    // must be one AES accepts.
    private static String decryptAes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // DES needs an 8-byte key. Arrays.copyOf trims the digest to constants[12], which is 8, or
    // pads a shorter one with zero bytes.
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            constants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Copies decodedStrings 2 to 16 into the table in a shuffled order. For example,
    // callSiteTable[10] is decodedStrings[2], and callSiteTable[0] is decodedStrings[12].
    private static void initCallSiteTable() {
        // constants[6] is 15, the number of decoded strings left after slots 0 and 1.
        callSiteTable = new String[constants[6]];
        callSiteTable[constants[7]] = decodedStrings[constants[3]];
        callSiteTable[constants[8]] = decodedStrings[constants[2]];
        callSiteTable[constants[3]] = decodedStrings[constants[4]];
        callSiteTable[constants[9]] = decodedStrings[constants[5]];
        callSiteTable[constants[2]] = decodedStrings[constants[10]];
        callSiteTable[constants[5]] = decodedStrings[constants[11]];
        callSiteTable[constants[12]] = decodedStrings[constants[12]];
        callSiteTable[constants[4]] = decodedStrings[constants[8]];
        callSiteTable[constants[13]] = decodedStrings[constants[7]];
        callSiteTable[constants[1]] = decodedStrings[constants[13]];
        callSiteTable[constants[0]] = decodedStrings[constants[14]];
        callSiteTable[constants[11]] = decodedStrings[constants[9]];
        callSiteTable[constants[14]] = decodedStrings[constants[15]];
        callSiteTable[constants[10]] = decodedStrings[constants[6]];
        callSiteTable[constants[15]] = decodedStrings[constants[16]];
        // Only index 0 exists, so a field entry whose type number is anything but 0 fails with an
        // index error inside bootstrap.
        classes = new Class[constants[1]];
        classes[constants[0]] = TalleMexPlugin.class;
    }

    // Resolves a call site from its table entry: owner class, member name, member kind and descriptor or field type.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String siteIndex, MethodType methodType) throws NoSuchMethodException, IllegalAccessException {
        // A one-slot array holding the kind marker's length.
        int[] kind = new int[1];
        try {
            // The site name is parsed as an index into callSiteTable. The entry is split into
            // owner class name, member name, kind marker, and a descriptor or class index.
            String[] parts = callSiteTable[Integer.parseInt(siteIndex)].split(decodedStrings[constants[1]]);
            // Class.forName loads the owner with this class's loader and may run its static
            // initializer.
            Class<?> owner = Class.forName(parts[constants[0]]);
            String memberName = parts[constants[1]];
            MethodHandle methodHandle = null;
            // Only the marker's length matters. Length 2 gives a virtual method, a length up to 1
            // a static method, 3 a getter, 4 a static getter, 5 a setter, and anything longer a
            // static setter.
            kind[0] = parts[constants[2]].length();
            if (lessOrEqual(kind[0], constants[3])) {
                // Method entries carry a JVM descriptor such as (I)V, resolved with this class's
                // loader.
                MethodType memberType = MethodType.fromMethodDescriptorString(parts[constants[3]], WebShopCommand.class.getClassLoader());
                if (equalInts(kind[0], constants[3])) {
                    methodHandle = lookup.findVirtual(owner, memberName, memberType);
                } else {
                    methodHandle = lookup.findStatic(owner, memberName, memberType);
                }
            }
            else {
                // Field entries carry a number instead, such as "0" for TalleMexPlugin.
                Class<?> fieldType = classes[Integer.parseInt(parts[constants[3]])];
                if (equalInts(kind[0], constants[2])) {
                    methodHandle = lookup.findGetter(owner, memberName, fieldType);
                } else if (equalInts(kind[0], constants[4])) {
                    methodHandle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (equalInts(kind[0], constants[5])) {
                    methodHandle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    methodHandle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // A ConstantCallSite never changes target, so caching it once per cell is enough.
            return new ConstantCallSite(methodHandle);
        }
        catch (Exception exception) {
            // A failure yields null, which Linkage.link rejects as not a CallSite and reports as a
            // BootstrapMethodError.
            exception.printStackTrace();
            return null;
        }
    }

    // These small comparisons are plain operators moved into methods.
    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean lessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean equalInts(int n, int n2) {
        return n == n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Each helper below links its call site once through the bootstrap and keeps it in Linkage.cells.
    private static Object getMapEntry(Map map, Object key) {
        Linkage linked = Linkage.cells.get(0);
        // A null cell means this site has never been linked; after the first attempt, success or
        // failure, the cell is always filled.
        if (linked == null) {
            try {
                // The arguments mirror bootstrap's parameters: a lookup for this class, a site
                // name, and the exact type the call below uses.
                linked = Linkage.keep(0, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError error) {
                // The error is cached, so later calls rethrow the same LinkageError without
                // linking again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact demands the exact symbolic type (Map,Object)Object. Dropping the cast or
            // changing an argument's static type would throw WrongMethodTypeException.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
        } catch (Throwable thrown) {
            // Whatever the target throws, checked or not, is rethrown unchanged.
            throw Linkage.pass(thrown);
        }
    }

    // Cell 1 holds the handle of the bootstrap method itself, shared by every other helper's first
    // link.
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // Looks up a static method of this class with the (Lookup, String,
                // MethodType)CallSite type built by bootstrapType.
                linked = Linkage.keep(1,
                        MethodHandles.lookup().findStatic(WebShopCommand.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure is turned into a LinkageError, so get can throw it and
                // callers' LinkageError handlers catch it.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // A cached failure is thrown here on every call. The calling helper then caches it in its
        // own cell too, since it arrives inside that helper's try.
        return (MethodHandle) linked.get();
    }

    // Must match bootstrap's parameter and return types exactly, or the findStatic above fails.
    private static MethodType bootstrapType() {
        Class[] classArray = new Class[3];
        classArray[0] = MethodHandles.Lookup.class;
        classArray[1] = String.class;
        classArray[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, classArray);
    }

    // Shared by cells 0 and 19, which still link and cache independently.
    private static MethodType mapGetType() {
        return MethodType.methodType(Object.class, new Class[]{Map.class, Object.class});
    }

    // Cells 2 and 20 both use this (TalleMexPlugin)Map type.
    private static Map getPluginMap(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginMapType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getPluginMapType() {
        return MethodType.methodType(Map.class, new Class[]{TalleMexPlugin.class});
    }

    // The first of eight helpers with the (WebShopCommand)TalleMexPlugin type, in cells 3, 6, 8,
    // 13, 18, 21, 24 and 28. Each one links and caches on its own.
    private static TalleMexPlugin getPlugin(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getPluginType() {
        return MethodType.methodType(TalleMexPlugin.class, new Class[]{WebShopCommand.class});
    }

    // The int parameter is a primitive in the linked type, so callers pass it without boxing.
    private static Server getServer(ServerManager serverManager, int n) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (Server) ((CallSite) linked.get()).getTarget().invokeExact(serverManager, n);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getServerType() {
        return MethodType.methodType(Server.class, new Class[]{ServerManager.class, Integer.TYPE});
    }

    // Cells 5, 12 and 23 share this (TalleMexPlugin)ServerManager type.
    private static ServerManager getServerManager(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerManagerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (ServerManager) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getServerManagerType() {
        return MethodType.methodType(ServerManager.class, new Class[]{TalleMexPlugin.class});
    }

    private static TalleMexPlugin getPluginAgain(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // The (int) cast is required so invokeExact sees a primitive int return, matching Integer.TYPE
    // in the linked type.
    private static int getSelectedIndex(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getSelectedIndexType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getSelectedIndexType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{TalleMexPlugin.class});
    }

    private static TalleMexPlugin getPluginThird(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // A void call has no cast, which matches the Void.TYPE return in openCategoryGuiType. Cell 25
    // links the same type separately.
    private static void openCategoryGui(CategorySelectionGui categorySelectionGui, HumanEntity humanEntity) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openCategoryGuiType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(categorySelectionGui, humanEntity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType openCategoryGuiType() {
        return MethodType.methodType(Void.TYPE, new Class[]{CategorySelectionGui.class, HumanEntity.class});
    }

    // The linked type is (CharSequence, Iterable)String, so the List of arguments and a String
    // both fit with no conversion.
    private static String formatServerName(CharSequence charSequence, Iterable iterable) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", formatServerNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(charSequence, iterable);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType formatServerNameType() {
        return MethodType.methodType(String.class, new Class[]{CharSequence.class, Iterable.class});
    }

    // Cells 11 and 22 both resolve against this (ServerManager, String)Server type.
    private static Server findServer(ServerManager serverManager, String serverName) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", findServerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (Server) ((CallSite) linked.get()).getTarget().invokeExact(serverManager, serverName);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType findServerType() {
        return MethodType.methodType(Server.class, new Class[]{ServerManager.class, String.class});
    }

    private static ServerManager getServerManagerAgain(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerManagerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (ServerManager) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static TalleMexPlugin getPluginFourth(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // The parameter is CommandSender, so a Player is widened at the call and the exact type still
    // matches.
    private static void sendMessage(CommandSender commandSender, String message) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", sendMessageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(commandSender, message);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType sendMessageType() {
        return MethodType.methodType(Void.TYPE, new Class[]{CommandSender.class, String.class});
    }

    // Reads a String out of a Config.Messages value; its result is the text sendMessage delivers.
    private static String getMessage(Config.Messages messages) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMessageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getMessageType() {
        return MethodType.methodType(String.class, new Class[]{Config.Messages.class});
    }

    // Part of the chain getConfig, then getMessages, then getMessage used when no server matches.
    private static Config.Messages getMessages(Config config) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMessagesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getMessagesType() {
        return MethodType.methodType(Config.Messages.class, new Class[]{Config.class});
    }

    private static Config getConfig(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getConfigType() {
        return MethodType.methodType(Config.class, new Class[]{TalleMexPlugin.class});
    }

    private static TalleMexPlugin getPluginFifth(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // The same type as getMapEntry in cell 19, used only by serverCommand.
    private static Object getMapEntryAgain(Map map, Object key) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Map getPluginMapAgain(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginMapType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static TalleMexPlugin getPluginSixth(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // The second server lookup in serverCommand, run only after the first returned non-null.
    private static Server findServerAgain(ServerManager serverManager, String serverName) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", findServerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (Server) ((CallSite) linked.get()).getTarget().invokeExact(serverManager, serverName);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ServerManager getServerManagerThird(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerManagerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (ServerManager) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static TalleMexPlugin getPluginSeventh(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Same type as openCategoryGui, linked separately in cell 25.
    private static void openCategoryGuiAgain(CategorySelectionGui categorySelectionGui, HumanEntity humanEntity) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openCategoryGuiType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(categorySelectionGui, humanEntity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Opens the server GUI; the void return keeps the call free of a cast.
    private static void openServerGui(ServerSelectionGui serverSelectionGui, HumanEntity humanEntity) {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openServerGuiType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(serverSelectionGui, humanEntity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType openServerGuiType() {
        return MethodType.methodType(Void.TYPE, new Class[]{ServerSelectionGui.class, HumanEntity.class});
    }

    // The (TalleMexPlugin)ServerSelectionGui target is linked in cell 27.
    private static ServerSelectionGui getServerSelectionGui(TalleMexPlugin talleMexPlugin) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerSelectionGuiType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (ServerSelectionGui) ((CallSite) linked.get()).getTarget().invokeExact(talleMexPlugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType getServerSelectionGuiType() {
        return MethodType.methodType(ServerSelectionGui.class, new Class[]{TalleMexPlugin.class});
    }

    private static TalleMexPlugin getPluginEighth(WebShopCommand webShopCommand) {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(webShopCommand);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Holds one linked value or one linkage error per helper cell.
    private static final class Linkage {
        /**
         * 29 cells, indices 0 to 28; each helper owns exactly one index.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(29);
        /**
         * The linked CallSite or MethodHandle; null when linking failed.
         */
        final Object value;
        /**
         * Non-null only when linking failed, in which case value is null.
         */
        final LinkageError error;

        Linkage(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        /**
         * compareAndSet keeps only the first result stored in a cell. When two threads link at
         * once, the loser's result is dropped and both return the winner's value from cells.get.
         */
        static Linkage keep(int n, Object object, LinkageError linkageError) {
            cells.compareAndSet(n, null, new Linkage(object, linkageError));
            return cells.get(n);
        }

        Object get() {
            // A failed link stays failed, and each call rethrows the same error object.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Maps a reflective failure to the matching LinkageError subtype: IllegalAccessError,
         * NoSuchMethodError, NoSuchFieldError, or else IncompatibleClassChangeError. A cause that
         * is already a LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The new error's cause is the original cause when there is one, else the reflective
            // exception itself.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * T is inferred as RuntimeException at each call, so checked throwables pass without being
         * declared. It always throws, and the declared return type lets callers write throw in
         * front of the call.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }

        /**
         * The arguments are the lookup, the name and the expected MethodType, passed to the
         * bootstrap handle in that order.
         */
        static Object link(MethodHandle methodHandle, Object... objectArray) {
            try {
                Object object = methodHandle.invokeWithArguments(objectArray);
                // bootstrap returns null on failure, and this check turns that into an error.
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target's type must equal the MethodType passed as objectArray[2]. Otherwise
                // the helper's invokeExact would fail later with a less direct error.
                if (!((CallSite)object).getTarget().type().equals(objectArray[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error error) {
                // Errors, including LinkageErrors, pass through unwrapped so the helpers'
                // LinkageError handlers see them as they are.
                throw error;
            }
            catch (Throwable throwable) {
                // Any other throwable, such as the two exceptions above, is wrapped in
                // BootstrapMethodError. That is a LinkageError, so it is cached like any other
                // link failure.
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle methodHandle, Object... objectArray) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                MethodHandle methodHandle2 = MethodHandles.identity((Class)objectArray[2]);
                return methodHandle2.invoke(methodHandle.invokeWithArguments(objectArray));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }
    }
}
