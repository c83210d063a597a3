/*
 * Tracks players as they connect and disconnect: on join it builds a CachedPlayer from the joining
 * player's name and registers it with the plugin's PlayerManager, and on quit it removes that
 * name. Each step of the two handlers goes through a private static helper that resolves its real
 * target lazily through a bootstrap method. The helper caches the resulting call site, or the
 * linkage error, in a shared AtomicReferenceArray slot. The bootstrap reads member descriptors
 * from the names table, which the static initializer builds by decrypting pieces of text taken
 * from the class's own source file name. The four init methods must run in their static-block
 * order, since each reads arrays filled by the one before.
 */
package net.tallemex.plugin.listener;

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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

@SuppressWarnings({"All", "unchecked"})
public class ConnectionListener implements Listener {
    // Field types for getter and setter lookups in bootstrap, indexed by the number in a
    // descriptor's fourth part; initNames fills its only slot with TalleMexPlugin.
    private static Class[] classes;
    private final TalleMexPlugin plugin;
    // Pieces split out of the source file name; they are needed only between initFileParts and the
    // end of initStrings, which sets this back to null.
    private static String[] fileParts;
    // Member descriptors indexed by the call-site name, which bootstrap parses as an integer;
    // initNames builds it as a 7-slot reordering of strings.
    private static String[] names;
    // Decrypted text in 8 slots; slot 0 is the separator that bootstrap splits each descriptor on,
    // and slots 1 to 7 feed names.
    private static String[] strings;
    // Small integer constants used in place of literals throughout the class, so they must be set
    // before any other initializer runs.
    private static int[] indices;

    static {
        // Order matters: indices feeds every later step, fileParts feeds strings, and strings
        // feeds names.
        initIndices();
        initFileParts();
        initStrings();
        initNames();
    }
    /**
     * The connection listener constructor.
     * Used to set required values.
     *
     * @param plugin instance of the {@link TalleMexPlugin}.
     */
    public ConnectionListener(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Executed when a player joins.
     * @param event the event.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        // Reads inside out: the event's player, that player's name, then a new CachedPlayer;
        // separately this listener's plugin and its PlayerManager, which then receives the player.
        // Each helper resolves its own cell on first use.
        registerPlayer(getPlayerManager(getPlugin(this)), new CachedPlayer(getPlayerName(getJoinPlayer(event))));
    }

    /**
     * Executed when a player quits.
     * @param event the event.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent event)
    {
        // Same shape as onJoin but goes through cells 6 to 10, so its links are resolved and
        // cached separately even where the method types match those used on join.
        removePlayer(getPlayerManagerFromPlugin(getPluginFromListener(this)), getQuitPlayerName(getQuitPlayer(event)));
    }

    // The expressions evaluate to 0, 1, 3, 2, 4, 5, 7, 6, 8, 9 for slots 0 to 9; for example
    // indices[0] is 4 & ~4 = 0, indices[6] is 3 ^ 4 = 7 and indices[9] is 15 ^ 6 = 9.
    private static void initIndices() {
        indices = new int[10];
        indices[0] = 1 << (1 << 1) & ~(1 << (1 << 1));
        indices[1] = 1;
        indices[2] = 1 << 1 | 1;
        indices[3] = 1 << 1;
        indices[4] = 1 << (1 << 1);
        indices[5] = 1 << (1 << 1) | 1;
        indices[6] = 3 ^ 4;
        indices[7] = 3 << 1;
        indices[8] = 1 << 3;
        indices[9] = 0xf ^ 6;
    }

    // Resolves cell 0 once; later calls reuse the cached call site or rethrow the cached error.
    // invokeExact needs the target type to be exactly (PlayerManager, CachedPlayer)void, which
    // site checks against registerType before accepting it.
    private static void registerPlayer(PlayerManager receiver, CachedPlayer param) {
        Linkage l = Linkage.cells.get(0);
        if (l == null) {
            try {
                // If two threads race here, keep returns whichever Linkage won the compareAndSet,
                // so both end up using the same call site.
                l = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", registerType()), null);
            } catch (LinkageError le) {
                // A failed link is stored as well, so later calls rethrow that error from get
                // instead of retrying the bootstrap.
                l = Linkage.keep(0, null, le);
            }
        }
        try {
            ((CallSite)l.get()).getTarget().invokeExact(receiver, param);
        } catch (Throwable e) {
            // pass rethrows the original throwable unchanged, checked or not, so callers see the
            // target's own exception rather than a wrapper.
            throw Linkage.pass(e);
        }
    }

    // Cell 1 caches the handle to a static method on this class with bootstrapType; a
    // ReflectiveOperationException is turned into the matching LinkageError by failure and cached
    // like any other link failure.
    private static MethodHandle bootstrapHandle() {
        Linkage l = Linkage.cells.get(1);
        if (l == null) {
            try {
                l = Linkage.keep(1, MethodHandles.lookup().findStatic(ConnectionListener.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                l = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError le) {
                l = Linkage.keep(1, null, le);
            }
        }
        return (MethodHandle)l.get();
    }

    // Matches bootstrap's parameters (Lookup, String, MethodType) and its CallSite return type.
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[] {MethodHandles.Lookup.class, String.class, MethodType.class});
    }

    private static MethodType registerType() {
        return MethodType.methodType(Void.TYPE, new Class<?>[] {PlayerManager.class, CachedPlayer.class});
    }

    // Cell 2; the resolved target takes the plugin and returns its PlayerManager, cast back from
    // the exact-typed invocation.
    private static PlayerManager getPlayerManager(TalleMexPlugin receiver) {
        Linkage l = Linkage.cells.get(2);
        if (l == null) {
            try {
                l = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getPlayerManagerType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(2, null, le);
            }
        }
        try {
            return (PlayerManager)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static MethodType getPlayerManagerType() {
        return MethodType.methodType(PlayerManager.class, new Class<?>[] {TalleMexPlugin.class});
    }

    // Cell 3; the resolved target maps this listener to its TalleMexPlugin.
    private static TalleMexPlugin getPlugin(ConnectionListener receiver) {
        Linkage l = Linkage.cells.get(3);
        if (l == null) {
            try {
                l = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(3, null, le);
            }
        }
        try {
            return (TalleMexPlugin)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static MethodType getPluginType() {
        return MethodType.methodType(TalleMexPlugin.class, new Class<?>[] {net.tallemex.plugin.listener.ConnectionListener.class});
    }

    // Cell 4, used on join; onQuit reaches the same method type through cell 9.
    private static String getPlayerName(Player receiver) {
        Linkage l = Linkage.cells.get(4);
        if (l == null) {
            try {
                l = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getNameType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(4, null, le);
            }
        }
        try {
            return (String)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static MethodType getNameType() {
        return MethodType.methodType(String.class, new Class<?>[] {Player.class});
    }

    // Cell 5; the resolved target takes the join event and returns its Player.
    private static Player getJoinPlayer(PlayerJoinEvent receiver) {
        Linkage l = Linkage.cells.get(5);
        if (l == null) {
            try {
                l = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getJoinPlayerType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(5, null, le);
            }
        }
        try {
            return (Player)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static MethodType getJoinPlayerType() {
        return MethodType.methodType(Player.class, new Class<?>[] {PlayerJoinEvent.class});
    }

    // Cell 6; the target takes the PlayerManager and the departing player's name, with a void
    // result.
    private static void removePlayer(PlayerManager receiver, String param) {
        Linkage l = Linkage.cells.get(6);
        if (l == null) {
            try {
                l = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", removePlayerType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(6, null, le);
            }
        }
        try {
            ((CallSite)l.get()).getTarget().invokeExact(receiver, param);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static MethodType removePlayerType() {
        return MethodType.methodType(Void.TYPE, new Class<?>[] {PlayerManager.class, String.class});
    }

    // Cell 7 reuses getPlayerManagerType, so it links to a target of the same type as cell 2 but
    // is cached on its own.
    private static PlayerManager getPlayerManagerFromPlugin(TalleMexPlugin receiver) {
        Linkage l = Linkage.cells.get(7);
        if (l == null) {
            try {
                l = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getPlayerManagerType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(7, null, le);
            }
        }
        try {
            return (PlayerManager)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static TalleMexPlugin getPluginFromListener(ConnectionListener receiver) {
        Linkage l = Linkage.cells.get(8);
        if (l == null) {
            try {
                l = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getPluginType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(8, null, le);
            }
        }
        try {
            return (TalleMexPlugin)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String getQuitPlayerName(Player receiver) {
        Linkage l = Linkage.cells.get(9);
        if (l == null) {
            try {
                l = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getNameType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(9, null, le);
            }
        }
        try {
            return (String)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    // Cell 10 is the last of the 11 slots in Linkage.cells.
    private static Player getQuitPlayer(PlayerQuitEvent receiver) {
        Linkage l = Linkage.cells.get(10);
        if (l == null) {
            try {
                l = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getQuitPlayerType()), null);
            } catch (LinkageError le) {
                l = Linkage.keep(10, null, le);
            }
        }
        try {
            return (Player)((CallSite)l.get()).getTarget().invokeExact(receiver);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static MethodType getQuitPlayerType() {
        return MethodType.methodType(Player.class, new Class<?>[] {PlayerQuitEvent.class});
    }

    // One immutable record per cell holding either a resolved value or the error from resolving
    // it; cells has 11 slots, indexed 0 to 10 by the helpers above.
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(11);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int idx, Object value, LinkageError error) {
            // compareAndSet installs only into an empty slot, so the first result wins and later
            // ones are discarded; the re-read returns the winner.
            cells.compareAndSet(idx, null, new Linkage(value, error));
            return cells.get(idx);
        }

        /**
         * Throws the stored error if linking failed, otherwise returns the stored value.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Calls the bootstrap handle with (lookup, name, type) and accepts the result only if it
         * is a CallSite whose target type equals args[2], the requested type. Both checks throw
         * inside the try, so they reach the caller wrapped in BootstrapMethodError, while Errors
         * from the call pass through as they are.
         */
        static Object site(MethodHandle mh, Object... args) {
            try {
                Object s = mh.invokeWithArguments(args);
                if (!(s instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)s).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return s;
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Runs the handle only when it has at least two parameters and the first is a Lookup, then
         * passes the result through an identity handle for the class in args[2], which casts it to
         * that type.
         */
        static Object constant(MethodHandle handle, Object... args) {
            try {
                MethodType handleType = handle.type();
                if (handleType.parameterCount() >= 2 && handleType.parameterType(0) == MethodHandles.Lookup.class) {
                    Object result = handle.invokeWithArguments(args);
                    return MethodHandles.identity((Class)args[2]).invoke(result);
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
         * Turns a reflective failure into a linkage error. A LinkageError cause is returned as is;
         * otherwise the default IncompatibleClassChangeError is replaced by IllegalAccessError,
         * NoSuchMethodError or NoSuchFieldError by exception type, with its cause set to the
         * original cause or to the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }

            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }

            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }

            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * The generic cast lets checked throwables escape without a throws clause; the
         * RuntimeException return type only lets callers write throw pass(e), since the method
         * itself always throws.
         */
        static <T extends Throwable> RuntimeException pass(Throwable ex) throws T {
            throw (T)ex;
        }
    }

    // Fills the 7 slots in a fixed order: names[0]=strings[1], names[1]=strings[5],
    // names[2]=strings[2], names[3]=strings[4], names[4]=strings[6], names[5]=strings[7],
    // names[6]=strings[3]; strings[0] stays out because it is the separator.
    private static void initNames() {
        names = new String[indices[6]];
        names[indices[0]] = strings[indices[1]];
        names[indices[3]] = strings[indices[3]];
        names[indices[7]] = strings[indices[2]];
        names[indices[2]] = strings[indices[4]];
        names[indices[1]] = strings[indices[5]];
        names[indices[4]] = strings[indices[7]];
        names[indices[5]] = strings[indices[6]];
        // With a single class slot, a field descriptor's type index can only be 0.
        classes = new Class[indices[1]];
        classes[indices[0]] = TalleMexPlugin.class;
    }

    // Frame 0 of a fresh exception's stack trace is this static initializer, so its file name is
    // this class's recorded source file name; the text after the first marker and before the last
    // one is split into the pieces that initStrings decrypts.
    private static void initFileParts() {
        // Get the file name using the stack trace
        String fileName = new Exception().getStackTrace()[indices[0]].getFileName();
        int markerIndex = fileName.indexOf("");
        String encoded = fileName.substring(indices[1] + markerIndex, fileName.lastIndexOf(""));
        fileParts = encoded.split("");
    }

    private static void initStrings() {
        // The first five slots come from pairs of file parts as (ciphertext, key): strings[0] from
        // parts 0 and 1, strings[1] from 2 and 3, strings[2] from 4 and 5, strings[3] from 6 and
        // 7, strings[4] from 8 and 9, so at least ten parts are needed.
        strings = new String[indices[8]];

        strings[indices[0]] = decryptDes(fileParts[indices[0]], fileParts[indices[1]]);
        strings[indices[1]] = decryptXor(fileParts[indices[3]], fileParts[indices[2]]);
        strings[indices[3]] = decryptDefault(fileParts[indices[4]], fileParts[indices[5]]);
        strings[indices[2]] = decryptXor(fileParts[indices[7]], fileParts[indices[6]]);
        strings[indices[4]] = decryptXor(fileParts[indices[8]], fileParts[indices[9]]);


        strings[indices[5]] = decryptAes("", "");
        strings[indices[7]] = decryptDefault("", "");
        strings[indices[6]] = decryptXor("", "");

        // file name parts are no longer needed
        fileParts = null;
    }

    // Decryption functions
    private static String decryptXor(String encrypted, String key) {
        int index = indices[0];

        // Base64-decodes the input and reads the bytes as UTF-8 text before the XOR, so the key
        // works on chars, not raw bytes.
        String encoded = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (char c : encoded.toCharArray()) {
            // The key repeats: with a two-char key "ab", chars 0, 1 and 2 are XORed with a, b and
            // a.
            decrypted.append((char) (c ^ keyChars[index++ % keyChars.length]));
        }
        return decrypted.toString();
    }

    private static String decryptDefault(String encrypted, String key) {
        try {
            // The key is a digest of the UTF-8 key text; mode indices[3], which is 2, is
            // Cipher.DECRYPT_MODE. Any failure prints the trace and returns null, leaving that
            // strings slot null instead of failing class initialization.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indices[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            // Same steps as decryptDefault, but with the AES algorithm for both the key spec and
            // the cipher.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(indices[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // DES takes an 8-byte key, so the digest is cut to its first indices[8] = 8 bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indices[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indices[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Plain comparison helpers that bootstrap uses to pick the kind of member lookup.
    private static boolean isEqual(int i1, int i2) {
        return i1 == i2;
    }

    private static boolean isLess(int i1, int i2) {
        return i1 < i2;
    }

    private static boolean isLessOrEqual(int i1, int i2) {
        return i1 <= i2;
    }

    // Bootstrap method for invokedynamic
    private static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        int kind = 0;

        MethodHandle mh = null;
        try {
            // The call-site name is an index into names; the entry is split on strings[0] into
            // class name, member name, a kind marker and a type part.
            String[] parts = names[Integer.parseInt(name)].split(strings[indices[0]]);
            Class<?> clazz = Class.forName(parts[indices[0]]);
            String memberName = parts[indices[1]];
            // the length of this part selects the kind of member lookup
            kind = parts[indices[2]].length();

            // Kinds 0 to 2 are methods: 2 gives a virtual lookup and 0 or 1 a static one, with the
            // fourth part read as a method descriptor in this class's loader.
            if (isLessOrEqual(kind, indices[3])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[indices[3]], ConnectionListener.class.getClassLoader());
                if (isEqual(kind, indices[3])) {
                    mh = caller.findVirtual(clazz, memberName, methodType);
                } else {
                    mh = caller.findStatic(clazz, memberName, methodType);
                }
            } else {
                // Longer kinds are fields whose type comes from classes by index: 3 gives a
                // getter, 4 a static getter, 5 a setter, and any longer kind a static setter.
                Class<?> fieldType = classes[Integer.parseInt(parts[indices[3]])];
                if (isEqual(kind, indices[2])) {
                    mh = caller.findGetter(clazz, memberName, fieldType);
                } else if (isEqual(kind, indices[4])) {
                    mh = caller.findStaticGetter(clazz, memberName, fieldType);
                } else if (isEqual(kind, indices[5])) {
                    mh = caller.findSetter(clazz, memberName, fieldType);
                } else {
                    mh = caller.findStaticSetter(clazz, memberName, fieldType);
                }
            }
            // ConstantCallSite keeps this target for good; the helpers still cache the site so
            // bootstrap runs at most once per successfully linked cell.
            return new ConstantCallSite(mh);
        } catch (Exception e) {
            // Returning null makes site reject the result as not a CallSite, so the caller gets a
            // BootstrapMethodError wrapping a ClassCastException, while this trace goes to
            // standard error.
            e.printStackTrace();
            return null;
        }
    }
}
