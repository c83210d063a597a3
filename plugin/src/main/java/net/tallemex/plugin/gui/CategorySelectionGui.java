/*
 * Builds the category selection menu for one server as an inventory GUI. The constructor gets its
 * row count, title and a Set from config values through static wrappers and passes them to
 * BaseGui. init must run after construction: it adds one clickable item for each category whose
 * flag is zero, then a back button that opens a ServerSelectionGui. Each wrapper links a CallSite
 * on first use through the handle from bootstrapHandle, caches it in its own Linkage.cells slot
 * and calls its target with invokeExact. The bootstrap resolves targets from the names table, so
 * the static initializer must fill constants, parts, strings and names first.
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
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.product.category.CategoryManager;
import net.tallemex.plugin.server.Server;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.GuiAction;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.BaseGui;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.util.chat.Placeholder;
import net.tallemex.plugin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Extends BaseGui, so the rows, title and set given to super set the inventory's shape, and init
 * only fills slots of that inventory.
 */
public class CategorySelectionGui extends BaseGui {

    /**
     * Read back in init only through the getPlugin wrappers (cells 16, 28, 47, 53, 59, 62 and 69),
     * never directly, so every lookup of config, the category manager or the plugin goes through a
     * linked call site.
     */
    private final TalleMexPlugin plugin;
    /**
     * Read in init through getServer (cell 17) to choose which categories are listed; the
     * constructor uses the parameter directly for the title.
     */
    private final Server server;
    /**
     * Index table that every other static array is sized and indexed through; most entries map to
     * themselves (constants[3] is 3), others are swapped, such as constants[0] = 1 and
     * constants[1] = 0. It must be filled before anything else in the static block.
     */
    private static int[] constants;
    /**
     * Decoded texts, 45 slots. Slot 0 is the placeholder key in the title, slot 1 the placeholder
     * key in category lore, and slot 2 the separator the bootstrap splits member entries on.
     */
    private static String[] strings;
    /**
     * Field types for the bootstrap's getter and setter kinds, picked by the number stored in a
     * member entry: 0 is Set, 1 is TalleMexPlugin and 2 is Server.
     */
    private static Class[] classes;
    /**
     * Member entries, one per call-site name the bootstrap parses. Each is split by strings[2]
     * into owner class, member name, a descriptor or class index, and a marker whose length gives
     * the kind.
     */
    private static String[] names;
    /**
     * Raw encoded pieces cut from the class's source file name, consumed as (data, key) pairs by
     * initStrings and then set to null.
     */
    private static String[] parts;

    static {
        // Order is required: constants first because every other initializer indexes through it,
        // parts before strings because initStrings reads and clears parts, and names last because
        // it copies entries out of strings.
        initIntConstants();
        initParts();
        initStrings();
        initNames();
    }

    /**
     * Both arguments are stored only after super returns; nothing here calls init, so the owner
     * must call it before the menu is shown.
     */
    public CategorySelectionGui(TalleMexPlugin plugin, Server server) {
        // Each value comes from its own call-site chain: plugin to Config to Menu to
        // CategoriesMenu gives the row count, and a second chain (cells 8, 7, 6, 5) gives the
        // title. The placeholder keyed by strings[0] is replaced with the server's name and the
        // result is colorized. getSet (cell 12) supplies BaseGui's third argument.
        super(getRows(getCategoriesMenu(getMenu(getConfig(plugin)))), colorize(replacePlaceholders(getTitle(getCategoriesMenu2(getMenu2(getConfig2(plugin)))), new Placeholder[]{new Placeholder(strings[constants[1]], getServerName(server))})), getSet());
        // Assigned after the super call, as Java requires, so code reached from the BaseGui
        // constructor cannot see these fields yet; only init uses them.
        this.plugin = plugin;
        this.server = server;
    }

    /**
     * Fills the inventory in two phases: category items in iterator order, then the back button at
     * a slot read from config. Calling it twice passes every category item to setItems again.
     */
    public void init() {
        // Takes the categories for this GUI's server from the plugin's category manager (cells 16,
        // 15, 17, 14) and iterates them through wrapped Iterator calls (cells 13, 18, 19). An
        // empty collection skips the loop, leaving only the back button.
        Iterator iterator = iteratorOf(getCategories(getCategoryManager(getPlugin(this)), getServer(this)));
        while (hasNext(iterator)) {
            // next returns Object, so this cast is where a non-Category element would fail with
            // ClassCastException.
            Category category = (Category) next(iterator);
            // Only categories whose flag reads 0 get an item; a category with flag 1 or -1 is
            // skipped and takes no slot, so the next category moves up.
            if (getFlag(category) == 0) {
                // The category's icon goes through an ItemStack-to-ItemStack call (cell 22) before
                // being wrapped in an ItemBuilder (cell 21), so the builder works on what that
                // call returns.
                ItemBuilder builder = toItemBuilder(copyItem(getIcon(category)));

                // The lore is the config's item lines with the placeholder keyed by strings[1]
                // replaced by the category's name. The click action captures this loop iteration's
                // category, so each item opens its own category for the clicking entity, which is
                // cast to Player.
                GuiItem item = buildItem(
                        (ItemBuilder) setLore(builder,
                                replaceListPlaceholders(
                                        getItems(getCategoriesMenu3(getMenu3(getConfig3(getPlugin2(this))))),
                                        new Placeholder[]{new Placeholder(strings[constants[0]], getName(category))}
                                )
                        ),
                        event -> openCategory((Player) getWhoClicked(event), category));
                // One item per call in a one-element array with no slot number, so placement is
                // left to the GUI and follows the order the iterator returned.
                setItems(this, new GuiItem[]{item});
            }
        }


        // The back button's material comes from a config string matched to an Optional, unwrapped,
        // cast to XMaterial, then turned into a Material and an ItemBuilder. Its name is another
        // colorized config string, and its lore is a copy of a config list. Clicking builds a new
        // ServerSelectionGui for the plugin and opens it for the clicking entity. getTitle2 and
        // getTitle3 share a type but use separate cells (43 and 49), so each links its own target.
        GuiItem backButton = buildItem2(
                (ItemBuilder) setLore2(
                        (ItemBuilder) setName(
                                ofMaterial(
                                        parseMaterial(
                                                (XMaterial) unwrap(
                                                        matchXMaterial(
                                                                getTitle2(
                                                                        getCategoriesMenu4(
                                                                                getMenu4(
                                                                                        getConfig4(
                                                                                                getPlugin3(
                                                                                                        this
                                                                                                )
                                                                                        )
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                ),
                                colorize2(
                                        getTitle3(
                                                getCategoriesMenu5(
                                                        getMenu5(
                                                                getConfig5(
                                                                        getPlugin4(this)
                                                                )
                                                        )
                                                )
                                        )
                                )
                        ),
                        copyList(
                                getItems2(
                                        getCategoriesMenu6(
                                                getMenu6(
                                                        getConfig6(
                                                                getPlugin5(this)
                                                        )
                                                )
                                        )
                                )
                        )
                ),
                event -> openServerSelection(newServerSelectionGui(getPlugin6(this)), getWhoClicked2(event)));
        // Placed after the category loop, at the int that getRows2 (cell 65) reads from the
        // categories menu; that is the same type as the constructor's row count but a separate
        // call site.
        setItem(this, getRows2(getCategoriesMenu7(getMenu7(getConfig7(getPlugin7(this))))), backButton);
    }
    /**
     * Decodes one text: Base64 to bytes, DES decryption under a key taken from a digest of
     * keyText, then UTF-8. Any failure prints the stack trace and returns null, and initStrings
     * stores that null in its slot unchanged.
     */
    private static String decryptDes(String data, String keyText) {
        try {
            // The digest turns any key text, of any length, into a fixed number of bytes, so
            // keyText needs no particular length.
            MessageDigest sha = MessageDigest.getInstance("");
            // The digest is cut to its first constants[10] = 8 bytes because a DES key is 8 bytes
            // long; with a 32-byte digest, bytes 8 to 31 are dropped.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(keyText.getBytes(StandardCharsets.UTF_8)), CategorySelectionGui.constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(CategorySelectionGui.constants[2], key);
            // The Base64 text is read as UTF-8 bytes, decoded, decrypted in one doFinal call, and
            // the plaintext bytes are read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Every exception is caught here, including bad Base64, wrong padding or key errors,
            // so the static initializer goes on with a null slot instead of failing.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptDes but with AES and the whole digest as the key, so the key length is
     * the digest's output length. AES accepts only 16, 24 or 32 bytes; any other length fails in
     * init and ends in the null return.
     */
    private static String decryptAes(String data, String keyText) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(sha.digest(keyText.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 (constants[2]) is Cipher.DECRYPT_MODE, as in the DES variant.
            cipher.init(CategorySelectionGui.constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Failure behaves as in decryptDes: stack trace, then null.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptAes but the key spec and the cipher are built from this method's own
     * algorithm-name literals, with the full digest as the key.
     */
    private static String decryptDefault(String data, String keyText) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(sha.digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Decrypt mode again via constants[2]; a key or algorithm mismatch throws here or in
            // getInstance and ends in the catch below.
            cipher.init(CategorySelectionGui.constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Failure returns null like the other decoders.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Repeating-key XOR instead of a cipher: the Base64 text is decoded to a UTF-8 string, and
     * each of its chars is XORed with the key char at the same position modulo the key length.
     * Unlike the other decoders it has no catch, so bad Base64 throws out of the static
     * initializer.
     */
    private static String decryptXor(String encoded, String key) {
        // Working slots: 0 is the key position, 1 the token length, 2 the loop index and 3 the
        // current char.
        int[] indexes = new int[4];
        // XOR runs on the decoded chars, not on the raw bytes, so multi-byte UTF-8 sequences count
        // as one position each.
        String token = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Key position starts at constants[1] = 0.
        indexes[0] = CategorySelectionGui.constants[1];
        char[] chars = token.toCharArray();
        indexes[1] = chars.length;
        indexes[2] = CategorySelectionGui.constants[1];
        // Runs once per token char; an empty token gives an empty result.
        while (CategorySelectionGui.lessThan(indexes[2], indexes[1])) {
            indexes[3] = chars[indexes[2]];
            // The key wraps around: with a 2-char key "ab" and a 3-char token, positions 0, 1 and
            // 2 use 'a', 'b', 'a'. The int result is cast back to char, keeping the low 16 bits.
            builder.append((char) (indexes[3] ^ keyChars[indexes[0] % keyChars.length]));
            indexes[0]++;
            indexes[2]++;
        }
        return String.valueOf(builder);
    }

    /**
     * Fills the 46-entry index table. Most slots map to themselves, some are swapped, and a few
     * hold sizes used elsewhere: constants[6] = 42 sizes names, constants[10] = 8 is the DES key
     * length and constants[45] = 45 sizes strings.
     */
    private static void initIntConstants() {
        constants = new int[46];
        // Slots 0 and 1 are swapped (1 and 0), so strings[constants[1]] means strings[0] and
        // strings[constants[0]] means strings[1].
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        // 42 sizes the names array in initNames.
        constants[6] = 42;
        constants[7] = 25;
        constants[8] = 7;
        constants[9] = 6;
        // 8 is both the DES key length in decryptDes and an ordinary index elsewhere.
        constants[10] = 8;
        constants[11] = 37;
        constants[12] = 24;
        constants[13] = 9;
        constants[14] = 23;
        constants[15] = 10;
        constants[16] = 34;
        constants[17] = 11;
        constants[18] = 36;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 14;
        constants[22] = 31;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 29;
        constants[27] = 18;
        constants[28] = 41;
        constants[29] = 19;
        constants[30] = 30;
        constants[31] = 20;
        constants[32] = 26;
        constants[33] = 21;
        constants[34] = 22;
        constants[35] = 27;
        constants[36] = 28;
        constants[37] = 32;
        constants[38] = 35;
        constants[39] = 33;
        constants[40] = 40;
        constants[41] = 38;
        constants[42] = 39;
        constants[43] = 43;
        constants[44] = 44;
        // 45 sizes the strings array in initStrings.
        constants[45] = 45;
    }

    /**
     * Fills strings with one of four decoders per slot. The first five slots decode parts from the
     * file name in (data, key) pairs; for example strings[3] decodes parts[constants[9]] =
     * parts[6] with key parts[constants[8]] = parts[7]. The rest decode arguments written in
     * place.
     */
    private static void initStrings() {
        // Length constants[45] = 45, so slots 0 to 44 are valid.
        strings = new String[constants[45]];
        // strings[0] is decoded from parts[0] with key parts[1]; it is later the title placeholder
        // key.
        strings[constants[1]] = decryptDefault(parts[constants[1]], parts[constants[0]]);
        strings[constants[0]] = decryptDefault(parts[constants[2]], parts[constants[3]]);
        // strings[2] is decoded from parts[4] with key parts[5]; it is later the separator the
        // bootstrap splits member entries on.
        strings[constants[2]] = decryptAes(parts[constants[4]], parts[constants[5]]);
        strings[constants[3]] = decryptAes(parts[constants[9]], parts[constants[8]]);
        // strings[4] uses parts[8] with key parts[constants[13]] = parts[9], so parts needs at
        // least 10 pieces or this line throws ArrayIndexOutOfBoundsException.
        strings[constants[4]] = decryptAes(parts[constants[10]], parts[constants[13]]);
        // From here on, each slot is decoded from arguments written in place instead of from
        // parts; slots are assigned in a mixed order through constants.
        strings[constants[5]] = decryptDes("", "");
        strings[constants[9]] = decryptAes("", "");
        strings[constants[8]] = decryptXor("", "");
        strings[constants[10]] = decryptAes("", "");
        strings[constants[13]] = decryptXor("", "");
        strings[constants[15]] = decryptDefault("", "");
        strings[constants[17]] = decryptDefault("", "");
        strings[constants[19]] = decryptAes("", "");
        strings[constants[20]] = decryptAes("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[23]] = decryptXor("", "");
        strings[constants[24]] = decryptDefault("", "");
        strings[constants[25]] = decryptXor("", "");
        strings[constants[27]] = decryptAes("", "");
        strings[constants[29]] = decryptDes("", "");
        strings[constants[31]] = decryptAes("", "");
        strings[constants[33]] = decryptDes("", "");
        strings[constants[34]] = decryptDefault("", "");
        strings[constants[14]] = decryptAes("", "");
        strings[constants[12]] = decryptDefault("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[32]] = decryptDes("", "");
        strings[constants[35]] = decryptAes("", "");
        strings[constants[36]] = decryptDes("", "");
        strings[constants[26]] = decryptAes("", "");
        strings[constants[30]] = decryptAes("", "");
        strings[constants[22]] = decryptXor("", "");
        strings[constants[37]] = decryptAes("", "");
        strings[constants[39]] = decryptAes("", "");
        strings[constants[16]] = decryptXor("", "");
        strings[constants[38]] = decryptDes("", "");
        strings[constants[18]] = decryptDefault("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[41]] = decryptDefault("", "");
        strings[constants[42]] = decryptDes("", "");
        strings[constants[40]] = decryptDes("", "");
        strings[constants[28]] = decryptDes("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[43]] = decryptDes("", "");
        strings[constants[44]] = decryptAes("", "");
        // parts is cleared once decoding is done, so initStrings can run only once; a second call
        // would throw NullPointerException on the first parts read.
        parts = null;
    }

    /**
     * Copies strings into names under a permutation, names[constants[a]] = strings[constants[b]].
     * For example, the first line sets names[25] (constants[7]) to strings[3] (constants[3]). It
     * then builds the three-entry classes table used for field kinds.
     */
    private static void initNames() {
        // Length constants[6] = 42, so valid call-site names are 0 to 41.
        names = new String[constants[6]];
        names[constants[7]] = strings[constants[3]];
        names[constants[8]] = strings[constants[4]];
        names[constants[3]] = strings[constants[5]];
        names[constants[2]] = strings[constants[9]];
        names[constants[10]] = strings[constants[8]];
        names[constants[11]] = strings[constants[10]];
        names[constants[12]] = strings[constants[13]];
        names[constants[14]] = strings[constants[15]];
        names[constants[16]] = strings[constants[17]];
        names[constants[18]] = strings[constants[19]];
        // For example, names[constants[13]] = names[9] takes strings[constants[20]] = strings[13].
        names[constants[13]] = strings[constants[20]];
        names[constants[4]] = strings[constants[21]];
        names[constants[22]] = strings[constants[23]];
        names[constants[24]] = strings[constants[24]];
        names[constants[21]] = strings[constants[25]];
        names[constants[26]] = strings[constants[27]];
        names[constants[28]] = strings[constants[29]];
        names[constants[30]] = strings[constants[31]];
        names[constants[32]] = strings[constants[33]];
        names[constants[27]] = strings[constants[34]];
        names[constants[23]] = strings[constants[14]];
        names[constants[35]] = strings[constants[12]];
        names[constants[31]] = strings[constants[7]];
        names[constants[9]] = strings[constants[32]];
        names[constants[36]] = strings[constants[35]];
        // names[0] (constants[1]) takes strings[28] (constants[36]), so slot 0 of names does not
        // come from strings slot 0.
        names[constants[1]] = strings[constants[36]];
        names[constants[15]] = strings[constants[26]];
        names[constants[5]] = strings[constants[30]];
        names[constants[33]] = strings[constants[22]];
        names[constants[19]] = strings[constants[37]];
        names[constants[38]] = strings[constants[39]];
        names[constants[40]] = strings[constants[16]];
        names[constants[29]] = strings[constants[38]];
        names[constants[17]] = strings[constants[18]];
        names[constants[39]] = strings[constants[11]];
        names[constants[0]] = strings[constants[41]];
        names[constants[25]] = strings[constants[42]];
        names[constants[34]] = strings[constants[40]];
        names[constants[41]] = strings[constants[28]];
        names[constants[20]] = strings[constants[6]];
        names[constants[37]] = strings[constants[43]];
        names[constants[42]] = strings[constants[44]];
        // Three slots; the index stored in a member entry's third field picks one of them.
        classes = new Class[constants[3]];
        // constants[2] = 2, so field-type index 2 is Server.
        classes[constants[2]] = Server.class;
        // constants[1] = 0, so index 0 is Set.
        classes[constants[1]] = Set.class;
        // constants[0] = 1, so index 1 is TalleMexPlugin.
        classes[constants[0]] = TalleMexPlugin.class;
    }

    /**
     * Used by the bootstrap to tell apart member kinds by marker length.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Used by the bootstrap to route markers of length 0 to 2 to method lookups.
     */
    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    /**
     * Loop test for decryptXor.
     */
    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    /**
     * Takes the source file name of the first stack frame, which is initParts itself, cuts out the
     * text between two marker positions and splits it into the pieces initStrings decodes.
     */
    private static void initParts() {
        // getFileName can return null when no source file name is recorded, and the indexOf below
        // would then throw NullPointerException and fail class initialization.
        String fileName = new Exception().getStackTrace()[CategorySelectionGui.constants[1]].getFileName();
        // Start one char (constants[0] = 1) after the first marker so the marker itself is left
        // out.
        int start = fileName.indexOf("") + CategorySelectionGui.constants[0];
        // End at the last marker; substring excludes it.
        int end = fileName.lastIndexOf("");
        // Each piece is then used as either encoded data or a key by initStrings.
        parts = fileName.substring(start, end).split("");
    }

    // Bootstrap for the call sites: the name is an index into the member table, whose entry
    // holds owner, member name, descriptor or field type index, and a kind marker
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        // Holds the member kind, measured as the length of the entry's fourth field.
        int[] kind = new int[1];
        try {
            // The call-site name must be a decimal index into names; a non-numeric name throws
            // NumberFormatException, which the catch below turns into a null return.
            String[] member = names[Integer.parseInt(name)].split(strings[constants[2]]);
            // Loaded through Class.forName from this class's context, so the owner must be visible
            // to this class's loader.
            Class<?> owner = Class.forName(member[constants[1]]);
            String memberName = member[constants[0]];
            MethodHandle handle = null;
            // Marker length selects the kind: 2 is a virtual method, 0 or 1 a static method, 3 an
            // instance getter, 4 a static getter, 5 an instance setter, and 6 or more a static
            // setter.
            kind[0] = member[constants[3]].length();
            if (isLessOrEqual(kind[0], constants[2])) {
                // The descriptor is parsed with this class's loader so that plugin types such as
                // Config or Category resolve to the same classes the wrappers use.
                MethodType methodType = MethodType.fromMethodDescriptorString(member[constants[2]],
                        CategorySelectionGui.class.getClassLoader());
                if (isEqual(kind[0], constants[2])) {
                    // A virtual handle takes the receiver as an extra first parameter, which is
                    // why wrappers such as getServerName pass the object as their first argument.
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For field kinds the third field is a number, not a descriptor: for example "2"
                // gives classes[2] = Server.
                Class fieldType = classes[Integer.parseInt(member[constants[2]])];
                if (isEqual(kind[0], constants[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (isEqual(kind[0], constants[4])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (isEqual(kind[0], constants[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // ConstantCallSite fixes the target for good, so each cell links one member once and
            // never relinks.
            return new ConstantCallSite(handle);
        } catch (Exception ex) {
            // Any failure gives null. Linkage.link then finds a non-CallSite, throws
            // ClassCastException, wraps it in BootstrapMethodError, and the calling wrapper caches
            // that error.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern as every other linked wrapper: read its own cell, link on first use, cache
     * either the call site or the LinkageError, then invokeExact. Returns the int this menu object
     * yields, which the constructor passes to BaseGui as the row count.
     */
    private static int getRows(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            // Cell 0 belongs to this wrapper alone; another wrapper reading cell 0 would share
            // this linked target.
            Linkage localLinkage = Linkage.cells.get(0);
            // Null means not linked yet. Two threads can both reach this branch; keep stores only
            // the first result and both then use that one.
            if (localLinkage == null) {
                try {
                    // MethodHandles.lookup() here is a full-privilege lookup on this class, and
                    // the requested type must equal the type invokeExact uses below, or link
                    // throws WrongMethodTypeException wrapped in BootstrapMethodError.
                    localLinkage = Linkage.keep(0, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getRowsType()), null);
                } catch (LinkageError localLinkageError1) {
                    // LinkageError, including the BootstrapMethodError from link, is cached, so
                    // every later call rethrows the same error without trying to link again.
                    localLinkage = Linkage.keep(0, null, localLinkageError1);
                }
            }

            // get rethrows a cached error. The (int) cast makes the call's type
            // (CategoriesMenu)int exactly match the target; without it invokeExact throws
            // WrongMethodTypeException.
            return (int) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            // Rethrows the same throwable unchanged, checked or not, so callers see the target's
            // own exception.
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Resolves the bootstrap handle once into cell 1, which every wrapper reads before linking its
     * own cell.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage localLinkage = Linkage.cells.get(1);
        if (localLinkage == null) {
            try {
                // A static method of this class is looked up with the type (Lookup, String,
                // MethodType)CallSite, which matches bootstrap.
                localLinkage = Linkage.keep(1, MethodHandles.lookup().findStatic(CategorySelectionGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException localReflectiveOperationException) {
                // Reflective failures are turned into a LinkageError by failure so they can be
                // cached like any other link error.
                localLinkage = Linkage.keep(1, null, Linkage.failure(localReflectiveOperationException));
            } catch (LinkageError localLinkageError2) {
                localLinkage = Linkage.keep(1, null, localLinkageError2);
            }
        }

        // After a failed resolution, get rethrows the cached error on each call, so every wrapper
        // that has not linked yet fails the same way.
        return (MethodHandle) localLinkage.get();
    }

    /**
     * The three-argument shape of an invokedynamic bootstrap method, returning a CallSite.
     */
    private static MethodType bootstrapType() {
        Class[] arrayOfClass = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, arrayOfClass);
    }

    /**
     * (CategoriesMenu)int, shared with getRows2 at cell 65.
     */
    private static MethodType getRowsType() {
        Class[] arrayOfClass = {Config.Menu.CategoriesMenu.class};
        return MethodType.methodType(Integer.TYPE, arrayOfClass);
    }

    /**
     * Cell 2: Menu to CategoriesMenu for the constructor's row count; the cast to CategoriesMenu
     * fixes the exact call type.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(2);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(2, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError3) {
                    localLinkage = Linkage.keep(2, null, localLinkageError3);
                }
            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Shared by every CategoriesMenu wrapper (cells 2, 6, 25, 44, 50, 56, 66); each keeps its own
     * cell, so each links separately.
     */
    private static MethodType getCategoriesMenuType() {
        Class[] arrayOfClass = {Config.Menu.class};
        return MethodType.methodType(Config.Menu.CategoriesMenu.class, arrayOfClass);
    }

    /**
     * Cell 3: Config to Menu for the row-count chain.
     */
    private static Config.Menu getMenu(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(3);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(3, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError4) {
                    localLinkage = Linkage.keep(3, null, localLinkageError4);
                }
            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Config)Menu, shared by every Menu wrapper.
     */
    private static MethodType getMenuType() {
        Class[] arrayOfClass = {Config.class};
        return MethodType.methodType(Config.Menu.class, arrayOfClass);
    }

    /**
     * Cell 4: plugin to Config, first link of the row-count chain.
     */
    private static Config getConfig(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(4);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(4, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError5) {
                    localLinkage = Linkage.keep(4, null, localLinkageError5);
                }
            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (TalleMexPlugin)Config, shared by every Config wrapper.
     */
    private static MethodType getConfigType() {
        Class[] arrayOfClass = {TalleMexPlugin.class};
        return MethodType.methodType(Config.class, arrayOfClass);
    }

    /**
     * Cell 5: reads a String from the categories menu, which the constructor turns into the title.
     */
    private static String getTitle(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(5);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(5, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getTitleType()), null);
                } catch (LinkageError localLinkageError6) {
                    localLinkage = Linkage.keep(5, null, localLinkageError6);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (CategoriesMenu)String, also used by getTitle2 (cell 43) and getTitle3 (cell 49).
     */
    private static MethodType getTitleType() {
        Class[] arrayOfClass = {Config.Menu.CategoriesMenu.class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * Cell 6: same type as getCategoriesMenu but linked on its own, used in the title chain.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu2(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(6);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(6, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(6, null, localLinkageError);
                }
            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 7: Menu step of the title chain.
     */
    private static Config.Menu getMenu2(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(7);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(7, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(7, null, localLinkageError);
                }
            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 8: Config step of the title chain.
     */
    private static Config getConfig2(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(8);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(8, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(8, null, localLinkageError);
                }
            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 9: the String that replaces the title placeholder keyed by strings[0].
     */
    private static String getServerName(Server paramServer) {
        try {
            Linkage localLinkage = Linkage.cells.get(9);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(9, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerNameType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(9, null, localLinkageError);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramServer);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Server)String.
     */
    private static MethodType getServerNameType() {
        Class[] arrayOfClass = {Server.class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * Cell 10: String to String, applied to the title after the placeholder is replaced; colorize2
     * uses the same type at cell 48.
     */
    private static String colorize(String paramString) {
        try {
            Linkage localLinkage = Linkage.cells.get(10);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(10, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", colorizeType()), null);
                } catch (LinkageError localLinkageError7) {
                    localLinkage = Linkage.keep(10, null, localLinkageError7);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramString);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (String)String, shared with colorize2.
     */
    private static MethodType colorizeType() {
        Class[] arrayOfClass = {String.class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * Cell 11: the placeholders go in as a Placeholder[] because the exact call type has an array
     * parameter, not varargs.
     */
    private static String replacePlaceholders(String paramString, Placeholder[] paramArrayOfPlaceholder) {
        try {
            Linkage localLinkage = Linkage.cells.get(11);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(11, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", replacePlaceholdersType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(11, null, localLinkageError);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramString, paramArrayOfPlaceholder);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (String, Placeholder[])String.
     */
    private static MethodType replacePlaceholdersType() {
        Class[] arrayOfClass = {String.class, Placeholder[].class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * Cell 12: no arguments; the empty invokeExact() matches the type ()Set.
     */
    private static Set getSet() {
        try {
            Linkage localLinkage = Linkage.cells.get(12);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(12, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getSetType()), null);
                } catch (LinkageError localLinkageError8) {
                    localLinkage = Linkage.keep(12, null, localLinkageError8);
                }
            }

            return (Set) ((CallSite) localLinkage.get()).getTarget().invokeExact();
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * ()Set; the empty parameter array gives a no-argument type.
     */
    private static MethodType getSetType() {
        Class[] arrayOfClass = {};
        return MethodType.methodType(Set.class, arrayOfClass);
    }

    /**
     * Cell 13: Collection to Iterator, driving the category loop in init.
     */
    private static Iterator iteratorOf(Collection paramCollection) {
        try {
            Linkage localLinkage = Linkage.cells.get(13);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(13, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", iteratorOfType()), null);
                } catch (LinkageError localLinkageError9) {
                    localLinkage = Linkage.keep(13, null, localLinkageError9);
                }
            }

            return (Iterator) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCollection);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Collection)Iterator.
     */
    private static MethodType iteratorOfType() {
        Class[] arrayOfClass = {Collection.class};
        return MethodType.methodType(Iterator.class, arrayOfClass);
    }

    /**
     * Cell 14: takes the category manager and the server and returns the collection init iterates.
     */
    private static Collection getCategories(CategoryManager paramCategoryManager, Server paramServer) {
        try {
            Linkage localLinkage = Linkage.cells.get(14);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(14, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesType()), null);
                } catch (LinkageError localLinkageError10) {
                    localLinkage = Linkage.keep(14, null, localLinkageError10);
                }
            }

            return (Collection) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoryManager,
                    paramServer);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (CategoryManager, Server)Collection.
     */
    private static MethodType getCategoriesType() {
        Class[] arrayOfClass = {CategoryManager.class, Server.class};
        return MethodType.methodType(Collection.class, arrayOfClass);
    }

    /**
     * Cell 15: plugin to CategoryManager.
     */
    private static CategoryManager getCategoryManager(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(15);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(15, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoryManagerType()), null);

                } catch (LinkageError localLinkageError11) {
                    localLinkage = Linkage.keep(15, null, localLinkageError11);
                }
            }

            return (CategoryManager) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (TalleMexPlugin)CategoryManager.
     */
    private static MethodType getCategoryManagerType() {
        Class[] arrayOfClass = {TalleMexPlugin.class};
        return MethodType.methodType(CategoryManager.class, arrayOfClass);
    }

    /**
     * Cell 16: takes this GUI and returns a TalleMexPlugin, which init uses to reach the category
     * manager.
     */
    private static TalleMexPlugin getPlugin(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(16);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(16, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
                } catch (LinkageError localLinkageError12) {
                    localLinkage = Linkage.keep(16, null, localLinkageError12);
                }
            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (CategorySelectionGui)TalleMexPlugin, shared by every getPlugin wrapper (cells 16, 28, 47,
     * 53, 59, 62, 69).
     */
    private static MethodType getPluginType() {
        Class[] arrayOfClass = {CategorySelectionGui.class};
        return MethodType.methodType(TalleMexPlugin.class, arrayOfClass);
    }

    /**
     * Cell 17: takes this GUI and returns the Server used to pick categories.
     */
    private static Server getServer(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(17);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(17, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getServerType()), null);
                } catch (LinkageError localLinkageError13) {
                    localLinkage = Linkage.keep(17, null, localLinkageError13);
                }
            }

            return (Server) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (CategorySelectionGui)Server.
     */
    private static MethodType getServerType() {
        Class[] arrayOfClass = {CategorySelectionGui.class};
        return MethodType.methodType(Server.class, arrayOfClass);
    }

    /**
     * Cell 18: loop condition of init; the (boolean) cast keeps the exact type (Iterator)boolean.
     */
    private static boolean hasNext(Iterator paramIterator) {
        try {
            Linkage localLinkage = Linkage.cells.get(18);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(18, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
                } catch (LinkageError localLinkageError14) {
                    localLinkage = Linkage.keep(18, null, localLinkageError14);
                }
            }

            return (boolean) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramIterator);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Boolean.TYPE is primitive boolean, matching the (boolean) cast in hasNext.
     */
    private static MethodType hasNextType() {
        Class[] arrayOfClass = {Iterator.class};
        return MethodType.methodType(Boolean.TYPE, arrayOfClass);
    }

    /**
     * Cell 19: the (Object) cast is needed so the call type is exactly (Iterator)Object; init then
     * casts to Category.
     */
    private static Object next(Iterator paramIterator) {
        try {
            Linkage localLinkage = Linkage.cells.get(19);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(19, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
                } catch (LinkageError localLinkageError15) {
                    localLinkage = Linkage.keep(19, null, localLinkageError15);
                }
            }

            return (Object) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramIterator);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Iterator)Object.
     */
    private static MethodType nextType() {
        Class[] arrayOfClass = {Iterator.class};
        return MethodType.methodType(Object.class, arrayOfClass);
    }

    /**
     * Cell 20: int read from a category; init lists the category only when this is 0.
     */
    private static int getFlag(Category paramCategory) {
        try {
            Linkage localLinkage = Linkage.cells.get(20);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(20, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getFlagType()), null);
                } catch (LinkageError localLinkageError16) {
                    localLinkage = Linkage.keep(20, null, localLinkageError16);
                }
            }

            return (int) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategory);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Category)int.
     */
    private static MethodType getFlagType() {
        Class[] arrayOfClass = {Category.class};
        return MethodType.methodType(Integer.TYPE, arrayOfClass);
    }

    /**
     * Cell 21: ItemStack to ItemBuilder, the start of each category item.
     */
    private static ItemBuilder toItemBuilder(ItemStack paramItemStack) {
        try {
            Linkage localLinkage = Linkage.cells.get(21);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(21, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", toItemBuilderType()), null);
                } catch (LinkageError localLinkageError17) {
                    localLinkage = Linkage.keep(21, null, localLinkageError17);
                }
            }

            return (ItemBuilder) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemStack);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (ItemStack)ItemBuilder.
     */
    private static MethodType toItemBuilderType() {
        Class[] arrayOfClass = {ItemStack.class};
        return MethodType.methodType(ItemBuilder.class, arrayOfClass);
    }

    /**
     * Cell 22: ItemStack to ItemStack, applied to the category icon before building.
     */
    private static ItemStack copyItem(ItemStack paramItemStack) {
        try {
            Linkage localLinkage = Linkage.cells.get(22);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(22, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", copyItemType()), null);
                } catch (LinkageError localLinkageError18) {
                    localLinkage = Linkage.keep(22, null, localLinkageError18);
                }
            }

            return (ItemStack) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemStack);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (ItemStack)ItemStack.
     */
    private static MethodType copyItemType() {
        Class[] arrayOfClass = {ItemStack.class};
        return MethodType.methodType(ItemStack.class, arrayOfClass);
    }

    /**
     * Cell 23: a category's icon stack.
     */
    private static ItemStack getIcon(Category paramCategory) {
        try {
            Linkage localLinkage = Linkage.cells.get(23);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(23, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getIconType()), null);
                } catch (LinkageError localLinkageError19) {
                    localLinkage = Linkage.keep(23, null, localLinkageError19);
                }
            }

            return (ItemStack) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategory);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Category)ItemStack.
     */
    private static MethodType getIconType() {
        Class[] arrayOfClass = {Category.class};
        return MethodType.methodType(ItemStack.class, arrayOfClass);
    }

    /**
     * Cell 24: list of lore lines from the categories menu for category items; getItems2 (cell 55)
     * has the same type for the back button.
     */
    private static List getItems(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(24);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(24, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getItemsType()), null);
                } catch (LinkageError localLinkageError20) {
                    localLinkage = Linkage.keep(24, null, localLinkageError20);
                }
            }

            return (List) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (CategoriesMenu)List.
     */
    private static MethodType getItemsType() {
        Class[] arrayOfClass = {Config.Menu.CategoriesMenu.class};
        return MethodType.methodType(List.class, arrayOfClass);
    }

    /**
     * Cell 25: CategoriesMenu step of the lore chain.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu3(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(25);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(25, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(25, null, localLinkageError);
                }
            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 26: Menu step of the lore chain.
     */
    private static Config.Menu getMenu3(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(26);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(26, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(26, null, localLinkageError);
                }
            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 27: Config step of the lore chain.
     */
    private static Config getConfig3(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(27);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(27, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(27, null, localLinkageError);
                }
            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 32: cell numbers do not follow declaration order, and each wrapper owns its index. A
     * new wrapper needs a free index below 70, since a shared index would reuse another site's
     * target.
     */
    private static List replaceListPlaceholders(List paramList, Placeholder[] paramArrayOfPlaceholder) {
        try {
            Linkage localLinkage = Linkage.cells.get(32);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(32, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", replaceListPlaceholdersType()), null);
                } catch (LinkageError localLinkageError21) {
                    localLinkage = Linkage.keep(32, null, localLinkageError21);
                }
            }

            return (List) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramList, paramArrayOfPlaceholder);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (List, Placeholder[])List.
     */
    private static MethodType replaceListPlaceholdersType() {
        Class[] arrayOfClass = {List.class, Placeholder[].class};
        return MethodType.methodType(List.class, arrayOfClass);
    }

    /**
     * Cell 31: sets lore and returns a BaseItemBuilder, which init casts back to ItemBuilder to
     * pass to buildItem.
     */
    private static BaseItemBuilder setLore(ItemBuilder paramItemBuilder, List paramList) {
        try {
            Linkage localLinkage = Linkage.cells.get(31);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(31, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setLoreType()), null);
                } catch (LinkageError localLinkageError22) {
                    localLinkage = Linkage.keep(31, null, localLinkageError22);
                }
            }

            return (BaseItemBuilder) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemBuilder, paramList);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (ItemBuilder, List)BaseItemBuilder, shared with setLore2.
     */
    private static MethodType setLoreType() {
        Class[] arrayOfClass = {ItemBuilder.class, List.class};
        return MethodType.methodType(BaseItemBuilder.class, arrayOfClass);
    }

    /**
     * Cell 37: lore setter for the back button, linked apart from setLore.
     */
    private static BaseItemBuilder setLore2(ItemBuilder paramItemBuilder, List paramList) {
        try {
            Linkage localLinkage = Linkage.cells.get(37);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(37, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setLoreType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(37, null, localLinkageError);
                }
            }

            return (BaseItemBuilder) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemBuilder, paramList);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 35: void target; invoking as a statement with no cast gives the exact type
     * (CategorySelectionGui, GuiItem[])void.
     */
    private static void setItems(CategorySelectionGui paramCategorySelectionGui, GuiItem[] paramArrayOfGuiItem) {
        try {
            Linkage localLinkage = Linkage.cells.get(35);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(35, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setItemsType()), null);
                } catch (LinkageError localLinkageError23) {
                    localLinkage = Linkage.keep(35, null, localLinkageError23);
                }
            }

            ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui, paramArrayOfGuiItem);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Void.TYPE is the primitive void return.
     */
    private static MethodType setItemsType() {
        Class[] arrayOfClass = {CategorySelectionGui.class, GuiItem[].class};
        return MethodType.methodType(Void.TYPE, arrayOfClass);
    }

    /**
     * Cell 30: builds a GuiItem from a builder and a click action for category items.
     */
    private static GuiItem buildItem(ItemBuilder paramItemBuilder, GuiAction<InventoryClickEvent> paramGuiAction) {
        try {
            Linkage localLinkage = Linkage.cells.get(30);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(30, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", buildItemType()), null);
                } catch (LinkageError localLinkageError24) {
                    localLinkage = Linkage.keep(30, null, localLinkageError24);
                }
            }

            return (GuiItem) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemBuilder, paramGuiAction);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (ItemBuilder, GuiAction)GuiItem; generics are erased, so GuiAction<InventoryClickEvent>
     * matches GuiAction.
     */
    private static MethodType buildItemType() {
        Class[] arrayOfClass = {ItemBuilder.class, GuiAction.class};
        return MethodType.methodType(GuiItem.class, arrayOfClass);
    }

    /**
     * Cell 36: same shape as buildItem, for the back button.
     */
    private static GuiItem buildItem2(ItemBuilder paramItemBuilder, GuiAction<InventoryClickEvent> paramGuiAction) {
        try {
            Linkage localLinkage = Linkage.cells.get(36);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(36, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", buildItemType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(36, null, localLinkageError);
                }
            }

            return (GuiItem) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemBuilder, paramGuiAction);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 33: called from a category item's click action with the clicker cast to Player.
     */
    private static void openCategory(Player paramPlayer, Category paramCategory) {
        try {
            Linkage localLinkage = Linkage.cells.get(33);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(33, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openCategoryType()), null);
                } catch (LinkageError localLinkageError25) {
                    localLinkage = Linkage.keep(33, null, localLinkageError25);
                }
            }

            ((CallSite) localLinkage.get()).getTarget().invokeExact(paramPlayer, paramCategory);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Player, Category)void.
     */
    private static MethodType openCategoryType() {
        Class[] arrayOfClass = {Player.class, Category.class};
        return MethodType.methodType(Void.TYPE, arrayOfClass);
    }

    /**
     * Cell 34: the entity that clicked a category item; the action casts it to Player, so a
     * non-Player clicker throws ClassCastException.
     */
    private static HumanEntity getWhoClicked(InventoryClickEvent paramInventoryClickEvent) {
        try {
            Linkage localLinkage = Linkage.cells.get(34);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(34, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getWhoClickedType()), null);
                } catch (LinkageError localLinkageError26) {
                    localLinkage = Linkage.keep(34, null, localLinkageError26);
                }
            }

            return (HumanEntity) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramInventoryClickEvent);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (InventoryClickEvent)HumanEntity.
     */
    private static MethodType getWhoClickedType() {
        Class[] arrayOfClass = {InventoryClickEvent.class};
        return MethodType.methodType(HumanEntity.class, arrayOfClass);
    }

    /**
     * Cell 38: sets the back button's display name from the colorized config string.
     */
    private static BaseItemBuilder setName(ItemBuilder paramItemBuilder, String paramString) {
        try {
            Linkage localLinkage = Linkage.cells.get(38);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(38, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setNameType()), null);
                } catch (LinkageError localLinkageError27) {
                    localLinkage = Linkage.keep(38, null, localLinkageError27);
                }
            }

            return (BaseItemBuilder) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramItemBuilder, paramString);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (ItemBuilder, String)BaseItemBuilder.
     */
    private static MethodType setNameType() {
        Class[] arrayOfClass = {ItemBuilder.class, String.class};
        return MethodType.methodType(BaseItemBuilder.class, arrayOfClass);
    }

    /**
     * Cell 39: Material to ItemBuilder, the base of the back button.
     */
    private static ItemBuilder ofMaterial(Material paramMaterial) {
        try {
            Linkage localLinkage = Linkage.cells.get(39);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(39, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", ofMaterialType()), null);
                } catch (LinkageError localLinkageError28) {
                    localLinkage = Linkage.keep(39, null, localLinkageError28);
                }
            }

            return (ItemBuilder) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMaterial);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Material)ItemBuilder.
     */
    private static MethodType ofMaterialType() {
        Class[] arrayOfClass = {Material.class};
        return MethodType.methodType(ItemBuilder.class, arrayOfClass);
    }

    /**
     * Cell 40: XMaterial to Material for the back button.
     */
    private static Material parseMaterial(XMaterial paramXMaterial) {
        try {
            Linkage localLinkage = Linkage.cells.get(40);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(40, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", parseMaterialType()), null);

                } catch (LinkageError localLinkageError29) {
                    localLinkage = Linkage.keep(40, null, localLinkageError29);
                }
            }

            return (Material) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramXMaterial);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (XMaterial)Material.
     */
    private static MethodType parseMaterialType() {
        Class[] arrayOfClass = {XMaterial.class};
        return MethodType.methodType(Material.class, arrayOfClass);
    }

    /**
     * Cell 41: Optional to Object; the caller casts the result to XMaterial before converting it.
     */
    private static Object unwrap(Optional paramOptional) {
        try {
            Linkage localLinkage = Linkage.cells.get(41);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(41, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", unwrapType()), null);
                } catch (LinkageError localLinkageError30) {
                    localLinkage = Linkage.keep(41, null, localLinkageError30);
                }

            }

            return (Object) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramOptional);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Optional)Object.
     */
    private static MethodType unwrapType() {
        Class[] arrayOfClass = {Optional.class};
        return MethodType.methodType(Object.class, arrayOfClass);
    }

    /**
     * Cell 42: matches the config's material string to an Optional.
     */
    private static Optional matchXMaterial(String paramString) {
        try {
            Linkage localLinkage = Linkage.cells.get(42);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(42, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", matchXMaterialType()), null);

                } catch (LinkageError localLinkageError31) {
                    localLinkage = Linkage.keep(42, null, localLinkageError31);
                }
            }

            return (Optional) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramString);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (String)Optional.
     */
    private static MethodType matchXMaterialType() {
        Class[] arrayOfClass = {String.class};
        return MethodType.methodType(Optional.class, arrayOfClass);
    }

    /**
     * Cell 43: config string fed to matchXMaterial for the back button's material.
     */
    private static String getTitle2(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(43);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(43, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getTitleType()), null);
                } catch (LinkageError localLinkageError32) {
                    localLinkage = Linkage.keep(43, null, localLinkageError32);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 48: colorizes the back button's name; same type as colorize but linked separately.
     */
    private static String colorize2(String paramString) {
        try {
            Linkage localLinkage = Linkage.cells.get(48);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(48, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", colorizeType()), null);
                } catch (LinkageError localLinkageError33) {
                    localLinkage = Linkage.keep(48, null, localLinkageError33);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramString);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 49: config string that becomes the back button's name.
     */
    private static String getTitle3(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(49);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(49, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getTitleType()), null);
                } catch (LinkageError localLinkageError34) {
                    localLinkage = Linkage.keep(49, null, localLinkageError34);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 54: List to List, applied to the config lore before it is set on the back button.
     */
    private static List copyList(List paramList) {
        try {
            Linkage localLinkage = Linkage.cells.get(54);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(54, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", copyListType()), null);
                } catch (LinkageError localLinkageError35) {
                    localLinkage = Linkage.keep(54, null, localLinkageError35);
                }
            }

            return (List) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramList);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (List)List.
     */
    private static MethodType copyListType() {
        Class[] arrayOfClass = {List.class};
        return MethodType.methodType(List.class, arrayOfClass);
    }

    /**
     * Cell 61: builds a ServerSelectionGui from the plugin inside the back button's click action,
     * so a new one is made on each click.
     */
    private static ServerSelectionGui newServerSelectionGui(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(61);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(61, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", newServerSelectionGuiType()), null);
                } catch (LinkageError localLinkageError36) {
                    localLinkage = Linkage.keep(61, null, localLinkageError36);
                }
            }

            return (ServerSelectionGui) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (TalleMexPlugin)ServerSelectionGui.
     */
    private static MethodType newServerSelectionGuiType() {
        Class[] arrayOfClass = {TalleMexPlugin.class};
        return MethodType.methodType(ServerSelectionGui.class, arrayOfClass);
    }

    /**
     * Cell 62: plugin lookup used inside the back button's click action.
     */
    private static TalleMexPlugin getPlugin6(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(62);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(62, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
                } catch (LinkageError localLinkageError) {
                    localLinkage = Linkage.keep(62, null, localLinkageError);
                }
            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 55: lore lines for the back button, taken from the categories menu.
     */
    private static List getItems2(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(55);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(55, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getItemsType()), null);
                } catch (LinkageError localLinkageError37) {
                    localLinkage = Linkage.keep(55, null, localLinkageError37);
                }
            }

            return (List) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 65: int from the categories menu used as the back button's slot.
     */
    private static int getRows2(Config.Menu.CategoriesMenu paramCategoriesMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(65);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(65, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getRowsType()), null);
                } catch (LinkageError localLinkageError38) {
                    localLinkage = Linkage.keep(65, null, localLinkageError38);
                }
            }

            return (int) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategoriesMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 28: plugin lookup for the category lore chain.
     */
    private static TalleMexPlugin getPlugin2(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(28);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(28, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
                } catch (LinkageError localLinkageError39) {
                    localLinkage = Linkage.keep(28, null, localLinkageError39);
                }
            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 29: category name that fills the lore placeholder keyed by strings[1].
     */
    private static String getName(Category paramCategory) {
        try {
            Linkage localLinkage = Linkage.cells.get(29);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(29, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getNameType()), null);
                } catch (LinkageError localLinkageError40) {
                    localLinkage = Linkage.keep(29, null, localLinkageError40);
                }
            }

            return (String) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategory);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (Category)String.
     */
    private static MethodType getNameType() {
        Class[] arrayOfClass = {Category.class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * Cell 60: opens the given ServerSelectionGui for the clicking entity.
     */
    private static void openServerSelection(ServerSelectionGui paramServerSelectionGui, HumanEntity paramHumanEntity) {
        try {
            Linkage localLinkage = Linkage.cells.get(60);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(60, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openServerSelectionType()), null);
                } catch (LinkageError localLinkageError44) {
                    localLinkage = Linkage.keep(60, null, localLinkageError44);
                }
            }

            ((CallSite) localLinkage.get()).getTarget().invokeExact(paramServerSelectionGui, paramHumanEntity);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * (ServerSelectionGui, HumanEntity)void.
     */
    private static MethodType openServerSelectionType() {
        Class[] arrayOfClass = {ServerSelectionGui.class, HumanEntity.class};
        return MethodType.methodType(Void.TYPE, arrayOfClass);
    }

    /**
     * Cell 64: places the back button at an int slot; the primitive int must stay unboxed to match
     * the exact type.
     */
    private static void setItem(CategorySelectionGui paramCategorySelectionGui, int paramInt, GuiItem paramGuiItem) {
        try {
            Linkage localLinkage = Linkage.cells.get(64);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(64, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setItemType()), null);
                } catch (LinkageError localLinkageError45) {
                    localLinkage = Linkage.keep(64, null, localLinkageError45);
                }
            }

            ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui, paramInt,
                    paramGuiItem);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Integer.TYPE is primitive int, matching the int parameter of setItem.
     */
    private static MethodType setItemType() {
        Class[] arrayOfClass = {CategorySelectionGui.class, Integer.TYPE, GuiItem.class};
        return MethodType.methodType(Void.TYPE, arrayOfClass);
    }

    /**
     * Cell 63: the clicking entity for the back button, passed on without a cast.
     */
    private static HumanEntity getWhoClicked2(InventoryClickEvent paramInventoryClickEvent) {
        try {
            Linkage localLinkage = Linkage.cells.get(63);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(63, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getWhoClickedType()), null);
                } catch (LinkageError localLinkageError46) {
                    localLinkage = Linkage.keep(63, null, localLinkageError46);
                }
            }

            return (HumanEntity) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramInventoryClickEvent);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 69, the highest index, last slot of the 70-entry cell array; plugin step of the
     * back-button slot chain.
     */
    private static TalleMexPlugin getPlugin7(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(69);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(69, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
                } catch (LinkageError localLinkageError47) {
                    localLinkage = Linkage.keep(69, null, localLinkageError47);
                }
            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 68: Config step of the slot chain.
     */
    private static Config getConfig7(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(68);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(68, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError48) {
                    localLinkage = Linkage.keep(68, null, localLinkageError48);
                }
            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 67: Menu step of the slot chain.
     */
    private static Config.Menu getMenu7(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(67);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(67, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError49) {
                    localLinkage = Linkage.keep(67, null, localLinkageError49);
                }
            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 66: CategoriesMenu step of the slot chain.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu7(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(66);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(66, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError50) {
                    localLinkage = Linkage.keep(66, null, localLinkageError50);
                }
            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 56: CategoriesMenu step of the back-button lore chain.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu6(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(56);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(56, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError51) {
                    localLinkage = Linkage.keep(56, null, localLinkageError51);
                }
            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 57: Menu step of the lore chain.
     */
    private static Config.Menu getMenu6(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(57);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(57, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError52) {
                    localLinkage = Linkage.keep(57, null, localLinkageError52);
                }
            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 58: Config step of the lore chain.
     */
    private static Config getConfig6(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(58);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(58, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError53) {
                    localLinkage = Linkage.keep(58, null, localLinkageError53);
                }
            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 59: plugin step of the back-button lore chain.
     */
    private static TalleMexPlugin getPlugin5(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(59);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(59, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);

                } catch (LinkageError localLinkageError54) {
                    localLinkage = Linkage.keep(59, null, localLinkageError54);
                }

            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 50: CategoriesMenu step of the back-button name chain.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu5(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(50);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(50, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError55) {
                    localLinkage = Linkage.keep(50, null, localLinkageError55);
                }
            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 51: Menu step of the name chain.
     */
    private static Config.Menu getMenu5(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(51);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(51, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError56) {
                    localLinkage = Linkage.keep(51, null, localLinkageError56);
                }

            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 52: Config step of the name chain.
     */
    private static Config getConfig5(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(52);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(52, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError57) {
                    localLinkage = Linkage.keep(52, null, localLinkageError57);
                }

            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 53: plugin step of the back-button name chain.
     */
    private static TalleMexPlugin getPlugin4(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(53);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(53, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);

                } catch (LinkageError localLinkageError58) {
                    localLinkage = Linkage.keep(53, null, localLinkageError58);
                }

            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 44: CategoriesMenu step of the back-button material chain.
     */
    private static Config.Menu.CategoriesMenu getCategoriesMenu4(Config.Menu paramMenu) {
        try {
            Linkage localLinkage = Linkage.cells.get(44);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(44, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getCategoriesMenuType()), null);
                } catch (LinkageError localLinkageError59) {
                    localLinkage = Linkage.keep(44, null, localLinkageError59);
                }

            }

            return (Config.Menu.CategoriesMenu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramMenu);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 45: Menu step of the material chain.
     */
    private static Config.Menu getMenu4(Config paramConfig) {
        try {
            Linkage localLinkage = Linkage.cells.get(45);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(45, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getMenuType()), null);
                } catch (LinkageError localLinkageError60) {
                    localLinkage = Linkage.keep(45, null, localLinkageError60);
                }

            }

            return (Config.Menu) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramConfig);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 46: Config step of the material chain.
     */
    private static Config getConfig4(TalleMexPlugin paramTalleMexPlugin) {
        try {
            Linkage localLinkage = Linkage.cells.get(46);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(46, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getConfigType()), null);
                } catch (LinkageError localLinkageError61) {
                    localLinkage = Linkage.keep(46, null, localLinkageError61);
                }

            }

            return (Config) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramTalleMexPlugin);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    /**
     * Cell 47: plugin step of the back-button material chain.
     */
    private static TalleMexPlugin getPlugin3(CategorySelectionGui paramCategorySelectionGui) {
        try {
            Linkage localLinkage = Linkage.cells.get(47);
            if (localLinkage == null) {
                try {
                    localLinkage = Linkage.keep(47, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);

                } catch (LinkageError localLinkageError62) {
                    localLinkage = Linkage.keep(47, null, localLinkageError62);
                }

            }

            return (TalleMexPlugin) ((CallSite) localLinkage.get()).getTarget().invokeExact(paramCategorySelectionGui);
        } catch (Throwable localThrowable) {
            throw Linkage.pass(localThrowable);
        }
    }

    // Per-site cache of lazily linked call sites or the linkage error that occurred
    private static final class Linkage {
        /**
         * 70 slots, indexed by cell number; indices 0 to 69 are valid and an index of 70 or more
         * throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray(70);
        /**
         * The linked CallSite, or the bootstrap MethodHandle in cell 1; null when linking failed.
         */
        final Object value;
        /**
         * Non-null only for a failed link; get throws it.
         */
        final LinkageError error;

        Linkage(Object paramObject, LinkageError paramLinkageError) {
            value = paramObject;
            error = paramLinkageError;
        }

        /**
         * compareAndSet from null keeps the first stored result when threads race; later results
         * are dropped.
         */
        static Linkage keep(int paramInt, Object paramObject, LinkageError paramLinkageError) {
            cells.compareAndSet(paramInt, null, new Linkage(paramObject, paramLinkageError));

            // Returns what is actually stored, which may be another thread's result rather than
            // the one just built.
            return cells.get(paramInt);
        }

        /**
         * Throws the cached error if there is one, so a failed cell fails on every use.
         */
        Object get() {
            if (error != null) {
                throw error;
            }

            return value;
        }

        /**
         * Calls the bootstrap handle with (lookup, name, type) and checks the result before it is
         * cached.
         */
        static Object link(MethodHandle paramMethodHandle, Object... paramVarArgs) {
            try {
                Object localObject = paramMethodHandle.invokeWithArguments(paramVarArgs);

                // A null from bootstrap fails this instanceof test as well.
                if (!(localObject instanceof CallSite)) {
                    throw new ClassCastException();
                }

                // paramVarArgs[2] is the requested MethodType; checking it here turns a later
                // invokeExact mismatch into a link-time error.
                if (!((CallSite) localObject).getTarget().type().equals(paramVarArgs[2])) {
                    throw new WrongMethodTypeException();
                }

                return localObject;
            } catch (Error localError) {
                // Errors such as LinkageError pass through unchanged so the wrapper's LinkageError
                // catch can cache them.
                throw localError;
            } catch (Throwable localThrowable) {
                // Any other throwable, including the ClassCastException and
                // WrongMethodTypeException above, becomes a BootstrapMethodError, which is a
                // LinkageError and so gets cached.
                throw new BootstrapMethodError(localThrowable);
            }
        }

        static Object constant(MethodHandle paramMethodHandle, Object... paramVarArgs) {
            try {
                if ((paramMethodHandle.type().parameterCount() < 2)
                        || (paramMethodHandle.type().parameterType(0) != MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class) paramVarArgs[2]).invoke(paramMethodHandle.invokeWithArguments(paramVarArgs));
            } catch (Error localError) {
                throw localError;
            } catch (Throwable localThrowable) {
                throw new BootstrapMethodError(localThrowable);
            }
        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError so it can be cached.
         */
        static LinkageError failure(ReflectiveOperationException paramReflectiveOperationException) {
            // A LinkageError cause is returned as is.
            if ((paramReflectiveOperationException.getCause() instanceof LinkageError)) {
                return (LinkageError) paramReflectiveOperationException.getCause();
            }

            // IncompatibleClassChangeError is the default for other exception types.
            Object localObject = new IncompatibleClassChangeError(paramReflectiveOperationException.getMessage());

            // For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError whose
            // cause is that exception.
            if ((paramReflectiveOperationException instanceof IllegalAccessException)) {
                localObject = new IllegalAccessError(paramReflectiveOperationException.getMessage());
            }

            if ((paramReflectiveOperationException instanceof NoSuchMethodException)) {
                localObject = new NoSuchMethodError(paramReflectiveOperationException.getMessage());
            }

            if ((paramReflectiveOperationException instanceof NoSuchFieldException)) {
                localObject = new NoSuchFieldError(paramReflectiveOperationException.getMessage());

            }
            ((LinkageError) localObject).initCause(paramReflectiveOperationException.getCause() == null ? paramReflectiveOperationException : paramReflectiveOperationException.getCause());

            // Never null: one of the four error types or the original LinkageError cause.
            return (LinkageError) localObject;
        }

        /**
         * Generic rethrow: T is inferred as an unchecked type at the call site, so checked
         * throwables pass without a throws clause. It never returns, and the RuntimeException
         * return type only lets callers write throw before it.
         */
        static <T extends Throwable> RuntimeException pass(Throwable paramThrowable) throws T {
            throw ((T) paramThrowable);
        }
    }
}
