/*
 * Pairs an int id with a Bukkit ItemStack and gives the pair value-based equals, hashCode and
 * toString. Every field read and library call inside those methods goes through a lazily linked
 * method handle instead of direct access. The static initializer fills ints, then fileParts, then
 * strings, then memberRows and classes, and each step indexes arrays built by the one before it.
 * Each helper that invokes a handle links its own slot in Linkage.cells on first use by running
 * bootstrap, which turns a memberRows entry into a constant call site, and it reuses that site
 * afterwards. A link failure is stored in its slot and thrown again on every later call.
 */
package net.tallemex.plugin.bazaar;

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

import org.bukkit.inventory.ItemStack;

/**
 * Both fields are final and set once in the constructor, which stores the given ItemStack
 * reference as is.
 */
public class BazaarItem {

    /**
     * Takes part in equality and hashing together with itemStack.
     */
    private final int id;

    /**
     * May be null: equals and hashCode both have a branch for a null stack.
     */
    private final ItemStack itemStack;

    @Override
    public int hashCode() {
        // Seed ints[0] = 1 and multiplier ints[2] = 59. For id 7 and a null stack: 1*59+7 = 66,
        // then 66*59+43 = 3937. Overflow wraps silently, as with any int arithmetic.
        int result = ints[0];
        result = result * ints[2] + readId(this);
        // Read through the slot-2 call site, typed (BazaarItem)ItemStack, rather than through the
        // field.
        Object stack = readItemStack(this);
        // A null stack contributes ints[3] = 43, so hashOfStack (slot 3) is only invoked on a
        // non-null value.
        result = result * ints[2] + (isNull(stack) ? ints[3] : hashOfStack(stack));
        return result;
    }

    /**
     * Lets a subclass that overrides this refuse equality with a plain BazaarItem. equals consults
     * a call site with the matching (BazaarItem, Object)boolean shape, passing the other item
     * first.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BazaarItem;
    }

    /**
     * No validation: any id and a null itemStack are accepted.
     */
    public BazaarItem(int id, ItemStack itemStack) {
        this.id = id;
        this.itemStack = itemStack;
    }

    /**
     * Reads through the slot-5 call site, typed (BazaarItem)int, not the field.
     */
    public int getId() {
        return readId2(this);
    }

    /**
     * Reads through the slot-4 call site, typed (BazaarItem)ItemStack.
     */
    public ItemStack getItemStack() {
        return readItemStack2(this);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; it also makes x.equals(x) true without reading any field.
        if (same(other, this)) {
            return true;
        }
        // A null or foreign-typed argument fails instanceof. The boolean is turned into 1 or 0 so
        // that isZero can test it.
        if (isZero(other instanceof BazaarItem ? 1 : 0)) {
            return false;
        }
        // The cast cannot fail because the instanceof test above passed.
        BazaarItem that = (BazaarItem) other;
        // Asks the other item, through slot 14, whether it accepts this one, which keeps equality
        // symmetric for subclasses.
        if (isZero(canEqualOf(that, this) ? 1 : 0)) {
            return false;
        }
        // Ids are read through separate call sites: slot 15 for this item and slot 16 for the
        // other.
        if (notEqualInts(readId4(this), readId5(that))) {
            return false;
        }
        Object thisStack = readItemStack4(this);
        Object thatStack = readItemStack5(that);
        // Two null stacks are equal; a null stack against a non-null one is not.
        if (isNull(thisStack)) {
            return !nonNull(thatStack);
        }
        // This stack is non-null here; the other may be null and is passed to the slot-19 (Object,
        // Object)boolean call site as is.
        return valuesEqual(thisStack, thatStack);
    }

    @Override
    public String toString() {
        // Built inside out. With ints[1] = 0, ints[0] = 1 and ints[4] = 2, the order is
        // strings[0], the id from slot 12, strings[1], the stack from slot 13, then strings[2].
        // Slot 6 turns the builder into the result.
        return toStringOf(appendString(appendItem(appendString2(appendInt(appendString3(new StringBuilder(), strings[ints[1]]), readId3(this)), strings[ints[0]]), readItemStack3(this)), strings[ints[4]]));
    }

    /**
     * Must run first, because every other initializer indexes through this table. Traced values
     * for indices 0 to 17 are 1, 0, 59, 43, 2, 3, 4, 5, 11, 9, 6, 7, 8, 10, 12, 13, 14, 15. For
     * example, ints[6] = 1 << (1 << 1) = 4 and ints[14] = 3 << 2 = 12.
     */
    private static void initInts() {
        ints = new int[18];
        ints[0] = 1;
        ints[1] = 0;
        ints[2] = 59;
        ints[3] = 43;
        ints[4] = 1 << ints[0];
        ints[5] = 3;
        ints[6] = 1 << (ints[0] << ints[0]);
        ints[7] = 5;
        ints[8] = 11;
        ints[9] = 9;
        ints[10] = 3 << ints[0];
        ints[11] = 7;
        ints[12] = 1 << 3;
        ints[13] = 10;
        ints[14] = 3 << (ints[0] << ints[0]);
        ints[15] = 13;
        ints[16] = 14;
        ints[17] = 15;
    }

    /**
     * Fills all eleven rows 0 to 10 from strings 4 to 14; for example, memberRows[1] = strings[4]
     * and memberRows[0] = strings[5]. Strings 0 to 2 are left for toString and string 3 for the
     * row separator used in bootstrap.
     */
    private static void initMemberRows() {
        memberRows = new String[ints[8]];
        memberRows[ints[0]] = strings[ints[6]];
        memberRows[ints[1]] = strings[ints[7]];
        memberRows[ints[9]] = strings[ints[10]];
        memberRows[ints[11]] = strings[ints[11]];
        memberRows[ints[7]] = strings[ints[12]];
        memberRows[ints[12]] = strings[ints[9]];
        memberRows[ints[5]] = strings[ints[13]];
        memberRows[ints[4]] = strings[ints[8]];
        memberRows[ints[10]] = strings[ints[14]];
        memberRows[ints[13]] = strings[ints[15]];
        memberRows[ints[6]] = strings[ints[16]];
        // A bootstrap row that names a field gives its type as an index into this two-entry table:
        // 0 is int and 1 is ItemStack.
        classes = new Class[ints[4]];
        classes[ints[1]] = Integer.TYPE;
        classes[ints[0]] = ItemStack.class;
    }

    /**
     * Fills indices 0 to 14 of a 15-entry table. Entries 0 to 7 each decrypt a consecutive pair of
     * fileParts (text, then key), from parts 0 and 1 up to parts 14 and 15, so at least 16 parts
     * are needed. A cipher-based decrypt that fails leaves null in its entry.
     */
    private static void initStrings() {
        strings = new String[ints[17]];
        strings[ints[1]] = decryptXor(fileParts[ints[1]], fileParts[ints[0]]);
        strings[ints[0]] = decryptDefault(fileParts[ints[4]], fileParts[ints[5]]);
        strings[ints[4]] = decryptDes(fileParts[ints[6]], fileParts[ints[7]]);
        strings[ints[5]] = decryptXor(fileParts[ints[10]], fileParts[ints[11]]);
        strings[ints[6]] = decryptAes(fileParts[ints[12]], fileParts[ints[9]]);
        strings[ints[7]] = decryptDefault(fileParts[ints[13]], fileParts[ints[8]]);
        strings[ints[10]] = decryptDes(fileParts[ints[14]], fileParts[ints[15]]);
        strings[ints[11]] = decryptDefault(fileParts[ints[16]], fileParts[ints[17]]);
        strings[ints[12]] = decryptDes("", "");
        strings[ints[9]] = decryptAes("", "");
        strings[ints[13]] = decryptDes("", "");
        strings[ints[8]] = decryptDefault("", "");
        strings[ints[14]] = decryptDefault("", "");
        strings[ints[15]] = decryptXor("", "");
        strings[ints[16]] = decryptDes("", "");
        // Cleared once consumed, so fileParts is only usable during class initialization.
        fileParts = null;
    }

    /**
     * Pieces of the source file name, present only between initFileParts and the end of
     * initStrings.
     */
    private static String[] fileParts;
    /**
     * Each row splits on strings[3] into owner class name, member name, descriptor or classes
     * index, and a kind string whose length selects the lookup.
     */
    private static String[] memberRows;
    /**
     * Decrypted text used for toString pieces, the row separator and memberRows.
     */
    private static String[] strings;
    private static Class[] classes;
    /**
     * Constant table that every other static array and many calls index through.
     */
    private static int[] ints;

    static {
        // The order is required: initInts feeds every index, initStrings needs fileParts, and
        // initMemberRows needs strings.
        initInts();
        initFileParts();
        initStrings();
        initMemberRows();
    }

    // Resolves a call site from an encoded "class, member, descriptor or type index, kind" entry.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType mt) throws NoSuchMethodException, IllegalAccessException {
        CallSite callSite;
        // One-element holder for the kind, which is the length of the fourth row part.
        int[] kind = new int[1];
        try {
            // The call-site name is parsed as a decimal index into memberRows. A non-numeric or
            // out-of-range name lands in the catch below.
            String[] parts = memberRows[Integer.parseInt(name)].split(strings[ints[5]]);
            Class<?> ownerClass = Class.forName(parts[ints[1]]);
            String memberName = parts[ints[0]];
            MethodHandle invoker = null;
            // Kind by length: up to 1 is a static method, 2 a virtual method, 3 an instance
            // getter, 4 a static getter, 5 an instance setter, and anything longer a static
            // setter. For example, a kind string of length 2 takes findVirtual with the parsed
            // descriptor.
            kind[0] = parts[ints[5]].length();
            if (lessOrEqual(kind[0], ints[4])) {
                // The descriptor is resolved with this class's loader, so it can name plugin and
                // server types.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[4]], BazaarItem.class.getClassLoader());
                invoker = equalInts(kind[0], ints[4]) ? lookup.findVirtual(ownerClass, memberName, methodType) : lookup.findStatic(ownerClass, memberName, methodType);
            } else {
                // Field rows carry a decimal index into classes; any index other than 0 or 1
                // throws and is caught below.
                int fieldTypeIndex = Integer.parseInt(parts[ints[4]]);
                Class fieldType = classes[fieldTypeIndex];
                invoker = equalInts(kind[0], ints[5]) ? lookup.findGetter(ownerClass, memberName, fieldType) : (equalInts(kind[0], ints[6]) ? lookup.findStaticGetter(ownerClass, memberName, fieldType) : (equalInts(kind[0], ints[7]) ? lookup.findSetter(ownerClass, memberName, fieldType) : lookup.findStaticSetter(ownerClass, memberName, fieldType)));
            }
            // The target is fixed for good, so each slot links exactly once.
            callSite = new ConstantCallSite(invoker);
        } catch (Exception e) {
            // Returning null makes Linkage.site reject the result as not a CallSite and raise
            // BootstrapMethodError, which the calling helper stores in its slot.
            e.printStackTrace();
            return null;
        }
        return callSite;
    }

    /**
     * The key is the digest of the key text's UTF-8 bytes, used whole, so the digest length must
     * be a valid AES key size (16, 24 or 32 bytes). The text is Base64 and is decrypted in mode
     * ints[4] = 2, which Cipher defines as DECRYPT_MODE. Any failure, such as bad Base64, a wrong
     * key size or bad padding, is printed and yields null.
     */
    private static String decryptAes(String text, String key) {
        String resultStr;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[4], secretKeySpec);
            byte[] decoded = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            resultStr = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultStr;
    }

    /**
     * Same flow as decryptAes, but the digest is cut to ints[12] = 8 bytes, the DES key length;
     * Arrays.copyOf would zero-pad a shorter digest.
     */
    private static String decryptDes(String text, String key) {
        String resultStr;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), ints[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[4], secretKeySpec);
            byte[] decoded = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            resultStr = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultStr;
    }

    /**
     * Same flow as decryptAes, but the cipher and key algorithm names come from the literals given
     * to Cipher.getInstance and SecretKeySpec, and the digest is used whole.
     */
    private static String decryptDefault(String text, String key) {
        String resultStr;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[4], secretKeySpec);
            byte[] decoded = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            resultStr = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return resultStr;
    }

    /**
     * Unlike the cipher variants, this one catches nothing: bad Base64, or an empty key with
     * non-empty text (a modulo by zero), propagates out of class initialization.
     */
    private static String decryptXor(String text, String key) {
        String decodedText = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        int keyIndex = ints[1];
        char[] charArray = decodedText.toCharArray();
        int length = charArray.length;
        int index = ints[1];
        while (lessThan(index, length)) {
            char c = charArray[index];
            // The key repeats cyclically. With a 3-char key, text char 4 is XORed with key[4 % 3]
            // = key[1].
            result.append((char) (c ^ keys[keyIndex % keys.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(result);
    }

    private static void initFileParts() {
        // Element 0 of a fresh exception's stack trace is this method's own frame, so this reads
        // the source file name recorded in the class. Without that debug attribute the name is
        // null and the next line throws.
        String sourceFile = (new Exception()).getStackTrace()[ints[1]].getFileName();
        String fileName = sourceFile.substring(sourceFile.indexOf("") + ints[0], sourceFile.lastIndexOf(""));
        // The pieces feed initStrings pairwise as text and key.
        fileParts = fileName.split("");
    }

    /**
     * Slot 1 caches the handle to the static bootstrap method. Reflective failures become a
     * LinkageError through Linkage.failure, and that error is stored and thrown again by get on
     * every later call.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(BazaarItem.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches bootstrap's (Lookup, String, MethodType)CallSite signature, in the order
     * Linkage.site passes its arguments.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static boolean equalInts(int first, int second) {
        return first == second;
    }

    /**
     * In bootstrap, a kind length of 2 or less selects a method lookup rather than a field lookup.
     */
    private static boolean lessOrEqual(int nameLength, int integer) {
        return nameLength <= integer;
    }

    private static boolean lessThan(int index, int length) {
        return index < length;
    }

    private static boolean nonNull(Object value) {
        return value != null;
    }

    private static boolean notEqualInts(int first, int second) {
        return first != second;
    }

    private static boolean same(Object first, Object second) {
        return first == second;
    }

    /**
     * equals feeds it 1 or 0 derived from a boolean, so true here means the condition was false.
     */
    private static boolean isZero(int operand) {
        return operand == 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Pattern shared by every invoking helper below. It reads its slot; if the slot is empty, it
     * links through Linkage.site and publishes the result with Linkage.keep, so concurrent first
     * calls settle on a single stored Linkage. The target is then invoked.
     */
    private static int readId(BazaarItem item) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", idType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to be exactly (BazaarItem)int; Linkage.site
            // has already checked that the target has this type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            // Rethrows whatever the target threw, checked or not, without wrapping.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType idType() {
        Class<?>[] parameters = {BazaarItem.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Slot 2, used by hashCode.
     */
    private static ItemStack readItemStack(BazaarItem item) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", itemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType itemStackType() {
        Class<?>[] parameters = {BazaarItem.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    /**
     * Slot 3, typed (Object)int. hashCode calls it only for a non-null stack.
     */
    private static int hashOfStack(Object value) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hashType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType hashType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Slot 4, used by getItemStack.
     */
    private static ItemStack readItemStack2(BazaarItem item) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", itemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 5, used by getId.
     */
    private static int readId2(BazaarItem item) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", idType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 6, the last step of toString.
     */
    private static String toStringOf(StringBuilder builder) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType stringType() {
        Class<?>[] parameters = {StringBuilder.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slot 7; in toString it appends strings[2], the final piece.
     */
    private static StringBuilder appendString(StringBuilder builder, String string) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, string);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType appendStringType() {
        Class<?>[] parameters = {StringBuilder.class, String.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Slot 8. The stack is passed as Object, so a null stack reaches the target without a cast
     * failing.
     */
    private static StringBuilder appendItem(StringBuilder builder, Object value) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType appendObjectType() {
        Class<?>[] parameters = {StringBuilder.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Slot 9; in toString it appends strings[1] after the id.
     */
    private static StringBuilder appendString2(StringBuilder builder, String string) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, string);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 10; in toString it appends the id.
     */
    private static StringBuilder appendInt(StringBuilder builder, int integer) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, integer);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType appendIntType() {
        Class<?>[] parameters = {StringBuilder.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Slot 11; in toString it appends strings[0] to the empty builder first.
     */
    private static StringBuilder appendString3(StringBuilder builder, String string) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, string);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 12; supplies the id for toString.
     */
    private static int readId3(BazaarItem item) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", idType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 13; supplies the stack for toString.
     */
    private static ItemStack readItemStack3(BazaarItem item) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", itemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 14, used by equals with the other item as the first argument.
     */
    private static boolean canEqualOf(BazaarItem item, Object other) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", canEqualType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(item, other);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType canEqualType() {
        Class<?>[] parameters = {BazaarItem.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Slot 15 reads this item's id in equals; slot 16 below reads the other item's id.
     */
    private static int readId4(BazaarItem item) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", idType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int readId5(BazaarItem item) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", idType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slots 17 and 18 read this and the other item's stack in equals.
     */
    private static ItemStack readItemStack4(BazaarItem item) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", itemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static ItemStack readItemStack5(BazaarItem item) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", itemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Slot 19, typed (Object, Object)boolean; equals reaches it only when this stack is non-null.
     */
    private static boolean valuesEqual(Object first, Object second) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", valuesEqualType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType valuesEqualType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * A write-once cell holding either a linked value or the LinkageError that linking produced.
     */
    private static final class Linkage {
        /**
         * Twenty slots, 0 to 19: slot 1 holds the bootstrap handle and the other slots hold one
         * call site each.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(20);

        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only into an empty slot and the slot is re-read afterwards, so a
         * caller that loses a race uses the winner's Linkage. A stored failure is permanent for
         * the life of the class.
         */
        static Linkage keep(int n, Object value, LinkageError error) {
            Linkage install = new Linkage(value, error);
            cells.compareAndSet(n, null, install);
            return cells.get(n);
        }

        /**
         * Throws the stored error on every call, not just the first.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object value = bootstrap.invokeWithArguments(args);
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) value).getTarget().type().equals(args[0x2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error thrown) {
                throw thrown;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if ((bootstrap.type().parameterCount() < 0x2) || (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[0x2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error thrown) {
                throw thrown;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to the matching error: IllegalAccessException to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, and anything else to IncompatibleClassChangeError. A cause that is
         * already a LinkageError is returned directly. For example, a cause-less
         * NoSuchMethodException becomes a NoSuchMethodError whose cause is that exception.
         */
        static LinkageError failure(ReflectiveOperationException t) {
            if (t.getCause() instanceof LinkageError) {
                return (LinkageError) t.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(t.getMessage());
            if (t instanceof IllegalAccessException) {
                error = new IllegalAccessError(t.getMessage());
            }
            if (t instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(t.getMessage());
            }
            if (t instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(t.getMessage());
            }
            error.initCause((t.getCause() == null) ? t : t.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
