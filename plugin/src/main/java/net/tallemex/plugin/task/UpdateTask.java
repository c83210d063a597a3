/*
 * Runs as a Bukkit scheduled task that calls five operations taking a database object reached from
 * the plugin, then, for each element of a collection obtained from the player manager, reads a
 * double from the database keyed by a string from that player and writes it back onto the player.
 * None of these calls is written directly: each goes through a private static helper that lazily
 * links a ConstantCallSite in its own slot of the shared cells array, using a bootstrap method
 * that picks its target from linkTargets. Those targets are built once during class initialisation
 * by decoding strings and permuting them through the constants table, so the static blocks must
 * run in their textual order before any helper links.
 */
package net.tallemex.plugin.task;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdateTask extends BukkitRunnable {

    /**
     * The task's only instance state; run passes the task itself to the plugin-returning helpers
     * instead of reading this field directly.
     */
    private final TalleMexPlugin plugin;

    public UpdateTask(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // Arguments are evaluated innermost first, so each line resolves the plugin from this
        // task, then a Database from that plugin, and only then calls the operation; a failure in
        // any lookup stops run before the later lines.
        updateDatabase(getDatabase(getPlugin(this)));
        refreshDatabase(getDatabase2(getPlugin2(this)));
        syncDatabase(getDatabase3(getPlugin3(this)));
        pushDatabase(getDatabase4(getPlugin4(this)));
        flushDatabase(getDatabase5(getPlugin5(this)));
        // The collection is copied into a new ArrayList before iterating, so the loop walks a
        // snapshot and is not affected if the source collection changes while balances are being
        // set.
        Iterator it = getIterator(new ArrayList<>(getOnlinePlayers(getPlayerManager(getPlugin6(this)))));
        while (hasNext(it)) {
            // The element is cast to CachedPlayer; any other element type in the collection ends
            // run with a ClassCastException.
            CachedPlayer player = (CachedPlayer) next(it);
            // The plugin and Database are resolved again for every player rather than once before
            // the loop, through call-site slots 25 and 24.
            double balance = getBalance(getDatabase6(getPlugin7(this)), getPlayerName(player));
            // The double returned for this player is passed straight to the (CachedPlayer, double)
            // call site in slot 22; no rounding or range check is applied.
            setBalance(player, balance);
        }
    }

    // ===== decrypt helpers =====

    private static String decryptAes(String base64, String seed) {
        // The seed is hashed, and the whole digest becomes the AES key, so the digest's output
        // length must be a valid AES key size (16, 24 or 32 bytes). "AES" with no mode or padding
        // uses the provider's default transformation. Any exception, including bad Base64 or a
        // padding error, is printed and turned into a null result that the caller stores as is.
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(seed.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] raw = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(raw);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptAes, but DES needs an 8-byte key, so the digest is cut to 8 bytes;
     * Arrays.copyOf would pad with zero bytes if the digest were shorter. Failures are printed and
     * return null.
     */
    private static String decryptDes(String base64, String seed) {
        try {
            // DES için özetin ilk 8 baytı anahtar olarak kullanılır
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hashed = digest.digest(seed.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(hashed, 8);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] raw = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(raw);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the full digest of the key as the secret, with the key algorithm and cipher
     * transformation both taken from the literal names in the code; on any exception it prints the
     * trace and returns null.
     */
    private static String decryptDefault(String base64, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(hash, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] raw = Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(raw);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the Base64 bytes as UTF-8 text, then XORs each character with the key characters in
     * turn, wrapping with a modulo. With a two-character key, positions 0, 1, 2 use key indexes 0,
     * 1, 0. Unlike the cipher-based decoders there is no try block, so bad Base64 throws
     * IllegalArgumentException and an empty key makes the modulo throw ArithmeticException, both
     * during class initialisation.
     */
    private static String decryptXor(String base64, String key) {
        String decoded = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        // String.valueOf on a StringBuilder returns the same text as calling toString on it.
        return String.valueOf(builder);
    }

    // ===== invokedynamic plumbing =====

    private static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(27);

    static {
        // Frame 0 of a fresh exception is this static initialiser, so getFileName gives the source
        // file name recorded for this class. The encoded inputs are cut from that name rather than
        // stored as literals.
        StackTraceElement element = new Exception().getStackTrace()[0];
        String fileName = element.getFileName();
        // Adding one skips the first delimiter, and lastIndexOf stops before the last one, so only
        // the text between them is split into encodedStrings.
        int startIndex = fileName.indexOf("") + 1;
        int endIndex = fileName.lastIndexOf("");
        String str = fileName.substring(startIndex, endIndex);
        encodedStrings = str.split("");
    }

    /**
     * The field is declared after the block that assigns it but has no initialiser, so the value
     * set above is not overwritten when initialisation reaches this line.
     */
    private static String[] encodedStrings;

    private static final int[] constants = new int[17];

    // Index table used by the string and link tables
    static {
        // The seventeen entries are a permutation of 0 to 16. The value 16 in the last slot sizes
        // decryptedStrings, and 15 in slot 6 sizes linkTargets. This block must run before the
        // block that calls initDecryptedStrings, and textual order ensures it does.
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 15;
        constants[7] = 13;
        constants[8] = 11;
        constants[9] = 10;
        constants[10] = 8;
        constants[11] = 6;
        constants[12] = 14;
        constants[13] = 7;
        constants[14] = 9;
        constants[15] = 12;
        constants[16] = 16;
    }

    /**
     * Fills all 16 slots. Slots 0 to 4 come from consecutive (ciphertext, key) pairs of
     * encodedStrings, indexes 0 to 9. The eleven literal pairs land in slots 5 to 15 through the
     * permutation: for example constants[11] is 6 and constants[14] is 9. Any decoder that fails
     * leaves null in its slot.
     */
    private static void initDecryptedStrings() {
        decryptedStrings = new String[constants[16]];

        decryptedStrings[0] = decryptDefault(encodedStrings[0], encodedStrings[1]);
        decryptedStrings[1] = decryptXor(encodedStrings[2], encodedStrings[3]);
        decryptedStrings[2] = decryptAes(encodedStrings[4], encodedStrings[5]);
        decryptedStrings[3] = decryptDefault(encodedStrings[6], encodedStrings[7]);
        decryptedStrings[4] = decryptAes(encodedStrings[8], encodedStrings[9]);
        decryptedStrings[constants[5]] = decryptAes("",
                "");
        decryptedStrings[constants[11]] = decryptDefault("",
                "");
        decryptedStrings[constants[13]] = decryptAes("",
                "");
        decryptedStrings[constants[10]] = decryptDefault("",
                "");
        decryptedStrings[constants[14]] = decryptDes("",
                "");
        decryptedStrings[constants[9]] = decryptDefault("",
                "");
        decryptedStrings[constants[8]] = decryptAes("",
                "");
        decryptedStrings[constants[15]] = decryptAes("",
                "");
        decryptedStrings[constants[7]] = decryptDes("",
                "");
        decryptedStrings[constants[12]] = decryptDefault("",
                "");
        decryptedStrings[constants[6]] = decryptDes("",
                "");

        // The encoded pieces are released once decoded; nothing else in the class reads
        // encodedStrings, and this method runs only from the static block.
        encodedStrings = null;
    }
    /**
     * Slot 0 holds the delimiter that bootstrap uses to split link descriptors; slots 1 to 15 are
     * copied, in permuted order, into linkTargets.
     */
    private static String[] decryptedStrings;

    /**
     * Holds the field types available to getter and setter links; bootstrap reads an index into
     * this array from the fourth descriptor part.
     */
    @SuppressWarnings("rawtypes")
    private static Class[] linkClasses;

    /**
     * Builds a one-element array whose slot 0 is the plugin class, so index 0 is the only valid
     * field-type index in a descriptor.
     */
    private static void initLinkClasses() {
        Class[] array = new Class[constants[1]];
        array[constants[0]] = TalleMexPlugin.class;
        linkClasses = array;
    }

    static {
        // initLinkTargets reads decryptedStrings, so it must follow initDecryptedStrings.
        // linkClasses is read only when bootstrap runs at a helper's first call, after class
        // initialisation has finished.
        initDecryptedStrings();
        initLinkTargets();
        initLinkClasses();
    }

    /**
     * Copies decryptedStrings 1 to 15 into the 15 slots 0 to 14, each exactly once, and leaves the
     * delimiter in decryptedStrings[0] out. For example, array[constants[5]] is array[5] and
     * receives decryptedStrings[constants[3]], which is decryptedStrings[2].
     */
    private static void initLinkTargets() {
        String[] array = new String[constants[6]];
        array[constants[1]]=decryptedStrings[constants[1]];
        array[constants[5]]=decryptedStrings[constants[3]];
        array[constants[7]]=decryptedStrings[constants[2]];
        array[constants[8]]=decryptedStrings[constants[4]];
        array[constants[9]]=decryptedStrings[constants[5]];
        array[constants[10]]=decryptedStrings[constants[11]];
        array[constants[12]]=decryptedStrings[constants[13]];
        array[constants[4]]=decryptedStrings[constants[10]];
        array[constants[0]]=decryptedStrings[constants[14]];
        array[constants[2]]=decryptedStrings[constants[9]];
        array[constants[14]]=decryptedStrings[constants[8]];
        array[constants[3]]=decryptedStrings[constants[15]];
        array[constants[13]]=decryptedStrings[constants[7]];
        array[constants[11]]=decryptedStrings[constants[12]];
        array[constants[15]]=decryptedStrings[constants[6]];
        linkTargets = array;
    }

    /**
     * One memoised link result for a slot of cells, holding either the linked value or the
     * LinkageError from the failed attempt, so a slot that failed to link fails the same way on
     * every later call instead of retrying.
     */
    private static final class Linkage {
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new Linkage only if the slot is still empty, and the re-read
         * returns whatever is in the slot. Threads that race to link the same slot therefore all
         * use the first stored result. Slot 1 holds the bootstrap handle; slots 0 and 2 to 26 hold
         * call sites.
         */
        static Linkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        /**
         * A stored error is rethrown as the same instance on every call, and only when the slot
         * failed; otherwise the stored value is returned.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with (lookup, name, type) and accepts the result only if it is a
         * CallSite whose target type equals the requested type, args[2]. A null from bootstrap
         * fails the instanceof test, and the resulting ClassCastException is wrapped as a
         * BootstrapMethodError. Errors pass through unchanged, and any other throwable is wrapped
         * the same way.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError. A cause that is
         * already a LinkageError is returned as is. Otherwise the later checks override the
         * IncompatibleClassChangeError default, so a NoSuchMethodException becomes a
         * NoSuchMethodError whose cause is the exception's own cause, or the exception itself if
         * it has none.
         */
        static LinkageError failure(ReflectiveOperationException roe) {
            if (roe.getCause() instanceof LinkageError) {
                return (LinkageError) roe.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(roe.getMessage());
            if (roe instanceof IllegalAccessException) {
                error = new IllegalAccessError(roe.getMessage());
            }
            if (roe instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(roe.getMessage());
            }
            if (roe instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(roe.getMessage());
            }
            error.initCause(roe.getCause() == null ? roe : roe.getCause());
            return error;
        }

        /**
         * The unchecked cast to T is erased, so any throwable, checked or not, is rethrown
         * unchanged without wrapping. The declared return type lets callers write throw
         * Linkage.pass(...) so the compiler treats the catch block as ending the method.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Lazily finds this class's static bootstrap method, using bootstrapType, and memoises the
     * handle or the translated failure in slot 1. Every call-site helper calls this before linking
     * its own slot.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linkage = cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1,
                        MethodHandles.lookup().findStatic(UpdateTask.class, "", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException roe) {
                linkage = Linkage.keep(1, null, Linkage.failure(roe));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * (Lookup, String, MethodType) returning CallSite, the shape of the bootstrap method declared
     * at the end of the class; findStatic fails with NoSuchMethodException if the two differ.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = new Class<?>[3];
        params[0] = MethodHandles.Lookup.class;
        params[1] = String.class;
        params[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, params);
    }

    /**
     * (Database)void, shared by the five Database-taking helpers in slots 0, 4, 7, 10 and 13.
     */
    private static MethodType databaseVoidType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Database.class;
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Slot 0 pattern used by every helper below: on first use it links through site with the
     * bootstrap handle, its own lookup, a name, and the helper's type, then stores the call site
     * or the LinkageError. invokeExact needs the call's static types to match the call-site type
     * exactly, so here the argument is a Database and nothing is returned. Exceptions from the
     * target are rethrown through pass without wrapping.
     */
    private static void updateDatabase(Database database) {
        Linkage linkage = cells.get(0);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            Object object = linkage.get();
            ((CallSite) object).getTarget().invokeExact(database);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 2. The (Database) cast sets the symbolic return type of invokeExact so that it matches
     * pluginDatabaseType exactly; without it the call would fail with WrongMethodTypeException.
     */
    private static Database getDatabase(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginDatabaseType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Database) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (plugin class)Database, shared by the Database-returning helpers in slots 2, 5, 8, 11, 14
     * and 24.
     */
    private static MethodType pluginDatabaseType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = TalleMexPlugin.class;
        return MethodType.methodType(Database.class, params);
    }

    /**
     * Slot 3 links a (UpdateTask)plugin-class call site; the cast on the invokeExact result gives
     * it that exact return type.
     */
    private static TalleMexPlugin getPlugin(UpdateTask task) {
        Linkage linkage = cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (UpdateTask)plugin class, shared by the plugin-returning helpers in slots 3, 6, 9, 12, 15,
     * 19 and 25.
     */
    private static MethodType taskPluginType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = UpdateTask.class;
        return MethodType.methodType(TalleMexPlugin.class, params);
    }

    /**
     * Same linking pattern as updateDatabase, but in slot 4, so it links and memoises separately
     * even though its type is the same.
     */
    private static void refreshDatabase(Database database) {
        Linkage linkage = cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            Object object = linkage.get();
            ((CallSite) object).getTarget().invokeExact(database);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 5, typed (plugin class)Database.
     */
    private static Database getDatabase2(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginDatabaseType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Database) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 6, typed (UpdateTask)plugin class.
     */
    private static TalleMexPlugin getPlugin2(UpdateTask task) {
        Linkage linkage = cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 7, typed (Database)void.
     */
    private static void syncDatabase(Database database) {
        Linkage linkage = cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        try {
            Object object = linkage.get();
            ((CallSite) object).getTarget().invokeExact(database);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 8, typed (plugin class)Database.
     */
    private static Database getDatabase3(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginDatabaseType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Database) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 9, typed (UpdateTask)plugin class.
     */
    private static TalleMexPlugin getPlugin3(UpdateTask task) {
        Linkage linkage = cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 10, typed (Database)void.
     */
    private static void pushDatabase(Database database) {
        Linkage linkage = cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        }
        try {
            Object object = linkage.get();
            ((CallSite) object).getTarget().invokeExact(database);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 11, typed (plugin class)Database.
     */
    private static Database getDatabase4(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginDatabaseType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Database) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 12, typed (UpdateTask)plugin class.
     */
    private static TalleMexPlugin getPlugin4(UpdateTask task) {
        Linkage linkage = cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 13, typed (Database)void.
     */
    private static void flushDatabase(Database database) {
        Linkage linkage = cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        }
        try {
            Object object = linkage.get();
            ((CallSite) object).getTarget().invokeExact(database);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 14, typed (plugin class)Database.
     */
    private static Database getDatabase5(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginDatabaseType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Database) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 15, typed (UpdateTask)plugin class.
     */
    private static TalleMexPlugin getPlugin5(UpdateTask task) {
        Linkage linkage = cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 16. The parameter ArrayList<?> erases to ArrayList, so the exact call type is
     * (ArrayList)Iterator, matching arrayListIteratorType.
     */
    private static Iterator getIterator(ArrayList<?> players) {
        Linkage linkage = cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", arrayListIteratorType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Iterator) ((CallSite) object).getTarget().invokeExact(players);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (ArrayList)Iterator; run passes the copied snapshot list here.
     */
    private static MethodType arrayListIteratorType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = ArrayList.class;
        return MethodType.methodType(Iterator.class, params);
    }

    /**
     * Slot 17, typed (PlayerManager)Collection; the raw Collection cast keeps the symbolic return
     * type at Collection.
     */
    private static Collection getOnlinePlayers(PlayerManager manager) {
        Linkage linkage = cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerManagerCollectionType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Collection) ((CallSite) object).getTarget().invokeExact(manager);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (PlayerManager)Collection, used only by slot 17.
     */
    private static MethodType playerManagerCollectionType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = PlayerManager.class;
        return MethodType.methodType(Collection.class, params);
    }

    /**
     * Slot 18, typed (plugin class)PlayerManager.
     */
    private static PlayerManager getPlayerManager(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginPlayerManagerType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (PlayerManager) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (plugin class)PlayerManager, used only by slot 18.
     */
    private static MethodType pluginPlayerManagerType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = TalleMexPlugin.class;
        return MethodType.methodType(PlayerManager.class, params);
    }

    /**
     * Slot 19, typed (UpdateTask)plugin class.
     */
    private static TalleMexPlugin getPlugin6(UpdateTask task) {
        Linkage linkage = cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 20. The primitive (boolean) cast makes the symbolic return type boolean, matching
     * Boolean.TYPE; casting to Boolean instead would not match exactly.
     */
    private static boolean hasNext(Iterator it) {
        Linkage linkage = cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", iteratorBooleanType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (boolean) ((CallSite) object).getTarget().invokeExact(it);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (Iterator)boolean, using the primitive type.
     */
    private static MethodType iteratorBooleanType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Iterator.class;
        return MethodType.methodType(Boolean.TYPE, params);
    }

    /**
     * Slot 21. The explicit (Object) cast keeps the symbolic return type at Object, matching
     * iteratorObjectType; the caller does the CachedPlayer cast.
     */
    private static Object next(Iterator it) {
        Linkage linkage = cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", iteratorObjectType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Object) ((CallSite) object).getTarget().invokeExact(it);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (Iterator)Object, used only by slot 21.
     */
    private static MethodType iteratorObjectType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Iterator.class;
        return MethodType.methodType(Object.class, params);
    }

    /**
     * Slot 22. The value is passed as a primitive double, so the exact call type is (CachedPlayer,
     * double)void with no boxing.
     */
    private static void setBalance(CachedPlayer player, double value) {
        Linkage linkage = cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerDoubleVoidType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(22, null, error);
            }
        }
        try {
            Object object = linkage.get();
            ((CallSite) object).getTarget().invokeExact(player, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (CachedPlayer, double)void, built with Double.TYPE for the primitive.
     */
    private static MethodType playerDoubleVoidType() {
        Class<?>[] params = new Class<?>[2];
        params[0] = CachedPlayer.class;
        params[1] = Double.TYPE;
        return MethodType.methodType(Void.TYPE, params);
    }

    /**
     * Slot 23. The primitive (double) cast makes the exact type (Database, String)double.
     */
    private static double getBalance(Database database, String user) {
        Linkage linkage = cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", databaseStringDoubleType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(23, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (double) ((CallSite) object).getTarget().invokeExact(database, user);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (Database, String)double, used only by slot 23.
     */
    private static MethodType databaseStringDoubleType() {
        Class<?>[] params = new Class<?>[2];
        params[0] = Database.class;
        params[1] = String.class;
        return MethodType.methodType(Double.TYPE, params);
    }

    /**
     * Slot 24, typed (plugin class)Database; run calls it once per loop iteration.
     */
    private static Database getDatabase6(TalleMexPlugin plugin) {
        Linkage linkage = cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginDatabaseType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(24, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (Database) ((CallSite) object).getTarget().invokeExact(plugin);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 25, typed (UpdateTask)plugin class.
     */
    private static TalleMexPlugin getPlugin7(UpdateTask task) {
        Linkage linkage = cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", taskPluginType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(25, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (TalleMexPlugin) ((CallSite) object).getTarget().invokeExact(task);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 26, the last of the 27 cells, typed (CachedPlayer)String.
     */
    private static String getPlayerName(CachedPlayer player) {
        Linkage linkage = cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", playerStringType()),
                        null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(26, null, error);
            }
        }
        try {
            Object object = linkage.get();
            return (String) ((CallSite) object).getTarget().invokeExact(player);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * (CachedPlayer)String, used only by slot 26.
     */
    private static MethodType playerStringType() {
        Class<?>[] params = new Class<?>[1];
        params[0] = CachedPlayer.class;
        return MethodType.methodType(String.class, params);
    }

    /**
     * Fifteen descriptors, indexed by the call-site name parsed as an integer in bootstrap.
     */
    private static String[] linkTargets;

    private static boolean equal(int left, int right) {
        return left == right;
    }

    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }

    /**
     * Resolves a call site from its name. The name is parsed as an index into linkTargets, and
     * that entry is split on decryptedStrings[0] into a class name, a member name, and a kind
     * token whose length picks the lookup. A length of 2 or less means a method whose fourth part
     * is a descriptor resolved with this class's loader; otherwise the fourth part is an index
     * into linkClasses naming a field type. Any Exception is printed and null returned, which site
     * then reports as a BootstrapMethodError; Errors are not caught here.
     */
    private static CallSite bootstrap(java.lang.invoke.MethodHandles.Lookup lookup, String descriptor, MethodType methodType)
            throws NoSuchMethodException, IllegalAccessException {
        int[] locals = new int[1];
        CallSite result;
        try {
            String fullDescriptor = linkTargets[Integer.parseInt(descriptor)];
            String delimiter = decryptedStrings[constants[0]];
            String[] parts = fullDescriptor.split(delimiter);
            String className = parts[constants[0]];
            // Class.forName uses this class's defining loader and initialises the target class if
            // it has not been initialised yet.
            Class<?> targetClass = Class.forName(className);
            String methodName = parts[constants[1]];
            String symbolClass = null;
            String operation = parts[constants[2]];
            // Only the token's length is used, never its characters: constants[3] is 2 and
            // constants[2] is 3, constants[4] is 4 and constants[5] is 5.
            locals[0] = operation.length();
            MethodHandle handle;
            // A length of exactly 2 selects findVirtual; lengths 0 or 1 select findStatic. For
            // example, a one-character token links a static method.
            if (lessOrEqual(locals[0], constants[3])) {
                String descriptorPart = parts[constants[3]];
                ClassLoader loader = UpdateTask.class.getClassLoader();
                MethodType resolvedType = MethodType.fromMethodDescriptorString(descriptorPart, loader);
                if (equal(locals[0], constants[3])) {
                    handle = lookup.findVirtual(targetClass, methodName, resolvedType);
                } else {
                    handle = lookup.findStatic(targetClass, methodName, resolvedType);
                }
            } else {
                // Field kinds by token length: 3 gives an instance getter, 4 a static getter, 5 an
                // instance setter, and any other length above 2 a static setter.
                int classIndex = Integer.parseInt(parts[constants[3]]);
                @SuppressWarnings("rawtypes")
                Class[] classes = linkClasses;
                Class<?> targetType = classes[classIndex];
                if (equal(locals[0], constants[2])) {
                    handle = lookup.findGetter(targetClass, methodName, targetType);
                } else {
                    if (equal(locals[0], constants[4])) {
                        handle = lookup.findStaticGetter(targetClass, methodName, targetType);
                    } else {
                        if (equal(locals[0], constants[5])) {
                            handle = lookup.findSetter(targetClass, methodName, targetType);
                        } else {
                            handle = lookup.findStaticSetter(targetClass, methodName, targetType);
                        }
                    }
                }
            }
            // A ConstantCallSite fixes its target, so each cells slot stays bound to this handle
            // once linked.
            result = new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
