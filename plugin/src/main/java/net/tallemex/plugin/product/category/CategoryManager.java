/*
 * Keeps product categories in a map keyed by id and answers lookups by id, by parent category and
 * by server; the rest of the class is static setup for dynamically linked calls. At class load the
 * static block builds a table of small integers. It then splits text taken from the current stack
 * frame's file name into parts, decrypts those parts into a string table and reorders that into a
 * name table. The bootstrap method reads one name entry per call and resolves it to a method or
 * field handle. The nested Linkage class caches each outcome or error and turns reflective
 * failures into linkage errors.
 */
package net.tallemex.plugin.product.category;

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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.server.Server;

public class CategoryManager {
    /**
     * Keyed by category id, so adding a category whose id is already present replaces the earlier
     * one rather than keeping both.
     */
    private final Map<Integer, Category> categoryMap = new HashMap<>();

    public Collection<Category> getCategories() {
        // Returns the map's live values view, so later adds or a clear show up in a collection the
        // caller already holds.
        return this.categoryMap.values();
    }

    public void addCategory(Category category) {
        this.categoryMap.put(category.getId(), category);
    }

    public Category getCategory(int id) {
        return this.categoryMap.get(id);
    }

    public void clear() {
        this.categoryMap.clear();
    }

    public Collection<Category> getCategories(Category parent) {
        // Builds a new list on each call; a category matches when its parent id equals the given
        // parent's id under ==. Because parent.getId() runs inside the filter, an empty map
        // returns an empty list without touching parent.
        return this.categoryMap.values().stream().filter(category -> category.getParentId() == parent.getId()).collect(Collectors.toList());
    }

    public Collection<Category> getCategories(Server server) {
        // Filters the same way as the parent overload but compares server ids, and also returns a
        // fresh list rather than a view.
        return this.categoryMap.values().stream().filter(category -> category.getServerId() == server.getId()).collect(Collectors.toList());
    }

    private static int[] ints;
    /**
     * Fills a 17-entry table of small integers that the rest of the static setup uses as indexes.
     * The shift-built entries work out as slot 1 = 0 << 1 = 0, slot 3 = 1 << 1 = 2, slot 4 = 1 <<
     * 2 = 4 and slot 16 = 1 << (1 << 2) = 16.
     */
    private static void initInts() {
        ints = new int[17];
        ints[0] = 1;
        ints[1] = 0 << ints[0];
        ints[2] = 3;
        ints[3] = ints[0] << ints[0];
        ints[4] = ints[0] << (ints[0] << ints[0]);
        ints[5] = 5;
        ints[6] = 15;
        ints[7] = 9;
        ints[8] = 7;
        ints[9] = 14;
        ints[10] = 11;
        ints[11] = 6;
        ints[12] = 8;
        ints[13] = 13;
        ints[14] = 10;
        ints[15] = 12;
        ints[16] = ints[0] << (ints[0] << (ints[0] << ints[0]));
    }
    private static String[] parts;
    private static void initParts() {
        // Reads the file name of the topmost stack frame, cuts a substring out of it and splits
        // that into the parts that initStrings consumes as pairs of cipher text and key.
        parts = new Exception().getStackTrace()[ints[1]].getFileName().substring(new Exception().getStackTrace()[ints[1]].getFileName().indexOf("") + ints[0], new Exception().getStackTrace()[ints[1]].getFileName().lastIndexOf("")).split("");
    }
    private static String[] strings;
    /**
     * Base64-decodes the input, reads it as UTF-8 text and XORs each character with the key,
     * cycling through the key by index modulo key length; with a three-character key, character 4
     * uses key character 1.
     */
    private static String decryptXor(String cipherText, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
        String originalText = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder decryptedText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = ints[1], x = originalText.toCharArray().length, j = ints[1]; lessThan(j, x); i++, j++) {
            char encodedByte = originalText.toCharArray()[j];
            char decryptedChar = (char) (encodedByte ^ keyChars[i % (keyChars.length)]);
            decryptedText.append(decryptedChar);
        }
        return (String.valueOf(decryptedText));

    }
    private static String decryptDes(String cipherText, String key) {
        try {
            // The key is a message digest of the key text, cut or zero-padded to eight bytes by
            // Arrays.copyOf, the length a DES key needs.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(ints[3], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptAes(String cipherText, String key) {
        try {
            // Unlike the DES routine, the whole digest becomes the key, so its length has to be
            // one that AES accepts.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[3], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDefault(String cipherText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // Fills all 16 slots; the first five decrypt parts 0 to 9 as cipher text and key pairs, so
        // initParts must run first and yield at least ten parts.
        strings = new String[ints[16]];
        strings[ints[1]] = decryptDes(parts[ints[1]], parts[ints[0]]);
        strings[ints[0]] = decryptDes(parts[ints[3]], parts[ints[2]]);
        strings[ints[3]] = decryptDefault(parts[ints[4]], parts[ints[5]]);
        strings[ints[2]] = decryptDes(parts[ints[11]], parts[ints[8]]);
        strings[ints[4]] = decryptAes(parts[ints[12]], parts[ints[7]]);
        strings[ints[5]] = decryptDefault("", "");
        strings[ints[11]] = decryptDefault("", "");
        strings[ints[8]] = decryptDefault("", "");
        strings[ints[12]] = decryptDes("", "");
        strings[ints[7]] = decryptAes("", "");
        strings[ints[14]] = decryptXor("", "");
        strings[ints[10]] = decryptXor("", "");
        strings[ints[15]] = decryptDes("", "");
        strings[ints[13]] = decryptDes("", "");
        strings[ints[9]] = decryptXor("", "");
        strings[ints[6]] = decryptAes("", "");

        // Drops the parts array once it has been read, so a second call would fail unless
        // initParts ran again.
        parts = null;
    }
    private static String[] names;
    private static void initNames() {
        // Copies slots 1 to 15 of the string table into a 15-entry name table in a shuffled order.
        // Slot 0 is left out because bootstrap uses it as the separator that splits each name
        // entry.
        names = new String[ints[6]];
        names[ints[2]] = strings[ints[0]];
        names[ints[7]] = strings[ints[3]];
        names[ints[5]] = strings[ints[2]];
        names[ints[8]] = strings[ints[4]];
        names[ints[9]] = strings[ints[5]];
        names[ints[10]] = strings[ints[11]];
        names[ints[11]] = strings[ints[8]];
        names[ints[4]] = strings[ints[12]];
        names[ints[1]] = strings[ints[7]];
        names[ints[13]] = strings[ints[14]];
        names[ints[14]] = strings[ints[10]];
        names[ints[3]] = strings[ints[15]];
        names[ints[15]] = strings[ints[13]];
        names[ints[0]] = strings[ints[9]];
        names[ints[12]] = strings[ints[6]];
    }
    private static Class[] classes;
    private static void initClasses() {
        // Single-entry type table, indexed by the number that field entries carry in the name
        // table; slot 0 is Map.
        classes = new Class[ints[0]];
        classes[ints[1]] = Map.class;
    }

    // LINKED CALL SITE SETUP
    static  {
        // Order matters: every other step indexes through ints, strings needs parts, and names
        // copies strings.
        initInts();
        initParts();
        initStrings();
        initNames();
        initClasses();
    }
    private static boolean lessThan(int a, int b) {return a < b;}
    private static boolean intEquals(int a, int b) {return a == b;}
    private static boolean lessOrEqual(int a, int b) {return a <= b;}

    @SuppressWarnings({"rawtypes", "unused"})

    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        try {
            // The name argument is a decimal index into the name table. Its entry splits into
            // owner class, member name, a descriptor or type index, and a kind marker whose length
            // alone selects the kind of lookup.
            String[] parts = names[Integer.parseInt(name)].split(strings[ints[1]]);

            Class ownerClass = Class.forName(parts[ints[1]]);
            String lookupName = parts[ints[0]];
            String kindPart = parts[ints[2]];
            int kind = kindPart.length();

            MethodHandle handle;

            // Kind lengths 0 to 2 mean methods, with part 2 as a method descriptor resolved
            // through this class's loader; length 2 looks up a virtual method, and 0 or 1 a static
            // one.
            if (lessOrEqual(kind, ints[3])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[3]], CategoryManager.class.getClassLoader());
                if (intEquals(kind, ints[3])) {
                    handle = lookup.findVirtual(ownerClass, lookupName, methodType);
                } else {
                    handle = lookup.findStatic(ownerClass, lookupName, methodType);
                }
            } else {
                // Longer kinds mean fields, with part 2 as an index into classes; length 3 finds
                // an instance getter, 4 a static getter, 5 an instance setter and anything longer
                // a static setter.
                Class fieldType = classes[Integer.parseInt(parts[ints[3]])];
                if (intEquals(kind, ints[2])) {
                    handle = lookup.findGetter(ownerClass, lookupName, fieldType);
                } else if (intEquals(kind, ints[4])) {
                    handle = lookup.findStaticGetter(ownerClass, lookupName, fieldType);
                } else if (intEquals(kind, ints[5])) {
                    handle = lookup.findSetter(ownerClass, lookupName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(ownerClass, lookupName, fieldType);
                }
            }

            // A ConstantCallSite fixes its target, so each site is resolved once and never
            // relinked.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final class Linkage {
        /**
         * One slot per linkage index, 26 in all; an index outside 0 to 25 throws
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(26);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty slot, so when threads race the first result wins
         * and every caller gets that stored entry back, not necessarily its own.
         */
        static Linkage keep(int nt, Object value, LinkageError error) {
            cells.compareAndSet(nt, null, new Linkage(value, error));
            return cells.get(nt);
        }

        /**
         * Replays a recorded linkage error on every use rather than retrying the resolution.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        static Object site(MethodHandle boot, Object... args) {
            try {
                // args follows the bootstrap order of lookup, name and type, so args[2] is the
                // expected MethodType, and the produced site's target must match it exactly.
                Object cs = boot.invokeWithArguments(args);
                if (!(cs instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) cs).getTarget().type().equals(args[ints[3]]))
                    throw new WrongMethodTypeException();
                return cs;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle boot, Object... args) {
            try {
                // The bootstrap must take at least two parameters with a Lookup first. Its result
                // goes through an identity handle for the type in args[2], which converts it to
                // that type or fails.
                if (boot.type().parameterCount() < ints[3] || boot.type().parameterType(ints[1]) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)args[ints[3]]).invoke(boot.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            // A LinkageError cause is returned as it is. Otherwise the kind of reflective
            // exception picks the error subtype, with IncompatibleClassChangeError when none
            // matches; the three checked types are unrelated, so at most one replacement applies.
            if (exception.getCause() instanceof LinkageError)
                return (LinkageError)exception.getCause();
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException)
                error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException)
                error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException)
                error = new NoSuchFieldError(exception.getMessage());
            // The original cause, or the exception itself when it has none, is attached so its
            // stack trace is kept.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }
}
