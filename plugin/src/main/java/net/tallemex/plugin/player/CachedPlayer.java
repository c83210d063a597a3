/*
 * Holds one player's name, numeric id and credit, and gives them getters, setters, a formatted
 * credit, equals, hashCode and toString. Almost every field access and library call goes through a
 * private static accessor. On its first use, that accessor asks bootstrap for a CallSite and
 * caches the site, or the LinkageError it failed with, in its own slot of Linkage.cells. Later
 * calls reuse the cached entry. bootstrap picks each target from a linkInfo entry, so the static
 * initializer must fill ints, keys, strings, linkInfo and fieldTypes in that order before any
 * accessor runs.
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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CachedPlayer {
    /**
     * Key material cut from the source file name by initKeys. Entries are read in pairs (input,
     * key) by initStrings, which then sets this field back to null, so it is only valid during
     * class initialization.
     */
    private static String[] keys;
    /**
     * Field types for getter and setter links, indexed by the number in a link entry's third part:
     * 0 is double, 1 is long and 2 is String.
     */
    private static Class[] fieldTypes;
    /**
     * Decoded string table with 23 entries. Entries 0 to 3 are the literal pieces of toString,
     * entry 4 is the separator bootstrap splits link entries on, and entries 5 to 22 are copied
     * into linkInfo.
     */
    private static String[] strings;
    /**
     * Assigned once in the constructor and never changed afterwards, so two players built with the
     * same name keep equal names.
     */
    private final String name;
    /**
     * Eighteen link descriptions, one per index 0 to 17, each split by bootstrap into owner class,
     * member name, descriptor or field-type index, and a kind code.
     */
    private static String[] linkInfo;
    /**
     * Set to 0 by the constructor through call site 8; afterwards changed only by setId.
     */
    private long id;
    private double credit;
    /**
     * Index table that nearly every other lookup reads through. It must be filled first, because
     * initKeys, initStrings, initLinkInfo and the cipher helpers all index it.
     */
    private static int[] ints;
    
    /**
     * Reference identity only; equals uses it for the fast path where the argument is this very
     * object.
     */
    private static boolean same(final Object a_instance, final Object b_instance) {
        return a_instance == b_instance;
    }
    
    /**
     * Derives an AES key by hashing the UTF-8 key text with a MessageDigest. It then
     * Base64-decodes the input, runs it through the cipher and reads the result as UTF-8.
     */
    private static String decryptAes(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            final Cipher instance = Cipher.getInstance("AES");
            // ints[5] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set to decrypt.
            instance.init(CachedPlayer.ints[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, such as a bad algorithm name, a bad key length or malformed Base64, is
            // printed and yields null. The matching strings slot then holds null instead of
            // stopping class initialization.
            exception.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same steps as decryptAes, except that the key and cipher algorithm names are taken from the
     * literals written here.
     */
    private static String decryptDefault(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(CachedPlayer.ints[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    /**
     * Mixes the fields in the order id, credit, name, using ints[0]=1 as the seed, ints[2]=59 as
     * the multiplier and ints[3]=32 as the shift. For example, with id 5 the first step gives 1*59
     * + (int)((5 >>> 32) ^ 5) = 59 + 5 = 64.
     */
    @Override
    public int hashCode() {
        final int[] value = new int[1];
        value[0] = CachedPlayer.ints[0];
        final long n = idForHash(this);
        // Shift binds tighter than XOR, so this folds the high 32 bits of the long onto the low 32
        // bits before the cast drops the high half.
        value[0] = value[0] * CachedPlayer.ints[2] + (int)(n >>> CachedPlayer.ints[3] ^ n);
        // The double is turned into a long through call site 2 before being folded the same way as
        // the id.
        final long n2 = doubleToLong(creditForHashValue(this));
        value[0] = value[0] * CachedPlayer.ints[2] + (int)(n2 >>> CachedPlayer.ints[3] ^ n2);
        final Object playerName = nameForHash(this);
        // A null name adds the fixed value ints[4]=43 rather than calling objectHash. Keep this
        // consistent with equals, which treats two null names as equal.
        value[0] = value[0] * CachedPlayer.ints[2] + (isNull(playerName) ? CachedPlayer.ints[4] : objectHash(playerName));
        return value[0];
    }
    
    private static boolean isZero(final int int1) {
        return int1 == 0;
    }
    
    private static boolean intEquals(final int int1, final int int2) {
        return int1 == int2;
    }
    
    // Resolves a call site from the link table entry whose index is passed as the name.
    private static CallSite bootstrap(final MethodHandles.Lookup caller, final String type, final MethodType invokedType) throws NoSuchMethodException, IllegalAccessException {
        // Uses ints[1]=0 for the owner class, ints[0]=1 for the member name, ints[5]=2 for the
        // descriptor or field index, and ints[6]=3 for the kind part. The length of the kind part
        // alone selects the lookup.
        final int[] array = new int[1];
        try {
            // The name argument must be the decimal index of a linkInfo entry. The entry is split
            // on strings[4].
            final String[] parts = CachedPlayer.linkInfo[Integer.parseInt(type)].split(CachedPlayer.strings[CachedPlayer.ints[7]]);
            final Class<?> owner = Class.forName(parts[CachedPlayer.ints[1]]);
            final String memberName = parts[CachedPlayer.ints[0]];
            MethodHandle methodHandle = null;
            // Kind-part lengths: 1 links a static method, 2 a virtual method, 3 an instance
            // getter, 4 a static getter, 5 an instance setter and anything longer a static setter.
            array[0] = parts[CachedPlayer.ints[6]].length();
            if (intLessOrEqual(array[0], CachedPlayer.ints[5])) {
                // For method kinds, the third part is a JVM method descriptor resolved with this
                // class's loader. For field kinds it is instead an index into fieldTypes.
                final MethodType methodType = MethodType.fromMethodDescriptorString(parts[CachedPlayer.ints[5]], CachedPlayer.class.getClassLoader());
                if (intEquals(array[0], CachedPlayer.ints[5])) {
                    methodHandle = caller.findVirtual(owner, memberName, methodType);
                }
                else {
                    methodHandle = caller.findStatic(owner, memberName, methodType);
                }
            }
            else {
                // For example, a third part of "1" gives long, so an entry of kind length 3 yields
                // a getter returning long.
                final Class clazz = CachedPlayer.fieldTypes[Integer.parseInt(parts[CachedPlayer.ints[5]])];
                if (intEquals(array[0], CachedPlayer.ints[6])) {
                    methodHandle = caller.findGetter(owner, memberName, clazz);
                }
                else if (intEquals(array[0], CachedPlayer.ints[7])) {
                    methodHandle = caller.findStaticGetter(owner, memberName, clazz);
                }
                else if (intEquals(array[0], CachedPlayer.ints[8])) {
                    methodHandle = caller.findSetter(owner, memberName, clazz);
                }
                else {
                    methodHandle = caller.findStaticSetter(owner, memberName, clazz);
                }
            }
            // A ConstantCallSite keeps the first handle for the life of the class. Linkage.site
            // then checks that its type matches the requested MethodType.
            return new ConstantCallSite(methodHandle);
        }
        catch (Exception ex) {
            // Errors are printed and null is returned. Linkage.site then rejects the null with a
            // ClassCastException, which it wraps in a BootstrapMethodError.
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Reads the id through call site 6.
     */
    public long getId() {
        return getIdValue(this);
    }
    
    /**
     * Fills 27 slots with small constants. Most are plain, but ints[18] evaluates to 13:
     * (3+71-13+93) ^ (31+9+32+79) = 154 ^ 151 = 13, since + binds tighter than ^.
     */
    private static void initInts() {
        (CachedPlayer.ints = new int[27])[0] = 1;
        CachedPlayer.ints[1] = 0;
        CachedPlayer.ints[2] = 59;
        CachedPlayer.ints[3] = 32;
        CachedPlayer.ints[4] = 43;
        CachedPlayer.ints[5] = 1 << 1;
        CachedPlayer.ints[6] = 3;
        CachedPlayer.ints[7] = 1 << 2;
        CachedPlayer.ints[8] = 5;
        CachedPlayer.ints[9] = 18;
        CachedPlayer.ints[10] = 12;
        CachedPlayer.ints[11] = 7;
        CachedPlayer.ints[12] = 6;
        CachedPlayer.ints[13] = 1 << 3;
        CachedPlayer.ints[14] = 9;
        CachedPlayer.ints[15] = 10;
        CachedPlayer.ints[16] = 11;
        CachedPlayer.ints[17] = 17;
        CachedPlayer.ints[18] = 3 + 71 - 13 + 93 ^ 31 + 9 - -32 + 79;
        CachedPlayer.ints[19] = 14;
        CachedPlayer.ints[20] = 15;
        CachedPlayer.ints[21] = 16;
        CachedPlayer.ints[22] = 19;
        CachedPlayer.ints[23] = 20;
        CachedPlayer.ints[24] = 21;
        CachedPlayer.ints[25] = 22;
        CachedPlayer.ints[26] = 23;
    }
    
    /**
     * Plain three-way comparison returning -1, 0 or 1. equals only checks whether the result is
     * nonzero.
     */
    private static int compareLongs(final long long1, final long long2) {
        int n = 0;
        if (long1 < long2) {
            n = -1;
        }
        else if (long1 == long2) {
            n = 0;
        }
        else {
            n = 1;
        }
        return n;
    }
    
    /**
     * Writes the credit through call site 7. No range check or rounding happens here.
     */
    public void setCredit(final double credit) {
        setCreditValue(this, credit);
    }
    
    private static boolean isNonZero(final int int1) {
        return int1 != 0;
    }
    
    /**
     * The id is set through call site 8 before the name field is assigned. Creating the first
     * instance therefore runs the static initializer and links slot 8.
     */
    public CachedPlayer(final String name) {
        initId(this, 0L);
        this.name = name;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Reads the name through call site 9, not directly from the field.
     */
    public String getName() {
        return getNameValue(this);
    }
    
    /**
     * Produces strings[0], id, strings[1], name, strings[2], credit, strings[3] in that order. The
     * calls are nested, so the innermost appendString5 runs first on a fresh StringBuilder.
     */
    @Override
    public String toString() {
        return builderToString(appendString(appendDouble(appendString2(appendString3(appendString4(appendLong(appendString5(new StringBuilder(), CachedPlayer.strings[CachedPlayer.ints[1]]), idForString(this)), CachedPlayer.strings[CachedPlayer.ints[0]]), nameForString(this)), CachedPlayer.strings[CachedPlayer.ints[5]]), creditForString(this)), CachedPlayer.strings[CachedPlayer.ints[6]]));
    }
    
    // The string table keys are packed into the source file name.
    private static void initKeys() {
        // Frame 0 of a fresh stack trace is initKeys itself, so this reads this class's own source
        // file name. It takes the text between the first and last delimiter match, skipping
        // ints[0]=1 character after the first, and splits it into the keys array.
        final String fileName = new Exception().getStackTrace()[CachedPlayer.ints[1]].getFileName();
        CachedPlayer.keys = fileName.substring(fileName.indexOf("") + CachedPlayer.ints[0], fileName.lastIndexOf("")).split("");
    }
    
    /**
     * Reads the credit through call site 21.
     */
    public double getCredit() {
        return creditForGet(this);
    }
    
    /**
     * Writes the id through call site 22. Values are not checked, and any long is stored.
     */
    public void setId(final long id) {
        setIdValue(this, id);
    }
    
    /**
     * Copies strings 5 to 22 into the 18 linkInfo slots in a shuffled order; every index 0 to 17
     * is written once. It must run after initStrings, which supplies the source entries.
     */
    private static void initLinkInfo() {
        CachedPlayer.linkInfo = new String[CachedPlayer.ints[9]];
        CachedPlayer.linkInfo[CachedPlayer.ints[10]] = CachedPlayer.strings[CachedPlayer.ints[8]];
        CachedPlayer.linkInfo[CachedPlayer.ints[11]] = CachedPlayer.strings[CachedPlayer.ints[12]];
        CachedPlayer.linkInfo[CachedPlayer.ints[7]] = CachedPlayer.strings[CachedPlayer.ints[11]];
        CachedPlayer.linkInfo[CachedPlayer.ints[12]] = CachedPlayer.strings[CachedPlayer.ints[13]];
        CachedPlayer.linkInfo[CachedPlayer.ints[8]] = CachedPlayer.strings[CachedPlayer.ints[14]];
        CachedPlayer.linkInfo[CachedPlayer.ints[6]] = CachedPlayer.strings[CachedPlayer.ints[15]];
        CachedPlayer.linkInfo[CachedPlayer.ints[1]] = CachedPlayer.strings[CachedPlayer.ints[16]];
        CachedPlayer.linkInfo[CachedPlayer.ints[13]] = CachedPlayer.strings[CachedPlayer.ints[10]];
        CachedPlayer.linkInfo[CachedPlayer.ints[17]] = CachedPlayer.strings[CachedPlayer.ints[18]];
        CachedPlayer.linkInfo[CachedPlayer.ints[5]] = CachedPlayer.strings[CachedPlayer.ints[19]];
        CachedPlayer.linkInfo[CachedPlayer.ints[18]] = CachedPlayer.strings[CachedPlayer.ints[20]];
        CachedPlayer.linkInfo[CachedPlayer.ints[0]] = CachedPlayer.strings[CachedPlayer.ints[21]];
        CachedPlayer.linkInfo[CachedPlayer.ints[16]] = CachedPlayer.strings[CachedPlayer.ints[17]];
        CachedPlayer.linkInfo[CachedPlayer.ints[21]] = CachedPlayer.strings[CachedPlayer.ints[9]];
        CachedPlayer.linkInfo[CachedPlayer.ints[15]] = CachedPlayer.strings[CachedPlayer.ints[22]];
        CachedPlayer.linkInfo[CachedPlayer.ints[14]] = CachedPlayer.strings[CachedPlayer.ints[23]];
        CachedPlayer.linkInfo[CachedPlayer.ints[19]] = CachedPlayer.strings[CachedPlayer.ints[24]];
        // fieldTypes is created right after this with ints[6]=3 entries, and its slot 0 is set to
        // double.
        CachedPlayer.linkInfo[CachedPlayer.ints[20]] = CachedPlayer.strings[CachedPlayer.ints[25]];
        (CachedPlayer.fieldTypes = new Class[CachedPlayer.ints[6]])[CachedPlayer.ints[1]] = Double.TYPE;
        CachedPlayer.fieldTypes[CachedPlayer.ints[0]] = Long.TYPE;
        CachedPlayer.fieldTypes[CachedPlayer.ints[5]] = String.class;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Fills all 23 entries, indices 0 to 22. The first nine are built from consecutive key pairs
     * 0/1, 2/3 and so on up to 16/17, and the rest from the literal arguments written here.
     */
    private static void initStrings() {
        (CachedPlayer.strings = new String[CachedPlayer.ints[26]])[CachedPlayer.ints[1]] = decryptAes(CachedPlayer.keys[CachedPlayer.ints[1]], CachedPlayer.keys[CachedPlayer.ints[0]]);
        CachedPlayer.strings[CachedPlayer.ints[0]] = decryptXor(CachedPlayer.keys[CachedPlayer.ints[5]], CachedPlayer.keys[CachedPlayer.ints[6]]);
        CachedPlayer.strings[CachedPlayer.ints[5]] = decryptAes(CachedPlayer.keys[CachedPlayer.ints[7]], CachedPlayer.keys[CachedPlayer.ints[8]]);
        CachedPlayer.strings[CachedPlayer.ints[6]] = decryptDes(CachedPlayer.keys[CachedPlayer.ints[12]], CachedPlayer.keys[CachedPlayer.ints[11]]);
        CachedPlayer.strings[CachedPlayer.ints[7]] = decryptXor(CachedPlayer.keys[CachedPlayer.ints[13]], CachedPlayer.keys[CachedPlayer.ints[14]]);
        CachedPlayer.strings[CachedPlayer.ints[8]] = decryptDefault(CachedPlayer.keys[CachedPlayer.ints[15]], CachedPlayer.keys[CachedPlayer.ints[16]]);
        CachedPlayer.strings[CachedPlayer.ints[12]] = decryptAes(CachedPlayer.keys[CachedPlayer.ints[10]], CachedPlayer.keys[CachedPlayer.ints[18]]);
        CachedPlayer.strings[CachedPlayer.ints[11]] = decryptXor(CachedPlayer.keys[CachedPlayer.ints[19]], CachedPlayer.keys[CachedPlayer.ints[20]]);
        CachedPlayer.strings[CachedPlayer.ints[13]] = decryptXor(CachedPlayer.keys[CachedPlayer.ints[21]], CachedPlayer.keys[CachedPlayer.ints[17]]);
        CachedPlayer.strings[CachedPlayer.ints[14]] = decryptDefault("", "");
        CachedPlayer.strings[CachedPlayer.ints[15]] = decryptDefault("", "");
        CachedPlayer.strings[CachedPlayer.ints[16]] = decryptDes("", "");
        CachedPlayer.strings[CachedPlayer.ints[10]] = decryptXor("", "");
        CachedPlayer.strings[CachedPlayer.ints[18]] = decryptXor("", "");
        CachedPlayer.strings[CachedPlayer.ints[19]] = decryptXor("", "");
        CachedPlayer.strings[CachedPlayer.ints[20]] = decryptAes("", "");
        CachedPlayer.strings[CachedPlayer.ints[21]] = decryptAes("", "");
        CachedPlayer.strings[CachedPlayer.ints[17]] = decryptDes("", "");
        CachedPlayer.strings[CachedPlayer.ints[9]] = decryptAes("", "");
        CachedPlayer.strings[CachedPlayer.ints[22]] = decryptXor("", "");
        CachedPlayer.strings[CachedPlayer.ints[23]] = decryptXor("", "");
        CachedPlayer.strings[CachedPlayer.ints[24]] = decryptXor("", "");
        CachedPlayer.strings[CachedPlayer.ints[25]] = decryptDes("", "");
        // Drops the key material once all strings exist. Anything that reads keys later would get
        // a NullPointerException.
        CachedPlayer.keys = null;
    }
    
    private static boolean intLessThan(final int int1, final int int2) {
        return int1 < int2;
    }
    
    private static boolean intLessOrEqual(final int int1, final int int2) {
        return int1 <= int2;
    }
    
    /**
     * Accepts any CachedPlayer, including subclasses.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CachedPlayer;
    }
    
    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position, wrapping around the key. With a two-character key, positions 0, 1 and 2
     * use key characters 0, 1 and 0.
     */
    private static String decryptXor(final String input, final String key) {
        // Slot 0 is the key position, 1 the text length, 2 the text position and 3 the current
        // character.
        final int[] array = new int[4];
        // Unlike the cipher helpers, this has no try/catch, so a Base64 error propagates out of
        // the static initializer.
        final String decoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        array[0] = CachedPlayer.ints[1];
        final char[] chars = decoded.toCharArray();
        array[1] = chars.length;
        array[2] = CachedPlayer.ints[1];
        while (intLessThan(array[2], array[1])) {
            array[3] = chars[array[2]];
            builder.append((char)(array[3] ^ keyChars[array[0] % keyChars.length]));
            ++array[0];
            ++array[2];
        }
        return String.valueOf(builder);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (same(o, this)) {
            // ints[0]=1, so this yields true; ints[1]=0 yields false in the other returns.
            return CachedPlayer.ints[0] != 0;
        }
        if (isZero(o instanceof CachedPlayer ? 1 : 0)) {
            return CachedPlayer.ints[1] != 0;
        }
        final CachedPlayer cachedPlayer = (CachedPlayer)o;
        // Passes the other player first and this one second, so the other side's answer decides.
        if (isZero(equalsCheck(cachedPlayer, this) ? 1 : 0)) {
            return CachedPlayer.ints[1] != 0;
        }
        if (isNonZero(compareLongs(idForEquals(this), otherIdForEquals(cachedPlayer)))) {
            return CachedPlayer.ints[1] != 0;
        }
        // Credits are compared through call site 26. Any nonzero result means the players are not
        // equal.
        if (isNonZero(compareCredits(creditForCompare(this), otherCreditForCompare(cachedPlayer)))) {
            return CachedPlayer.ints[1] != 0;
        }
        final Object thisName = nameForEquals(this);
        final Object otherName = otherNameForEquals(cachedPlayer);
        // Two null names are equal. If only this name is null, the method falls through to false.
        if (isNull(thisName)) {
            if (!isNotNull(otherName)) {
                return CachedPlayer.ints[0] != 0;
            }
        }
        else if (!isZero(equalObjects(thisName, otherName) ? 1 : 0)) {
            return CachedPlayer.ints[0] != 0;
        }
        return CachedPlayer.ints[1] != 0;
    }
    
    /**
     * Same steps as decryptAes, but the digest is cut to ints[13]=8 bytes, the key size DES takes.
     */
    private static String decryptDes(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), CachedPlayer.ints[13]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(CachedPlayer.ints[5], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    /**
     * Reads the credit through call site 33 and formats it through call site 32.
     */
    public String getFormattedCredit() {
        return formatCredit(creditForFormat(this));
    }
    
    /**
     * All accessors below follow this pattern. Read the slot, and if it is empty, link through the
     * bootstrap handle and store the result. Then call the target with invokeExact.
     */
    private static long idForHash(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(0);
        if (value == null) {
            try {
                value = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(0, null, linkageError);
            }
        }
        try {
            // invokeExact needs the call's types to match the site exactly. The (long) cast sets
            // the return type, so removing it would throw WrongMethodTypeException.
            return (long)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            // Rethrows whatever the target threw, checked or not, without wrapping it.
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Slot 1 caches the handle to the static bootstrap method that every other slot links through.
     * A reflective failure is converted to a LinkageError so it can be cached and rethrown.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage value = Linkage.cells.get(1);
        if (value == null) {
            try {
                value = Linkage.keep(1, MethodHandles.lookup().findStatic(CachedPlayer.class, "", bootstrapMethodType()), null);
            }
            catch (ReflectiveOperationException ex) {
                value = Linkage.keep(1, null, Linkage.failure(ex));
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)value.get();
    }
    
    private static MethodType bootstrapMethodType() {
        // Must match bootstrap's signature exactly: Lookup, String, MethodType returning CallSite.
        return MethodType.methodType(CallSite.class, new Class[] { MethodHandles.Lookup.class, String.class, MethodType.class });
    }
    
    private static MethodType longFromPlayerType() {
        return MethodType.methodType(Long.TYPE, new Class[] { CachedPlayer.class });
    }
    
    /**
     * Converts the double for hashCode through call site 2. The exact conversion depends on the
     * linked target.
     */
    private static long doubleToLong(final double n) {
        Linkage value = Linkage.cells.get(2);
        if (value == null) {
            try {
                value = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longFromDoubleType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(2, null, linkageError);
            }
        }
        try {
            return (long)((CallSite)value.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType longFromDoubleType() {
        return MethodType.methodType(Long.TYPE, new Class[] { Double.TYPE });
    }
    
    /**
     * Credit read used only by hashCode, cached in slot 3.
     */
    private static double creditForHashValue(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(3);
        if (value == null) {
            try {
                value = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(3, null, linkageError);
            }
        }
        try {
            return (double)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType doubleFromPlayerType() {
        return MethodType.methodType(Double.TYPE, new Class[] { CachedPlayer.class });
    }
    
    /**
     * Name read used only by hashCode. It may return null, and hashCode handles that case.
     */
    private static String nameForHash(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(4);
        if (value == null) {
            try {
                value = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(4, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType stringFromPlayerType() {
        return MethodType.methodType(String.class, new Class[] { CachedPlayer.class });
    }
    
    /**
     * Called only with a non-null name, since hashCode checks for null first.
     */
    private static int objectHash(final Object o) {
        Linkage value = Linkage.cells.get(5);
        if (value == null) {
            try {
                value = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intFromObjectType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(5, null, linkageError);
            }
        }
        try {
            return (int)((CallSite)value.get()).getTarget().invokeExact(o);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType intFromObjectType() {
        return MethodType.methodType(Integer.TYPE, new Class[] { Object.class });
    }
    
    private static long getIdValue(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(6);
        if (value == null) {
            try {
                value = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(6, null, linkageError);
            }
        }
        try {
            return (long)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Credit write cached in slot 7. The call returns void, so the invokeExact below has no cast.
     */
    private static void setCreditValue(final CachedPlayer cachedPlayer, final double n) {
        Linkage value = Linkage.cells.get(7);
        if (value == null) {
            try {
                value = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidFromPlayerDoubleType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(7, null, linkageError);
            }
        }
        // The arguments must be exactly (CachedPlayer, double) to match voidFromPlayerDoubleType.
        try {
            ((CallSite)value.get()).getTarget().invokeExact(cachedPlayer, n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType voidFromPlayerDoubleType() {
        return MethodType.methodType(Void.TYPE, new Class[] { CachedPlayer.class, Double.TYPE });
    }
    
    /**
     * Used only by the constructor to put the starting id in place.
     */
    private static void initId(final CachedPlayer cachedPlayer, final long n) {
        Linkage value = Linkage.cells.get(8);
        if (value == null) {
            try {
                value = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidFromPlayerLongType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(8, null, linkageError);
            }
        }
        try {
            ((CallSite)value.get()).getTarget().invokeExact(cachedPlayer, n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType voidFromPlayerLongType() {
        return MethodType.methodType(Void.TYPE, new Class[] { CachedPlayer.class, Long.TYPE });
    }
    
    private static String getNameValue(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(9);
        if (value == null) {
            try {
                value = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(9, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * The final step of toString, linked separately in slot 10.
     */
    private static String builderToString(final StringBuilder builder) {
        Linkage value = Linkage.cells.get(10);
        if (value == null) {
            try {
                value = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromBuilderType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(10, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(builder);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType stringFromBuilderType() {
        return MethodType.methodType(String.class, new Class[] { StringBuilder.class });
    }
    
    /**
     * Each append variant has its own slot, even with the same type, so toString's four string
     * appends link four separate sites: 11, 13, 14 and 15, plus 17 for appendString5.
     */
    private static StringBuilder appendString(final StringBuilder builder, final String s) {
        Linkage value = Linkage.cells.get(11);
        if (value == null) {
            try {
                value = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderStringType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(11, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType builderFromBuilderStringType() {
        return MethodType.methodType(StringBuilder.class, new Class[] { StringBuilder.class, String.class });
    }
    
    private static StringBuilder appendDouble(final StringBuilder builder, final double n) {
        Linkage value = Linkage.cells.get(12);
        if (value == null) {
            try {
                value = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderDoubleType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(12, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType builderFromBuilderDoubleType() {
        return MethodType.methodType(StringBuilder.class, new Class[] { StringBuilder.class, Double.TYPE });
    }
    
    private static StringBuilder appendString2(final StringBuilder builder, final String s) {
        Linkage value = Linkage.cells.get(13);
        if (value == null) {
            try {
                value = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderStringType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(13, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static StringBuilder appendString3(final StringBuilder builder, final String s) {
        Linkage value = Linkage.cells.get(14);
        if (value == null) {
            try {
                value = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderStringType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(14, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static StringBuilder appendString4(final StringBuilder builder, final String s) {
        Linkage value = Linkage.cells.get(15);
        if (value == null) {
            try {
                value = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderStringType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(15, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Appends the id for toString through slot 16, with a long parameter to match the exact type.
     */
    private static StringBuilder appendLong(final StringBuilder builder, final long n) {
        Linkage value = Linkage.cells.get(16);
        if (value == null) {
            try {
                value = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderLongType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(16, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType builderFromBuilderLongType() {
        return MethodType.methodType(StringBuilder.class, new Class[] { StringBuilder.class, Long.TYPE });
    }
    
    private static StringBuilder appendString5(final StringBuilder builder, final String s) {
        Linkage value = Linkage.cells.get(17);
        if (value == null) {
            try {
                value = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderFromBuilderStringType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(17, null, linkageError);
            }
        }
        try {
            return (StringBuilder)((CallSite)value.get()).getTarget().invokeExact(builder, s);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Id read for toString, kept apart from the hashCode and equals reads.
     */
    private static long idForString(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(18);
        if (value == null) {
            try {
                value = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(18, null, linkageError);
            }
        }
        try {
            return (long)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static String nameForString(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(19);
        if (value == null) {
            try {
                value = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(19, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static double creditForString(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(20);
        if (value == null) {
            try {
                value = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(20, null, linkageError);
            }
        }
        try {
            return (double)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static double creditForGet(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(21);
        if (value == null) {
            try {
                value = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(21, null, linkageError);
            }
        }
        try {
            return (double)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Id write cached in slot 22.
     */
    private static void setIdValue(final CachedPlayer cachedPlayer, final long n) {
        Linkage value = Linkage.cells.get(22);
        if (value == null) {
            try {
                value = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", voidFromPlayerLongType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(22, null, linkageError);
            }
        }
        try {
            ((CallSite)value.get()).getTarget().invokeExact(cachedPlayer, n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Called from equals with the other player as the first argument.
     */
    private static boolean equalsCheck(final CachedPlayer cachedPlayer, final Object o) {
        Linkage value = Linkage.cells.get(23);
        if (value == null) {
            try {
                value = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", booleanFromPlayerObjectType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(23, null, linkageError);
            }
        }
        try {
            return (boolean)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer, o);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType booleanFromPlayerObjectType() {
        return MethodType.methodType(Boolean.TYPE, new Class[] { CachedPlayer.class, Object.class });
    }
    
    /**
     * Id of this side in equals. otherIdForEquals reads the other side through a separate slot.
     */
    private static long idForEquals(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(24);
        if (value == null) {
            try {
                value = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(24, null, linkageError);
            }
        }
        try {
            return (long)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static long otherIdForEquals(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(25);
        if (value == null) {
            try {
                value = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", longFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(25, null, linkageError);
            }
        }
        try {
            return (long)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Returns an int, and only whether it is zero matters to equals.
     */
    private static int compareCredits(final double n, final double n2) {
        Linkage value = Linkage.cells.get(26);
        if (value == null) {
            try {
                value = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", intFromDoublesType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(26, null, linkageError);
            }
        }
        try {
            return (int)((CallSite)value.get()).getTarget().invokeExact(n, n2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType intFromDoublesType() {
        return MethodType.methodType(Integer.TYPE, new Class[] { Double.TYPE, Double.TYPE });
    }
    
    private static double creditForCompare(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(27);
        if (value == null) {
            try {
                value = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(27, null, linkageError);
            }
        }
        try {
            return (double)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static double otherCreditForCompare(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(28);
        if (value == null) {
            try {
                value = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(28, null, linkageError);
            }
        }
        try {
            return (double)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static String nameForEquals(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(29);
        if (value == null) {
            try {
                value = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(29, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static String otherNameForEquals(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(30);
        if (value == null) {
            try {
                value = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(30, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    /**
     * Called only when this name is non-null, so a null other name is handed to the target rather
     * than filtered here.
     */
    private static boolean equalObjects(final Object o, final Object o2) {
        Linkage value = Linkage.cells.get(31);
        if (value == null) {
            try {
                value = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", booleanFromObjectsType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(31, null, linkageError);
            }
        }
        try {
            return (boolean)((CallSite)value.get()).getTarget().invokeExact(o, o2);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType booleanFromObjectsType() {
        return MethodType.methodType(Boolean.TYPE, new Class[] { Object.class, Object.class });
    }
    
    /**
     * Turns the credit into text through slot 32. The format comes entirely from the linked
     * target.
     */
    private static String formatCredit(final double n) {
        Linkage value = Linkage.cells.get(32);
        if (value == null) {
            try {
                value = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringFromDoubleType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(32, null, linkageError);
            }
        }
        try {
            return (String)((CallSite)value.get()).getTarget().invokeExact(n);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    private static MethodType stringFromDoubleType() {
        return MethodType.methodType(String.class, new Class[] { Double.TYPE });
    }
    
    /**
     * The last slot, 33. cells has exactly 34 entries, so adding an accessor means growing that
     * array.
     */
    private static double creditForFormat(final CachedPlayer cachedPlayer) {
        Linkage value = Linkage.cells.get(33);
        if (value == null) {
            try {
                value = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", doubleFromPlayerType()), null);
            }
            catch (LinkageError linkageError) {
                value = Linkage.keep(33, null, linkageError);
            }
        }
        try {
            return (double)((CallSite)value.get()).getTarget().invokeExact(cachedPlayer);
        }
        catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }
    
    static {
        // ints must exist before anything else reads it, keys before strings, and strings before
        // linkInfo.
        initInts();
        initKeys();
        initStrings();
        initLinkInfo();
    }
    
    // Caches each resolved call site, or the linkage error it failed with, per slot.
    private static final class Linkage
    {
        /**
         * One entry per accessor slot, 34 in total. An empty slot means not yet linked.
         */
        static final AtomicReferenceArray<Linkage> cells;
        /**
         * Either a CallSite or a MethodHandle, depending on the slot. Callers cast it to the type
         * they stored.
         */
        final Object value;
        final LinkageError error;
        
        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        /**
         * compareAndSet keeps whichever entry is stored first. When threads race to link the same
         * slot, every caller gets back that same stored entry.
         */
        static Linkage keep(final int n, final Object value, final LinkageError error) {
            Linkage.cells.compareAndSet(n, null, new Linkage(value, error));
            return Linkage.cells.get(n);
        }
        
        /**
         * A slot that failed once keeps failing with the same error on every later call.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * args are the lookup, name and requested type. The result must be a CallSite whose target
         * type equals args[2].
         */
        static Object site(final MethodHandle methodHandle, final Object... args) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(args);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // args[2] is the MethodType the accessor asked for, so a mismatch here means the
                // link entry's descriptor or field type does not match the caller.
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                // Errors pass through unchanged. Any other throwable is wrapped as
                // BootstrapMethodError, which is a LinkageError and can therefore be cached by
                // keep.
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static Object constant(final MethodHandle methodHandle, final Object... args) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<Object>)args[2]).invoke(methodHandle.invokeWithArguments(args));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Reuses an existing LinkageError cause. Otherwise it maps IllegalAccessException to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError and everything else to IncompatibleClassChangeError.
         */
        static LinkageError failure(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            IncompatibleClassChangeError incompatibleClassChangeError = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                incompatibleClassChangeError = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                incompatibleClassChangeError = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                incompatibleClassChangeError = new NoSuchFieldError(ex.getMessage());
            }
            // The cause is the original cause when there is one, or else the exception itself.
            incompatibleClassChangeError.initCause(ex.getCause() == null ? ex : ex.getCause());
            return incompatibleClassChangeError;
        }
        
        /**
         * T is inferred as RuntimeException at each call site, so checked throwables leave
         * unwrapped without a throws clause. The return type lets callers write throw.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
        
        static {
            cells = new AtomicReferenceArray<Linkage>(34);
        }
    }
}
