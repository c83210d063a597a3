/*
 * Keeps donation records: one most recent donation plus two position-keyed maps, one for all time
 * and one for this month. Each public accessor reaches its field or map through link* helpers. On
 * first use each helper builds a call site through bootstrap, caches it in Linkage.cells, and then
 * invokes its target with invokeExact. Bootstrap resolves members from memberNames, which the
 * static initializer builds when the class loads: intConstants first, then fileNameParts, then the
 * decrypted stringTable, then memberNames and classTable. A failed link is cached and rethrown on
 * every later call through that slot.
 */
package net.tallemex.plugin.donate;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DonateManager {


    /**
     * Position-keyed map for the all-time ranking. ConcurrentHashMap refuses null keys and values,
     * and threads can read and write it without outside locking.
     */
    private final Map<Integer, Donate> allTimeTopDonateMap = new ConcurrentHashMap<>();
    /**
     * Same structure as the all-time map, but kept apart so that clearing one ranking leaves the
     * other untouched.
     */
    private final Map<Integer, Donate> thisMonthTopDonateMap = new ConcurrentHashMap<>();
    /**
     * Plain, non-volatile field with no initializer, so it holds null until something writes it.
     */
    private Donate lastDonate;

    /**
     * Delegates to linkLastDonateGet, whose call site lives in slot 18 with type
     * (DonateManager)Donate. If that link failed once, this call and every later one throw the
     * same cached LinkageError.
     */
    public Donate getLastDonate() {
        return linkLastDonateGet(this);
    }

    /**
     * Goes through slot 0, a call site typed (DonateManager, Donate)void, so the argument reaches
     * the target unchanged.
     */
    public void setLastDonate(Donate lastDonate) {
        linkSetLastDonate(this, lastDonate);
    }

    public void clearAllTimeTopDonates() {
        // The inner call runs first and fetches the Map through a (DonateManager)Map site. The
        // outer call then hands that map to a (Map)void site.
        linkClearAllTimeMap(linkAllTimeMapClear(this));
    }

    public Donate getAllTimeTopDonate(int position) {
        // Three sites run in argument order: the map fetch, then boxing position into an Integer
        // through an (int)Integer site, then a (Map, Object)Object lookup. A stored value that is
        // not a Donate would fail at the cast with ClassCastException.
        return (Donate)linkMapGetAllTime(linkAllTimeMapGet(this), linkBoxGetAllTime(position));
    }

    public void addAllTimeTopDonate(int position, Donate info) {
        // The put-shaped site has type (Map, Object, Object)Object, and its returned previous
        // value is discarded here.
        linkMapPutAllTime(linkAllTimeMapAdd(this), linkBoxAddAllTime(position), info);
    }

    public void clearThisMonthTopDonates() {
        // This-month counterpart of clearAllTimeTopDonates; it uses its own slots 8 and 7, so the
        // two rankings never share a linked site.
        linkClearThisMonthMap(linkThisMonthMapClear(this));
    }

    public Donate getThisMonthTopDonate(int position) {
        // Uses slots 10, 11 and 9. The cast to Donate behaves as in getAllTimeTopDonate.
        return (Donate)linkMapGetThisMonth(linkThisMonthMapGet(this), linkBoxGetThisMonth(position));
    }

    public void addThisMonthTopDonate(int position, Donate info) {
        // Uses slots 13, 14 and 12. Arguments are evaluated left to right before the put-shaped
        // site runs.
        linkMapPutThisMonth(linkThisMonthMapAdd(this), linkBoxAddThisMonth(position), info);
    }

    // Tables the call sites resolve their targets from
    private static Class[] classTable;
    /**
     * Decrypted strings. The entry at intConstants[0] also serves as the separator bootstrap
     * splits descriptors on. An entry is null when its decrypt helper failed.
     */
    private static String[] stringTable;
    /**
     * Indexed by a call-site name parsed as an integer. Each entry splits into owner class name,
     * member name, a kind marker, and either a method descriptor or a classTable index.
     */
    private static String[] memberNames;
    /**
     * Pieces cut from a source file name, consumed as ciphertext and key pairs by initStringTable
     * and then set to null.
     */
    private static String[] fileNameParts;
    /**
     * Index constants used in place of literals by every table lookup and by the cipher init
     * calls. Changing one entry shifts each lookup that goes through it.
     */
    private static int[] intConstants;

    static {
        // The order is required: each later step indexes through intConstants, stringTable needs
        // fileNameParts, and memberNames copies from stringTable.
        initIntConstants();
        initFileNameParts();
        initStringTable();
        initNameTable();
    }


    /**
     * Takes a fresh Exception's stack trace, reads the file name of the frame at index
     * intConstants[0], cuts a substring and splits it into pieces. StackTraceElement.getFileName
     * returns null when no source information exists, which would fail this static initializer
     * with ExceptionInInitializerError.
     */
    private static void initFileNameParts() {
        String str = new Exception().getStackTrace()[intConstants[0]].getFileName();
        fileNameParts = str.substring(str.indexOf("") + intConstants[1], str.lastIndexOf("")).split("");
        "".length();
        if (-" ".length() >= -" ".length()) {
            return;
        }
    }

    private static boolean isEqual(int p0, int p1) {
        return p0 == p1;
    }

    /**
     * Builds each constant from XOR, shift, mask and string-length expressions. The values are
     * reached only through this array, never as literals elsewhere.
     */
    private static void initIntConstants() {
        (intConstants = new int[12])[0] = (0x75 ^ 0x6c) & ~(0xba ^ 0x83);
        intConstants[1] = " ".length();
        intConstants[2] = "   ".length();
        intConstants[3] = " ".length() << " ".length();
        intConstants[4] = " ".length() << (" ".length() << " ".length());
        intConstants[5] = 0x2B ^ 0x2E;
        intConstants[6] = (" ".length() << "   ".length()) & (~(0x27 ^ 0x32));
        intConstants[7] = (0xBE ^ 0xB8) & (~(0xCA ^ 0xD2));
        intConstants[8] = 0x6A ^ 0x6D;
        intConstants[9] = (0x9A ^ 0x93) & (~(0x62 ^ 0x76));
        intConstants[10] = (62 ^ 91 ^ (0xBC ^ 0xB0) << "   ".length()) << " ".length();
        intConstants[11] = 0x3A ^ 0x31;
        "".length();
        if (-(0xB0 ^ 0xB2) > 0) {
            return;
        }
    }


    private static boolean isAtMost(int p0, int p1) {
        return p0 <= p1;
    }

    /**
     * Fills each stringTable entry by decrypting one fileNameParts piece with another piece as its
     * key. The first argument is the ciphertext and the second is the key. The method then drops
     * fileNameParts so the pieces are not kept after class loading.
     */
    private static void initStringTable() {
        (stringTable = new String[intConstants[9]])[intConstants[0]] =
                decryptBlowfish(fileNameParts[intConstants[0]], fileNameParts[intConstants[1]]);
        stringTable[intConstants[1]] =
                decryptDes(fileNameParts[intConstants[3]], fileNameParts[intConstants[2]]);
        stringTable[intConstants[3]] =
                decryptBlowfish(fileNameParts[intConstants[4]], fileNameParts[intConstants[5]]);
        stringTable[intConstants[2]] =
                decryptXor(fileNameParts[intConstants[7]], fileNameParts[intConstants[8]]);
        stringTable[intConstants[4]] =
                decryptBlowfish(fileNameParts[intConstants[6]], fileNameParts[intConstants[9]]);
        stringTable[intConstants[5]] =
                decryptAes(fileNameParts[intConstants[10]], fileNameParts[intConstants[11]]);
        stringTable[intConstants[7]] =
                decryptDes("", "");
        stringTable[intConstants[8]] =
                decryptXor("", "");
        stringTable[intConstants[6]] = decryptXor("", "");
        fileNameParts = null;
        "".length();
        if (null != null) {
            return;
        }
    }

    /**
     * Copies stringTable entries into memberNames in a permuted order, so a memberNames index
     * rarely equals the stringTable index it came from. classTable then receives Donate and Map,
     * which field-kind descriptors select as field types by index.
     */
    private static void initNameTable() {
        (memberNames = new String[intConstants[6]])[intConstants[2]] =
                stringTable[intConstants[1]];
        memberNames[intConstants[7]] =
                stringTable[intConstants[3]];
        memberNames[intConstants[0]] =
                stringTable[intConstants[2]];
        memberNames[intConstants[3]] =
                stringTable[intConstants[4]];
        memberNames[intConstants[8]] =
                stringTable[intConstants[5]];
        memberNames[intConstants[5]] =
                stringTable[intConstants[7]];
        memberNames[intConstants[4]] =
                stringTable[intConstants[8]];
        memberNames[intConstants[1]] =
                stringTable[intConstants[6]];
        (classTable = new Class[intConstants[3]])[intConstants[1]] = Donate.class;
        classTable[intConstants[0]] = Map.class;
        "".length();
        if (((0x89 ^ 0xB2 ^ (0x78 ^ 0x4F) << " ".length()) << (" ".length() << " ".length()) & ((0x87 ^ 0x8A
                ^ " ".length() << "   ".length()) << (" ".length() << " ".length()) ^ ~" ".length())) != 0) {
            return;
        }
    }

    private static boolean isLessThan(int p0, int p1) {
        return p0 < p1;
    }

    /**
     * The key is the SHA-256 digest of the key string's UTF-8 bytes, which gives 32 bytes and
     * therefore AES-256. The ciphertext is Base64 decoded before doFinal and the plaintext is read
     * as UTF-8. Cipher.getInstance("AES") uses the provider's default mode and padding. Any
     * exception is printed and turned into null.
     */
    private static String decryptAes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(
                    key.getBytes(StandardCharsets.UTF_8)), "AES");
            final Cipher cipher = Cipher.getInstance("AES");
            // The mode comes from intConstants[3] rather than a Cipher constant. The same index
            // feeds the DES and Blowfish helpers.
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, then XORs each character with a key character chosen by a counter
     * modulo the key length. With a two-character key, consecutive characters alternate between
     * the two key characters. Unlike the cipher helpers, this method has no catch: a non-empty
     * input with an empty key throws ArithmeticException from the modulo.
     */
    private static String decryptXor(final String encoded, final String key) {
        // Slots hold the key counter, the character count, the loop index and the current
        // character.
        final int[] array = new int[4];
        array[0] = intConstants[0];
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        final char[] chars = decoded.toCharArray();
        array[1] = chars.length;
        array[2] = intConstants[0];
        while (isLessThan(array[2], array[1])) {
            array[3] = chars[array[2]];
            builder.append((char)(array[3] ^ keyChars[array[0] % keyChars.length]));
            "".length();
            // The key counter and the loop index advance together, so the key position stays a
            // fixed offset from the text position.
            array[0]++;
            array[2]++;
            "".length();
            if (-" ".length() >= " ".length() << " ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    /**
     * Hashes the key, then Arrays.copyOf cuts the digest to intConstants[6] bytes, padding with
     * zeros if the digest is shorter, and uses the result as a DES key. The Base64 and UTF-8
     * handling and the null-on-failure behavior match decryptAes.
     */
    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Like decryptDes, but the whole digest becomes the Blowfish key with no truncation.
     */
    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(
                    key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Resolves a call site from its member descriptor: a method, or a field getter or setter
    private static CallSite bootstrap(final MethodHandles.Lookup lookup, final String name, final MethodType methodType)
            throws IllegalAccessException, NoSuchMethodException {
        // Holds the kind marker's length so the branch comparisons below can read it.
        final int[] array = new int[1];
        try {
            // A name that is not numeric, or an index out of range, throws here. The catch below
            // turns that into a null return.
            final String[] parts = memberNames[Integer.parseInt(name)].split(stringTable[intConstants[0]]);
            final Class<?> owner = Class.forName(parts[intConstants[0]]);
            final String memberName = parts[intConstants[1]];
            MethodHandle methodHandle = null;
            // Only the marker's length matters. A length up to intConstants[3] means a method, and
            // anything longer means a field.
            final int kind = parts[intConstants[2]].length();
            array[0] = kind;
            if (isAtMost(kind, intConstants[3])) {
                // The descriptor's types are resolved with this class's own loader.
                final MethodType descriptorType = MethodType.fromMethodDescriptorString(
                        parts[intConstants[3]], DonateManager.class.getClassLoader());
                if (isEqual(array[0], intConstants[3])) {
                    // A virtual handle takes the receiver as its first parameter, which matches
                    // helper types such as (Map)void.
                    methodHandle = lookup.findVirtual(owner, memberName, descriptorType);
                    "".length();
                    if (" ".length() != " ".length()) {
                        return null;
                    }
                } else {
                    methodHandle = lookup.findStatic(owner, memberName, descriptorType);
                }
                "".length();
                if (" ".length() << " ".length() == 0) {
                    return null;
                }
            } else {
                // For fields, the fourth part is an index into classTable, which holds Donate and
                // Map, naming the field's type.
                final Class<?> clazz = classTable[Integer.parseInt(parts[intConstants[3]])];
                if (isEqual(array[0], intConstants[2])) {
                    // The lengths intConstants[2], intConstants[4] and intConstants[5] pick
                    // instance getter, static getter and instance setter. Any other length falls
                    // through to a static setter.
                    methodHandle = lookup.findGetter(owner, memberName, clazz);
                    "".length();
                    if (" ".length() << " ".length() << " ".length() < 0) {
                        return null;
                    }
                } else if (isEqual(array[0], intConstants[4])) {
                    methodHandle = lookup.findStaticGetter(owner, memberName, clazz);
                    "".length();
                    if ("   ".length() << " ".length() <= 0) {
                        return null;
                    }
                } else if (isEqual(array[0], intConstants[5])) {
                    methodHandle = lookup.findSetter(owner, memberName, clazz);
                    "".length();
                    if (" ".length() << " ".length() == 0) {
                        return null;
                    }
                } else {
                    methodHandle = lookup.findStaticSetter(owner, memberName, clazz);
                }
            }
            // ConstantCallSite fixes the target permanently, so each slot links to exactly one
            // member for the life of the class.
            return new ConstantCallSite(methodHandle);
        } catch (Exception e) {
            // On any failure the method prints and returns null. Linkage.site then rejects null as
            // not a CallSite, throws ClassCastException, and wraps it in BootstrapMethodError. The
            // caller caches that error in its slot.
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Shared pattern of every link helper. Read the slot; if it is empty, build a site from
     * bootstrapHandle, a lookup of this class, a name and a type. Store it with keep, or store the
     * LinkageError instead. Then call the target with invokeExact. Two racing threads may both
     * build a site, but keep stores only the first, and both use it.
     */
    private static void linkSetLastDonate(DonateManager owner, Donate donate) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(0);
        if (linkage == null) {
            try {
                cell = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", setLastDonateType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(0, null, linkageError);
            }
        }
        try {
            ((CallSite)cell.get()).getTarget().invokeExact(owner, donate);
        } catch (Throwable t) {
            // Rethrows whatever the target threw, checked or not, without wrapping.
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 3. The (Map) cast is part of the exact call type (DonateManager)Map; removing it
     * would change the type invokeExact checks.
     */
    private static Map linkAllTimeMapClear(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(3);
        if (linkage == null) {
            try {
                cell = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapFieldType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(3, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 4 with type (Map, Object)Object. The result stays Object so it matches exactly,
     * and callers cast it.
     */
    private static Object linkMapGetAllTime(Map map, Object o) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(4);
        if (linkage == null) {
            try {
                cell = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapGetType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(4, null, linkageError);
            }
        }
        try {
            return ((CallSite)cell.get()).getTarget().invokeExact(map, o);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 5. It has the same type as slots 3, 8, 10, 13 and 16 but links separately.
     */
    private static Map linkAllTimeMapGet(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(5);
        if (linkage == null) {
            try {
                cell = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapFieldType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(5, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 2 with type (Map)void. It discards nothing because the site returns void.
     */
    private static void linkClearAllTimeMap(Map map) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(2);
        if (linkage == null) {
            try {
                cell = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapClearType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(2, null, linkageError);
            }
        }
        try {
            ((CallSite)cell.get()).getTarget().invokeExact(map);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 15. The three Object-typed arguments match mapPutType exactly.
     */
    private static Object linkMapPutAllTime(Map map, Object o, Object o2) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(15);
        if (linkage == null) {
            try {
                cell = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapPutType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(15, null, linkageError);
            }
        }
        try {
            return ((CallSite)cell.get()).getTarget().invokeExact(map, o, o2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 6. It passes a primitive int and casts the result to Integer to match
     * (int)Integer; passing an Integer would fail the exact type check.
     */
    private static Integer linkBoxGetAllTime(int n) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(6);
        if (linkage == null) {
            try {
                cell = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", boxIntType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(6, null, linkageError);
            }
        }
        try {
            return (Integer) ((CallSite)cell.get()).getTarget().invokeExact(n);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 7, the this-month counterpart of slot 2.
     */
    private static void linkClearThisMonthMap(Map map) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(7);
        if (linkage == null) {
            try {
                cell = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapClearType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(7, null, linkageError);
            }
        }
        try {
            ((CallSite)cell.get()).getTarget().invokeExact(map);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 8 and returns the map through the exact (DonateManager)Map type.
     */
    private static Map linkThisMonthMapClear(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(8);
        if (linkage == null) {
            try {
                cell = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapFieldType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(8, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 9, the this-month counterpart of slot 4.
     */
    private static Object linkMapGetThisMonth(Map map, Object o) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(9);
        if (linkage == null) {
            try {
                cell = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapGetType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(9, null, linkageError);
            }
        }
        try {
            return ((CallSite)cell.get()).getTarget().invokeExact(map, o);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 10, the map fetch that getThisMonthTopDonate uses.
     */
    private static Map linkThisMonthMapGet(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(10);
        if (linkage == null) {
            try {
                cell = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapFieldType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(10, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 11, which boxes the this-month lookup position.
     */
    private static Integer linkBoxGetThisMonth(int n) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(11);
        if (linkage == null) {
            try {
                cell = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", boxIntType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(11, null, linkageError);
            }
        }
        try {
            return (Integer) ((CallSite)cell.get()).getTarget().invokeExact(n);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 12. Its result is discarded by addThisMonthTopDonate.
     */
    private static Object linkMapPutThisMonth(Map map, Object o, Object o2) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(12);
        if (linkage == null) {
            try {
                cell = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapPutType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(12, null, linkageError);
            }
        }
        try {
            return ((CallSite)cell.get()).getTarget().invokeExact(map, o, o2);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 13, the map fetch that addThisMonthTopDonate uses.
     */
    private static Map linkThisMonthMapAdd(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(13);
        if (linkage == null) {
            try {
                cell = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapFieldType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(13, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 14, which boxes the this-month insert position.
     */
    private static Integer linkBoxAddThisMonth(int n) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(14);
        if (linkage == null) {
            try {
                cell = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", boxIntType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(14, null, linkageError);
            }
        }
        try {
            return (Integer) ((CallSite)cell.get()).getTarget().invokeExact(n);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 16, the map fetch that addAllTimeTopDonate uses.
     */
    private static Map linkAllTimeMapAdd(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(16);
        if (linkage == null) {
            try {
                cell = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", mapFieldType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(16, null, linkageError);
            }
        }
        try {
            return (Map) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 17, which boxes the all-time insert position.
     */
    private static Integer linkBoxAddAllTime(int n) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(17);
        if (linkage == null) {
            try {
                cell = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", boxIntType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(17, null, linkageError);
            }
        }
        try {
            return (Integer) ((CallSite)cell.get()).getTarget().invokeExact(n);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Uses slot 18. The (Donate) cast matches the exact (DonateManager)Donate type.
     */
    private static Donate linkLastDonateGet(DonateManager manager) {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(18);
        if (linkage == null) {
            try {
                cell = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "", getLastDonateType()), null);
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(18, null, linkageError);
            }
        }
        try {
            return (Donate) ((CallSite)cell.get()).getTarget().invokeExact(manager);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    /**
     * Caches in slot 1 a handle to a static method of this class with bootstrapType's shape. A
     * ReflectiveOperationException goes through Linkage.failure, so it is stored like any other
     * LinkageError. After that, every first-use link attempt sees the same error.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage cell;
        Linkage linkage = cell =
                Linkage.cells.get(1);
        if (linkage == null) {
            try {
                cell = Linkage.keep(1, MethodHandles.lookup()
                        .findStatic(DonateManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException t) {
                cell = Linkage.keep(1, null, Linkage.failure(t));
            } catch (LinkageError linkageError) {
                cell = Linkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)cell.get();
    }
    /**
     * (Lookup, String, MethodType)CallSite. This is the parameter and return shape of bootstrap,
     * and Linkage.site relies on the requested type being the third argument.
     */
    private static MethodType bootstrapType() {
        final Class<?>[] array = new Class[3];
        array[0] = MethodHandles.Lookup.class;
        array[1] = String.class;
        array[2] = MethodType.class;
        return MethodType.methodType(CallSite.class, array);
    }
    /**
     * (DonateManager, Donate)void: the receiver followed by the value, as a field setter handle
     * takes them.
     */
    private static MethodType setLastDonateType() {
        final Class<?>[] array = new Class[2];
        array[0] = DonateManager.class;
        array[1] = Donate.class;
        return MethodType.methodType(Void.TYPE, array);
    }
    /**
     * (Map, Object, Object)Object, shared by slots 12 and 15.
     */
    private static MethodType mapPutType() {
        final Class<?>[] array = new Class[3];
        array[0] = Map.class;
        array[1] = Object.class;
        array[2] = Object.class;
        return MethodType.methodType(Object.class, array);
    }
    /**
     * (DonateManager)Donate, the shape of an instance getter on DonateManager.
     */
    private static MethodType getLastDonateType() {
        final Class<?>[] array = new Class[1];
        array[0] = DonateManager.class;
        return MethodType.methodType(Donate.class, array);
    }
    private static MethodType mapClearType() {
        return MethodType.methodType(Void.TYPE, Map.class);
    }
    /**
     * (int)Integer, shared by slots 6, 11, 14 and 17.
     */
    private static MethodType boxIntType() {
        return MethodType.methodType(Integer.class, Integer.TYPE);
    }
    private static MethodType mapGetType() {
        final Class<?>[] array = new Class[2];
        array[0] = Map.class;
        array[1] = Object.class;
        return MethodType.methodType(Object.class, array);
    }
    /**
     * (DonateManager)Map, shared by the six map-fetch slots 3, 5, 8, 10, 13 and 16.
     */
    private static MethodType mapFieldType() {
        return MethodType.methodType(Map.class, DonateManager.class);
    }
    // Caches each linked call site, or the error that linking it raised
    private static final class Linkage {
        /**
         * The linked call site or method handle. It is null when error is set.
         */
        final Object value;
        /**
         * A cached failure. When set, get rethrows it instead of returning value.
         */
        final LinkageError error;
        /**
         * One slot per helper index. Each slot is filled at most once, by keep.
         */
        static final AtomicReferenceArray<Linkage> cells;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet writes only into an empty slot. The slot is then read back, so a thread
         * that lost the race returns the winner's cell. A cell is never replaced, so a cached
         * error stays for the life of the class.
         */
        static Linkage keep(int cellIndex, Object value, LinkageError error) {
            cells.compareAndSet(cellIndex, null, new Linkage(value, error));
            return cells.get(cellIndex);
        }

        /**
         * Throws the same error instance on every call, so one failed link keeps failing with
         * identical details.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        /**
         * The args are the lookup, the name and the requested MethodType, in that order. Error
         * subclasses pass through untouched; any other throwable, including the checks' own
         * exceptions, is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite))
                    throw new ClassCastException();
                // The target type must equal the requested type exactly. For example, a setter
                // handle typed (DonateManager, Donate)void passes only against setLastDonateType.
                if (!((CallSite)result).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Returns the exception's own cause if that is already a LinkageError. Otherwise it maps
         * IllegalAccessException, NoSuchMethodException and NoSuchFieldException to the matching
         * Error, and anything else to IncompatibleClassChangeError. For example, a
         * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
         * exception.
         */
        static LinkageError failure(java.lang.ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError)
                return (LinkageError)cause.getCause();
            LinkageError linkage = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException)
                linkage = new IllegalAccessError(cause.getMessage());
            if (cause instanceof NoSuchMethodException)
                linkage = new NoSuchMethodError(cause.getMessage());
            if (cause instanceof NoSuchFieldException)
                linkage = new NoSuchFieldError(cause.getMessage());
            linkage.initCause(cause.getCause() == null ? cause : cause.getCause());
            return linkage;
        }

        /**
         * An unchecked generic cast lets any throwable, checked or not, leave without a throws
         * clause. It never returns; the RuntimeException return type exists only so callers can
         * write a throw statement.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T)throwable;
        }

        static {
            // Nineteen slots cover indexes 0 to 18. Adding a link helper with a new index requires
            // growing this array.
            cells = new AtomicReferenceArray<>(19);
        }
    }
}
