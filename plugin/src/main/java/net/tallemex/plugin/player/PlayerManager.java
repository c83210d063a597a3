/*
 * Keeps an in-memory cache of CachedPlayer objects keyed by a lower-cased player name, and fills
 * in each player's balance and id from the plugin's Database. The public methods make each map,
 * string, scheduler, database and player call through a private static stub. Each stub links a
 * CallSite once, stores it in a Linkage slot, and then calls its target with invokeExact. The
 * static initializer must build constants, fileParts, strings and memberTable in that order,
 * because each step reads the arrays built before it. resolveCallSite turns one memberTable entry
 * into a virtual, static, getter or setter handle, and the decrypt helpers produce the strings
 * that table holds.
 */
package net.tallemex.plugin.player;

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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.database.Database;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class PlayerManager {

    /**
     * Read only through the pluginForTask, pluginForDatabase and pluginForId stubs, never directly
     * by the public methods.
     */
    private final TalleMexPlugin plugin;
    /**
     * Player cache keyed by the lower-cased name that addPlayer builds. As a ConcurrentHashMap it
     * accepts no null key or value, and concurrent adds and removes need no outside lock.
     */
    private final Map<String, CachedPlayer> cachedPlayerMap;
    /**
     * Twenty entries, one for each constants[20] = 20, filled by initStrings. Entry 0 is the
     * separator that resolveCallSite splits every memberTable entry on.
     */
    private static String[] strings;
    /**
     * Nineteen entries, one for each constants[6] = 19. Each describes one member as tokens: owner
     * class, member name, a descriptor or class index, and a kind token whose length picks the
     * handle kind.
     */
    private static String[] memberTable;
    /**
     * Field types for getter and setter entries, indexed by the number in a member entry's third
     * token. initMemberTable sets 0 to Map, 1 to Locale and 2 to TalleMexPlugin.
     */
    private static Class[] classes;
    /**
     * Ciphertext and key pairs taken from the source file name. They exist only between
     * initFileParts and the end of initStrings, which sets the field to null.
     */
    private static String[] fileParts;
    /**
     * Small integers used as array indexes and cipher parameters. Every other init step indexes
     * this array, so it must be filled first.
     */
    private static int[] constants;

    static {
        // Must stay first; initFileParts, initStrings and initMemberTable all index constants, and
        // an earlier use would hit a null array.
        initConstants();
        // Must run before initStrings, which reads fileParts and then clears it.
        initFileParts();
        initStrings();
        // Runs last because it copies values out of strings, which would still be null entries if
        // run earlier.
        initMemberTable();
    }

    /**
     * Both fields are final, so the map exists before any method can run. The order of the two
     * assignments does not matter.
     */
    public PlayerManager(TalleMexPlugin plugin) {this.cachedPlayerMap = new ConcurrentHashMap<>();

        this.plugin = plugin;
    }

    /**
     * Stores the player at once and loads its balance later in a scheduled task. Until that task
     * runs, readers of the map can see this player without the database balance.
     */
    public void addPlayer(CachedPlayer cachedPlayer) {
        // The key is the player's name passed through the toLowerCase stub with the defaultLocale
        // stub. getPlayer and removePlayer use the same stub pair, so keys built here match
        // theirs.
        putEntry(cachedPlayers(this), toLowerCase(getName(cachedPlayer), defaultLocale()), cachedPlayer);

        BukkitScheduler scheduler = getScheduler();
        // The Runnable captures cachedPlayer. It fetches the Database and balance only when the
        // scheduler runs it, not during addPlayer.
        runTask(scheduler, pluginForTask(this), () -> {
            Database database = getDatabase(pluginForDatabase(this));
            // The balance is looked up by the name from getPlayerName (slot 13), a stub separate
            // from the getName used for the key (slot 4), though both share playerNameType.
            double balance = getBalance(database, getPlayerName(cachedPlayer));
            setBalance(cachedPlayer, balance);
        });
    }

    /**
     * Returns the cached id when it is non-zero, and otherwise loads it from the Database and
     * writes it back onto the cached player.
     */
    public long getPlayerId(String playerName) {
        CachedPlayer cachedPlayer = getCachedPlayer(this, playerName);
        // compareLong returns -1, 0 or 1, so any id other than 0 counts as cached. For example, 42
        // gives 1 and is returned, -5 gives -1 and is also returned, and 0 gives 0 and falls
        // through to the database.
        if (isNonZero(compareLong(getCachedId(cachedPlayer), 0L))) {
            // This looks the player up a second time, through findCachedPlayer (slot 17), instead
            // of reusing the object from the earlier lookup.
            return getIdOfPlayer(findCachedPlayer(this, playerName));
        }
        Database db = getDatabaseForId(pluginForId(this));
        long playerId = fetchPlayerId(db, playerName);
        // Caching the fetched id means the next call for this name takes the fast path, unless the
        // database returned 0.
        setCachedId(cachedPlayer, playerId);
        return playerId;
    }

    public CachedPlayer getPlayer(String playerName) {
        // Uses the same lower-casing stubs as addPlayer, so a lookup with different letter case
        // reaches the same entry. An absent name gives the map's null result.
        return (CachedPlayer)mapGet(cachedPlayersForGet(this), toLowerCaseForGet(playerName, defaultLocaleForGet()));
    }

    public Collection<CachedPlayer> getPlayers() {
        // Returns the Collection produced by the values stub for the player map. No copy is made
        // here.
        return mapValues(cachedPlayersForValues(this));
    }

    public void removePlayer(String playerName) {
        // The key is normalized like addPlayer's, so any letter case of the name removes the
        // entry.
        mapRemove(cachedPlayersForRemove(this), toLowerCaseForRemove(playerName, defaultLocaleForRemove()));
    }

    public CachedPlayer getPlayer(Player player) {
        // Takes the name from the Bukkit Player through its own stub, then defers to the
        // name-based lookup stub in slot 32.
        return findPlayer(this, getBukkitName(player));
    }

    /**
     * Base64-decodes the data and runs it through a Cipher keyed by the digest of the UTF-8
     * passphrase. Any exception is printed and turned into a null result, so a failed entry leaves
     * null in strings instead of stopping class initialization.
     */
    private static String decryptDefault(String encryptedData, String passphrase) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] evaluates to 1 << 1 = 2, the value Cipher uses for decryption mode.
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedData, String passphrase) {
        try {
            // The DES key is the digest cut by Arrays.copyOf to constants[10] = 1 << 3 = 8 bytes,
            // the key length DES takes. A shorter digest would be padded with zero bytes.
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String encryptedData, String passphrase) {
        try {
            // The whole digest becomes the AES key. AES only accepts 16, 24 or 32 byte keys, so
            // any other digest length fails in init and ends in the null return below.
            SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(constants[3], aesKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the data into UTF-8 text and XORs each character with the passphrase
     * character at the same position, wrapping around the key. No cipher library is involved, so
     * no checked exception is caught.
     */
    private static String decryptXor(String encryptedData, String passphrase) {
        // state[0] is the key position, state[1] the data length, state[2] the data position and
        // state[3] the current character.
        int[] state = new int[4];
        String decodedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = passphrase.toCharArray();
        // constants[0] is (1 << 3) & ~(1 << 3) = 0, so the key position starts at 0.
        state[0] = constants[0];
        char[] dataChars = decodedData.toCharArray();
        state[1] = dataChars.length;
        state[2] = constants[0];
        // state[0] and state[2] start equal and are increased together, so the key position always
        // equals the data position.
        while (isLess(state[2], state[1])) {
            state[3] = dataChars[state[2]];
            // For a key of length 2, data position 2 uses keyChars[2 % 2], which is keyChars[0].
            // The XOR result is cast back to a char.
            result.append((char) (state[3] ^ keyChars[state[0] % keyChars.length]));
            state[0]++;
            state[2]++;
        }
        return String.valueOf(result);
    }

    // Bootstrap for the call sites: resolves a method or field handle described by the member table.
    private static CallSite resolveCallSite(MethodHandles.Lookup lookup, String indexStr, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        // The single slot holds the length of the kind token, which decides which Lookup method is
        // used.
        int[] state = new int[1];
        try {
            // The call-site name carries the memberTable index as decimal text, and the entry is
            // split on strings[0]. A non-numeric name throws inside the try and ends in the null
            // return.
            String[] infoTokens = memberTable[Integer.parseInt(indexStr)].split(strings[constants[0]]);
            Class<?> owner = Class.forName(infoTokens[constants[0]]);
            String name = infoTokens[constants[1]];
            MethodHandle handle = null;
            // constants[2] is 3, so the fourth token's length is the kind. For example, a token of
            // length 2 gives a virtual method.
            state[0] = infoTokens[constants[2]].length();
            // Kinds 0 to 2 are methods. The third token (constants[3] = 2) is then a method
            // descriptor, resolved with PlayerManager's class loader.
            if (isLessOrEqual(state[0], constants[3])) {
                MethodType mt = MethodType.fromMethodDescriptorString(infoTokens[constants[3]], PlayerManager.class.getClassLoader());
                // Length 2 selects findVirtual, and lengths 0 or 1 select findStatic.
                if (isEqual(state[0], constants[3])) {
                    handle = lookup.findVirtual(owner, name, mt);
                } else {
                    handle = lookup.findStatic(owner, name, mt);
                }
            } else {
                // For fields, the third token is an index into classes. For example, "1" selects
                // Locale.
                Class<?> fieldType = classes[Integer.parseInt(infoTokens[constants[3]])];
                // Length 3 gives an instance getter, 4 a static getter, 5 an instance setter, and
                // any longer length a static setter.
                if (isEqual(state[0], constants[2])) {
                    handle = lookup.findGetter(owner, name, fieldType);
                } else if (isEqual(state[0], constants[4])) {
                    handle = lookup.findStaticGetter(owner, name, fieldType);
                } else if (isEqual(state[0], constants[5])) {
                    handle = lookup.findSetter(owner, name, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, name, fieldType);
                }
            }
            // A ConstantCallSite's target can never be replaced, so each linked member stays fixed
            // for the life of the class.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            // A null return does not pass the instanceof check in Linkage.site. That check throws
            // ClassCastException, which site wraps in BootstrapMethodError, and the slot then
            // keeps that error.
            return null;
        }
    }

    /**
     * Sizes the table at constants[20] = 20. Each slot is filled by one decrypt helper. The first
     * six slots take their data and key from fileParts pairs; for example, slot 1 decrypts
     * fileParts[2] with fileParts[3].
     */
    private static void initStrings() {
        strings = new String[constants[20]];
        // Slot 0 becomes the separator for memberTable entries, decrypted from fileParts[0] with
        // fileParts[1].
        strings[constants[0]] = decryptXor(fileParts[constants[0]], fileParts[constants[1]]);
        strings[constants[1]] = decryptXor(fileParts[constants[3]], fileParts[constants[2]]);
        strings[constants[3]] = decryptDefault(fileParts[constants[4]], fileParts[constants[5]]);
        strings[constants[2]] = decryptDefault(fileParts[constants[9]], fileParts[constants[8]]);
        strings[constants[4]] = decryptXor(fileParts[constants[10]], fileParts[constants[13]]);
        strings[constants[5]] = decryptDefault(fileParts[constants[12]], fileParts[constants[16]]);
        strings[constants[9]] = decryptDefault("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[10]] = decryptXor("", "");
        strings[constants[13]] = decryptAes("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[16]] = decryptDes("", "");
        strings[constants[17]] = decryptDes("", "");
        strings[constants[19]] = decryptXor("", "");
        strings[constants[7]] = decryptDefault("", "");
        strings[constants[18]] = decryptXor("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[14]] = decryptAes("", "");
        strings[constants[6]] = decryptAes("", "");
        // Drops the file-name pieces once every entry has been produced. Anything that reads
        // fileParts later would get null.
        fileParts = null;
    }

    /**
     * Places strings into memberTable in a fixed order. For example, memberTable[constants[3]] is
     * memberTable[2], which gets strings[1], and memberTable[constants[17]] is memberTable[0],
     * which gets strings[12]. The memberTable index is the number a call-site name must carry.
     */
    private static void initMemberTable() {
        memberTable = new String[constants[6]];
        memberTable[constants[3]] = strings[constants[1]];
        memberTable[constants[4]] = strings[constants[3]];
        memberTable[constants[1]] = strings[constants[2]];
        memberTable[constants[7]] = strings[constants[4]];
        memberTable[constants[2]] = strings[constants[5]];
        memberTable[constants[8]] = strings[constants[9]];
        memberTable[constants[10]] = strings[constants[8]];
        memberTable[constants[11]] = strings[constants[10]];
        memberTable[constants[12]] = strings[constants[13]];
        memberTable[constants[14]] = strings[constants[12]];
        memberTable[constants[15]] = strings[constants[16]];
        memberTable[constants[0]] = strings[constants[17]];
        memberTable[constants[18]] = strings[constants[19]];
        memberTable[constants[13]] = strings[constants[7]];
        memberTable[constants[9]] = strings[constants[18]];
        memberTable[constants[19]] = strings[constants[11]];
        memberTable[constants[5]] = strings[constants[15]];
        memberTable[constants[16]] = strings[constants[14]];
        memberTable[constants[17]] = strings[constants[6]];
        // constants[2] = 3 sizes classes for exactly the three field types assigned below.
        classes = new Class[constants[2]];
        classes[constants[3]] = TalleMexPlugin.class;
        classes[constants[1]] = Locale.class;
        classes[constants[0]] = Map.class;
    }

    /**
     * Builds each value from string lengths, shifts and XORs. Because << binds tighter than ^ and
     * &, the results are: 0, 1, 3, 2, 4, 5, 19, 14, 7, 6, 8, 16, 10, 9, 18, 17, 11, 12, 15, 13,
     * 20.
     */
    private static void initConstants() {
        constants = new int[21];
        constants[0] = " ".length() << "   ".length() & ~(" ".length() << "   ".length());
        constants[1] = " ".length();
        constants[2] = "   ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = " ".length() << (" ".length() << " ".length());
        constants[5] = 0x40 ^ 0x45;
        // Evaluates as ((0x1A ^ 0x7) << 2) ^ (0x60 ^ 0x7), which is (29 << 2) ^ 103 = 116 ^ 103 =
        // 19, the memberTable size.
        constants[6] = (0x1A ^ 0x7) << (" ".length() << " ".length()) ^ (0x60 ^ 0x7);
        constants[7] = (0x6A ^ 0x6D) << " ".length();
        constants[8] = 0x56 ^ 0x51;
        constants[9] = "   ".length() << " ".length();
        constants[10] = " ".length() << "   ".length();
        constants[11] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0x21 ^ 0x24) << " ".length();
        constants[13] = 0x3A ^ 0x33;
        constants[14] = (0x50 ^ 0x59) << " ".length();
        // Evaluates as (15 << 1) ^ 15, which is 30 ^ 15 = 17.
        constants[15] = (0x75 ^ 0x7A) << " ".length() ^ (0x8F ^ 0x80);
        constants[16] = 0x4B ^ 0x40;
        constants[17] = "   ".length() << (" ".length() << " ".length());
        // Evaluates as 63 ^ (3 << 4), which is 63 ^ 48 = 15.
        constants[18] = (0x72 ^ 0x4D) ^ ("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[19] = 0x41 ^ 0x4C;
        constants[20] = (0x45 ^ 0x40) << (" ".length() << " ".length());
    }

    /**
     * Element 0 of a fresh Exception's stack trace is this method's own frame, so getFileName
     * gives the source file name recorded for PlayerManager. If the class holds no source-file
     * information, getFileName returns null and the substring call fails during static
     * initialization.
     */
    private static void initFileParts() {
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        String fileName = stackTrace[constants[0]].getFileName();
        String extracted = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf(""));
        // The split pieces are read in pairs by initStrings.
        fileParts = extracted.split("");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isEqual(int a1, int a2) {
        return a1 == a2;
    }

    private static boolean isLess(int a1, int a2) {
        return a1 < a2;
    }

    private static boolean isLessOrEqual(int a1, int a2) {
        return a1 <= a2;
    }

    /**
     * Same three-way result as Long.compare. For example, (42, 0) gives 1, (0, 0) gives 0 and (-5,
     * 0) gives -1.
     */
    private static int compareLong(long left, long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    /**
     * Every stub below follows this pattern with its own fixed slot. It reads the slot, links on
     * first use, and then calls the target with invokeExact. Slot 0 is this map-put stub, with the
     * type (Map, Object, Object) returning Object.
     */
    private static Object putEntry(Map object, Object key, Object value) {
        Linkage linkage = Linkage.cells.get(0);
        // Only the first caller, or callers that race it, reach linking. After that, the stored
        // Linkage is reused.
        if (linkage == null) {
            try {
                // Passes the lookup, the name and the expected type to the bootstrap, the same
                // three values resolveCallSite takes.
                linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", putType()), null);
            } catch (LinkageError error) {
                // A link failure is stored rather than retried, so every later call through this
                // slot throws the same error.
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static types to equal putType exactly, including the
            // (Object) cast on the result. Changing one side without the other throws
            // WrongMethodTypeException.
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(object, key, value);
        } catch (Throwable throwable) {
            // pass rethrows the throwable unchanged, checked or not. The throw keyword only tells
            // the compiler that this path does not return.
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 1 caches the handle to the bootstrap method, looked up on PlayerManager with
     * bootstrapType. Every other stub calls this first, so a failure here breaks all linking.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage bootstrap = Linkage.cells.get(1);
        if (bootstrap == null) {
            try {
                bootstrap = Linkage.keep(1, MethodHandles.lookup().findStatic(PlayerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException throwable) {
                // Reflective exceptions are turned into the matching LinkageError before being
                // stored, so Linkage.get can throw them unchecked.
                bootstrap = Linkage.keep(1, null, Linkage.failure(throwable));
            } catch (LinkageError error) {
                bootstrap = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) bootstrap.get();
    }

    private static MethodType bootstrapType() {
        // Matches resolveCallSite's parameters (Lookup, String, MethodType) and its CallSite
        // return, which findStatic needs for an exact match.
        Class<?>[] p = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, p);
    }

    private static MethodType putType() {
        Class<?>[] p = new Class[]{Map.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, p);
    }

    /**
     * Slot 2 takes a PlayerManager and returns a Map, the type shared with the other cachedPlayers
     * stubs in slots 23, 27 and 29.
     */
    private static Map cachedPlayers(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playersMapType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(2, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType playersMapType() {
        Class<?>[] p = new Class[]{PlayerManager.class};
        return MethodType.methodType(Map.class, p);
    }

    /**
     * Slot 3 takes (String, Locale) and returns a String. The same type is linked again,
     * separately, in slots 24 and 30.
     */
    private static String toLowerCase(String object, Locale value) {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringLocaleType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(3, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType stringLocaleType() {
        Class<?>[] p = new Class[]{String.class, Locale.class};
        return MethodType.methodType(String.class, p);
    }

    private static String getName(CachedPlayer object) {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerNameType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(4, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType playerNameType() {
        Class<?>[] p = new Class[]{CachedPlayer.class};
        return MethodType.methodType(String.class, p);
    }

    /**
     * Slot 5 takes no arguments and returns a Locale. invokeExact() with no arguments must match
     * localeType's empty parameter list.
     */
    private static Locale defaultLocale() {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", localeType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(5, null, linkageError);
            }
        }
        try {
            return (Locale) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType localeType() {
        Class<?>[] p = new Class[0];
        return MethodType.methodType(Locale.class, p);
    }

    /**
     * Slot 6 passes the scheduler, the plugin and the Runnable and returns the target's
     * BukkitTask. addPlayer ignores that returned task.
     */
    private static BukkitTask runTask(BukkitScheduler object, Plugin value, Runnable value1) {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", runTaskType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(6, null, linkageError);
            }
        }
        try {
            return (BukkitTask) ((CallSite) linkage.get()).getTarget().invokeExact(object, value, value1);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType runTaskType() {
        Class<?>[] p = new Class[]{BukkitScheduler.class, Plugin.class, Runnable.class};
        return MethodType.methodType(BukkitTask.class, p);
    }

    private static BukkitScheduler getScheduler() {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", schedulerType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(7, null, linkageError);
            }
        }
        try {
            return (BukkitScheduler) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType schedulerType() {
        Class<?>[] p = new Class[0];
        return MethodType.methodType(BukkitScheduler.class, p);
    }

    /**
     * Slot 8 is one of three separate PlayerManager-to-plugin stubs (8, 12, 20). Each links its
     * own site even though they share pluginType.
     */
    private static TalleMexPlugin pluginForTask(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(8, null, linkageError);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType pluginType() {
        Class<?>[] p = new Class[]{PlayerManager.class};
        return MethodType.methodType(TalleMexPlugin.class, p);
    }

    /**
     * Slot 9 has a void target, so the call below is a plain statement. Adding a cast would change
     * the call type and fail the exact match.
     */
    private static void setBalance(CachedPlayer object, double value) {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setBalanceType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(9, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType setBalanceType() {
        Class<?>[] p = new Class[]{CachedPlayer.class, double.class};
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 10 takes a Database and a name and returns a primitive double. The (double) cast keeps
     * the call type as a primitive, not a boxed value.
     */
    private static double getBalance(Database object, String value) {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", balanceType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(10, null, linkageError);
            }
        }
        try {
            return (double) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType balanceType() {
        Class<?>[] p = new Class[]{Database.class, String.class};
        return MethodType.methodType(double.class, p);
    }

    private static Database getDatabase(TalleMexPlugin object) {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(11, null, linkageError);
            }
        }
        try {
            return (Database) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType databaseType() {
        Class<?>[] p = new Class[]{TalleMexPlugin.class};
        return MethodType.methodType(Database.class, p);
    }

    private static TalleMexPlugin pluginForDatabase(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(12, null, linkageError);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String getPlayerName(CachedPlayer object) {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerNameType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(13, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 14 is the lookup used to read the cached id. getPlayerId uses a different lookup slot
     * (17) when returning a cached id.
     */
    private static CachedPlayer getCachedPlayer(PlayerManager object, String value) {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerLookupType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(14, null, linkageError);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType playerLookupType() {
        Class<?>[] p = new Class[]{PlayerManager.class, String.class};
        return MethodType.methodType(CachedPlayer.class, p);
    }

    /**
     * Slot 15 reads a long id from a CachedPlayer. Slot 16 has the same type but is linked as a
     * separate site.
     */
    private static long getCachedId(CachedPlayer object) {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerIdType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(15, null, linkageError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType playerIdType() {
        Class<?>[] p = new Class[]{CachedPlayer.class};
        return MethodType.methodType(long.class, p);
    }

    private static long getIdOfPlayer(CachedPlayer object) {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerIdType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(16, null, linkageError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static CachedPlayer findCachedPlayer(PlayerManager object, String value) {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerLookupType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(17, null, linkageError);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 18 asks the Database for a player's id by name. getPlayerId calls it only when the
     * cached id is 0.
     */
    private static long fetchPlayerId(Database object, String value) {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseIdType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(18, null, linkageError);
            }
        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType databaseIdType() {
        Class<?>[] p = new Class[]{Database.class, String.class};
        return MethodType.methodType(long.class, p);
    }

    private static Database getDatabaseForId(TalleMexPlugin object) {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(19, null, linkageError);
            }
        }
        try {
            return (Database) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static TalleMexPlugin pluginForId(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(20, null, linkageError);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 21 writes a long id onto a CachedPlayer and returns nothing.
     */
    private static void setCachedId(CachedPlayer object, long value) {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setIdType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(21, null, linkageError);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType setIdType() {
        Class<?>[] p = new Class[]{CachedPlayer.class, long.class};
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 22 takes (Map, Object) and returns Object. mapRemove in slot 28 reuses this type.
     */
    private static Object mapGet(Map object, Object key) {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(22, null, linkageError);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(object, key);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType mapGetType() {
        Class<?>[] p = new Class[]{Map.class, Object.class};
        return MethodType.methodType(Object.class, p);
    }

    private static Map cachedPlayersForGet(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playersMapType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(23, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String toLowerCaseForGet(String object, Locale value) {
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringLocaleType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(24, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Locale defaultLocaleForGet() {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", localeType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(25, null, linkageError);
            }
        }
        try {
            return (Locale) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 26 takes a Map and returns a Collection, which getPlayers passes through as is.
     */
    private static Collection mapValues(Map object) {
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", valuesType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(26, null, linkageError);
            }
        }
        try {
            return (Collection) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType valuesType() {
        Class<?>[] p = new Class[]{Map.class};
        return MethodType.methodType(Collection.class, p);
    }

    private static Map cachedPlayersForValues(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playersMapType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(27, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Object mapRemove(Map object, Object key) {
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(28, null, linkageError);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(object, key);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Map cachedPlayersForRemove(PlayerManager object) {
        Linkage linkage = Linkage.cells.get(29);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playersMapType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(29, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String toLowerCaseForRemove(String object, Locale value) {
        Linkage linkage = Linkage.cells.get(30);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringLocaleType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(30, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Locale defaultLocaleForRemove() {
        Linkage linkage = Linkage.cells.get(31);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", localeType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(31, null, linkageError);
            }
        }
        try {
            return (Locale) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 32 is the name lookup used by getPlayer(Player).
     */
    private static CachedPlayer findPlayer(PlayerManager object, String value) {
        Linkage linkage = Linkage.cells.get(32);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerLookupType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(32, null, linkageError);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(object, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 33, the highest slot, reads a name from a Bukkit Player. It fills the last cell of
     * Linkage.cells.
     */
    private static String getBukkitName(Player player) {
        Linkage linkage = Linkage.cells.get(33);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", bukkitPlayerNameType()), null);
            } catch (LinkageError linkageError) {
                linkage = Linkage.keep(33, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(player);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static MethodType bukkitPlayerNameType() {
        Class<?>[] p = new Class[]{Player.class};
        return MethodType.methodType(String.class, p);
    }

    // Lazily linked call site or bootstrap handle, cached once per cell.
    private static final class Linkage {
        /**
         * Holds 34 cells, one for each slot from 0 to 33. A new stub needs its own unused index,
         * and an index of 34 or more would throw IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(34);

        /**
         * A CallSite for most slots, or a MethodHandle for slot 1. It is null when error is set.
         */
        final Object value;

        /**
         * A non-null error means linking failed for this slot for good.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the Linkage only if the cell is still empty. When threads race,
         * every one of them returns the first stored Linkage, and the losers' values are dropped.
         */
        static Linkage keep(int id, Object value, LinkageError error) {
            cells.compareAndSet(id, null, new Linkage(value, error));
            return cells.get(id);
        }

        /**
         * Rethrows the stored error on every call, so a slot that failed never links again.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * info holds the lookup, the name and the expected type. The bootstrap result must be a
         * CallSite whose target type equals info[2], or linking fails.
         */
        static Object site(MethodHandle bootstrap, Object... info) {
            try {
                Object callSite = bootstrap.invokeWithArguments(info);
                if (!(callSite instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite)callSite)
                        .getTarget()
                        .type()
                        .equals(info[2]))
                    throw new WrongMethodTypeException();
                return callSite;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Calls the bootstrap only if it takes at least two parameters and the first is a Lookup.
         * It then converts the result to the type info[2] through an identity handle.
         */
        static Object constant(MethodHandle bootstrap, Object... info) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap
                        .type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError(); 
                return MethodHandles.identity((Class<?>)info[2])
                        .invoke(bootstrap.invokeWithArguments(info));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Keeps an existing LinkageError cause as is. Otherwise it maps access, method and field
         * exceptions to IllegalAccessError, NoSuchMethodError and NoSuchFieldError, and uses
         * IncompatibleClassChangeError for anything else.
         */
        static LinkageError failure(ReflectiveOperationException throwable) {
            if (throwable.getCause() instanceof LinkageError)
                return (LinkageError)throwable.getCause();
            LinkageError error = new IncompatibleClassChangeError(throwable.getMessage());
            if (throwable instanceof IllegalAccessException)
                error = new IllegalAccessError(throwable.getMessage());
            if (throwable instanceof NoSuchMethodException)
                error = new NoSuchMethodError(throwable.getMessage());
            if (throwable instanceof NoSuchFieldException)
                error = new NoSuchFieldError(throwable.getMessage());
            // The new error's cause is the original cause if there is one, otherwise the exception
            // itself.
            error.initCause((throwable.getCause() != null) ? throwable.getCause() : throwable);
            return error;
        }

        /**
         * The unchecked generic cast lets a checked throwable escape without being declared. The
         * method never returns normally, so callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }
    }
}
