/*
 * Defines a value type holding a name, three ints and an ItemStack in final fields, whose getters,
 * equals, hashCode and toString route their reads, comparisons and StringBuilder steps through
 * small wrappers, each bound to a numbered cell. The static initializer fills an int index table
 * first, then slices a source file name into parts, decodes those parts into a string table, and
 * copies strings into a member table alongside a table of field types. The first call through a
 * cell asks linkSite for a call site: the bootstrap handle runs, linkMember splits a member table
 * entry into its fields and resolves a method handle. Linkage keeps each resolved site or linkage
 * error in a shared atomic array, so later calls reuse it, and a failure is rethrown as the same
 * error every time.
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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.inventory.ItemStack;

/**
 * Instances are built only through the five-argument constructor, and nothing in the class changes
 * the fields afterwards.
 */
public class Category {

    /**
     * Filled once in initStrings: slots 0 to 5 are the pieces toString places around the values,
     * slot 6 is the separator linkMember splits entries on, and slots 7 to 23 are copied into
     * methodNames.
     */
    private static String[] strings;
    /**
     * Holds the pieces cut from the file name only during class initialization; initStrings reads
     * them and then sets this to null.
     */
    private static String[] stringParts;
    /**
     * Every index in the class goes through this table, so it must be filled before any other
     * initializer runs; for example intConstants[9] is 17, the length of methodNames.
     */
    private static int[] intConstants;
    /**
     * Seventeen entries, each split by linkMember into a class name, a member name, a descriptor
     * or paramTypes index, and a kind field whose length selects the lookup.
     */
    private static String[] methodNames;
    /**
     * Field types for getter and setter entries, indexed by the number in the entry: 0 is String,
     * 1 is int, 2 is ItemStack.
     */
    private static Class[] paramTypes;

    static {
        // Order matters: each later initializer reads the table filled by the one before it, and
        // initStrings must read stringParts before it clears it.
        initIntConstants();
        initStringParts();
        initStrings();
        initMethodNames();
    }

    /**
     * Comparison helpers used by equals, hashCode and linkMember so that each test is made through
     * a call rather than an inline operator.
     */
    private static boolean isSame(Object a, Object b) { return a == b; }

    private static boolean isLessOrEqual(int a, int b) { return a <= b; }

    private static boolean isEqualInt(int a, int b) { return a == b; }

    private static boolean isNull(Object o) { return o == null; }

    private static boolean notNull(Object o) { return o != null; }

    private static boolean isNotEqualInt(int a, int b) { return a != b; }

    private static boolean objectsEqual(Object a, Object b) {
        // The first call links cell 36; every later call, from any thread, reuses that same site
        // or rethrows the same linkage error.
        int cell = 36;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( boolean.class, Object.class, Object.class ));
            // invokeExact needs the static call type to match the site type exactly, so both
            // arguments stay typed as Object and the result is cast straight to boolean.
            return (boolean) cs.getTarget().invokeExact(a, b);
        } catch (Throwable e) {
            // pass rethrows e unchanged and never returns; writing throw in front only tells the
            // compiler the method ends here.
            throw Linkage.pass(e);
        }
    }

    /**
     * Decodes the Base64 text as UTF-8, then XORs each char with the key char at the same position
     * modulo the key length.
     */
    private static String decryptXor(String a, String b) {
        byte[] decodedBytes = Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8));
        String decoded = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyArr = b.toCharArray();
        // j always equals i, so the key index is i modulo the key length; with 5 decoded chars and
        // a 2-char key, key positions 0, 1, 0, 1, 0 are used. The key must have at least one char
        // whenever the decoded text does.
        for (int i = 0, j = 0; i < decoded.length(); i++, j++) {
            char c = decoded.charAt(i);
            // XOR with the same key char is its own inverse, so this one step reverses the
            // encoding; the result always fits back into a char.
            result.append((char) (c ^ keyArr[j % keyArr.length]));
        }
        return result.toString();
    }

    private static String decryptDes(String encryptedText, String keyText) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // The digest is cut to intConstants[11], which is 8 bytes, the key length DES
            // requires; Arrays.copyOf would pad a shorter digest with zeros.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(keyText.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String encryptedText, String key) {
        try {
            // The whole digest becomes the key, so its length must be one AES accepts (16, 24 or
            // 32 bytes), or init fails and null is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same digest-keyed Base64 decryption as decryptAes, using its own algorithm name for both the
     * key spec and the cipher, and the same print-and-return-null handling of failure.
     */
    private static String decryptDefault(String encryptedText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringParts() {
        // Frame 0 of a fresh exception's stack trace is this method itself, so the name read here
        // is the source file recorded for this class.
        String fileName = new Exception().getStackTrace()[intConstants[1]].getFileName();
        // A slice of that file name is split into pieces, which initStrings then reads in pairs as
        // cipher text and key.
        stringParts = fileName.substring(fileName.indexOf("") + intConstants[0], fileName.lastIndexOf("")).split("");
    }

    private static void initMethodNames() {
        // The 17 slots 0 to 16 are each written once, from strings 7 to 23 in shuffled order; for
        // example slot intConstants[6] = 4 receives strings[7].
        methodNames = new String[intConstants[9]];
        methodNames[intConstants[6]] = strings[intConstants[10]];
        methodNames[intConstants[8]] = strings[intConstants[11]];
        methodNames[intConstants[5]] = strings[intConstants[12]];
        methodNames[intConstants[13]] = strings[intConstants[14]];
        methodNames[intConstants[4]] = strings[intConstants[13]];
        methodNames[intConstants[7]] = strings[intConstants[15]];
        methodNames[intConstants[10]] = strings[intConstants[16]];
        methodNames[intConstants[14]] = strings[intConstants[17]];
        methodNames[intConstants[0]] = strings[intConstants[18]];
        methodNames[intConstants[11]] = strings[intConstants[19]];
        methodNames[intConstants[15]] = strings[intConstants[9]];
        methodNames[intConstants[16]] = strings[intConstants[20]];
        methodNames[intConstants[17]] = strings[intConstants[21]];
        methodNames[intConstants[18]] = strings[intConstants[22]];
        methodNames[intConstants[1]] = strings[intConstants[23]];
        methodNames[intConstants[12]] = strings[intConstants[24]];
        methodNames[intConstants[19]] = strings[intConstants[25]];

        // Three slots; linkMember reads them only for entries whose kind field is longer than two
        // characters.
        paramTypes = new Class[intConstants[5]];
        paramTypes[intConstants[4]] = ItemStack.class;
        paramTypes[intConstants[1]] = String.class;
        paramTypes[intConstants[0]] = int.class;
    }

    private static void initIntConstants() {
        // Size 27 covers indices 0 to 26; index 26 holds 24, the length of strings.
        intConstants = new int[26 + 1];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 59;
        intConstants[3] = 43;
        intConstants[4] = 2;
        intConstants[5] = 3;
        intConstants[6] = 4;
        intConstants[7] = 5;
        intConstants[8] = 6;
        intConstants[9] = 17;
        intConstants[10] = 7;
        intConstants[11] = 8;
        intConstants[12] = 9;
        intConstants[13] = 11;
        intConstants[14] = 10;
        intConstants[15] = 12;
        intConstants[16] = 13;
        intConstants[17] = 14;
        intConstants[18] = 15;
        intConstants[19] = 16;
        intConstants[20] = 18;
        intConstants[21] = 19;
        intConstants[22] = 20;
        intConstants[23] = 21;
        intConstants[24] = 22;
        intConstants[25] = 23;
        intConstants[26] = 24;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in a fixed order: identity, then type, then the cell 27 check with other as
        // receiver, then three int pairs, a String pair and an ItemStack pair; the first mismatch
        // returns false.
        if (isSame(o, this)) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }
        Category other = (Category) o;
        if (!categoriesEqual(other, this)) {
            return false;
        }
        // Each comparison reads the value from this and the matching value from other through two
        // separate cells, here cells 28 and 29.
        if (isNotEqualInt(categoryInt8(this), categoryInt9(other))) {
            return false;
        }
        if (isNotEqualInt(categoryInt10(this), categoryInt11(other))) {
            return false;
        }
        if (isNotEqualInt(categoryInt12(this), categoryInt13(other))) {
            return false;
        }
        Object thisString = categoryString2(this);
        Object otherString = categoryString3(other);
        // Two nulls count as equal, null against non-null counts as unequal, and otherwise the
        // comparison through cell 36 decides, so that call is never made with a null first
        // argument.
        if (isNull(thisString) ? notNull(otherString) : !objectsEqual(thisString, otherString)) {
            return false;
        }
        Object thisStack = categoryItemStack2(this);
        Object otherStack = categoryItemStack3(other);
        // Same null rule for the ItemStack pair, compared through cell 39.
        if (isNull(thisStack) ? notNull(otherStack) : !objectsEqual1(thisStack, otherStack)) {
            return false;
        }
        return true;
    }

    /**
     * True for any Category, including subclasses; null fails instanceof and gives false.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Category;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds five terms with multiplier 59; if the three ints are 1, 2 and 3
        // and both objects are null, the result goes 60, 3542, 208981, 12329922, then 727465441.
        // Larger values wrap around in int arithmetic without error.
        int result = intConstants[0];
        result = result * intConstants[2] + categoryInt0(this);
        result = result * intConstants[2] + categoryInt1(this);
        result = result * intConstants[2] + categoryInt2(this);
        Object stringValue = categoryString0(this);
        // A null String adds intConstants[3], which is 43; otherwise cell 5 computes the term from
        // the string.
        result = result * intConstants[2] + (isNull(stringValue) ? intConstants[3] : objectInt0(stringValue));
        Object stackValue = categoryItemStack0(this);
        result = result * intConstants[2] + (isNull(stackValue) ? intConstants[3] : objectInt1(stackValue));
        return result;
    }

    @Override
    public String toString() {
        // Read from the inside out: strings[0], the String from cell 22, strings[1], the int from
        // cell 23, strings[2], the int from cell 24, strings[3], the int from cell 25, strings[4],
        // the ItemStack from cell 26, strings[5]; cell 10 then turns the builder into the result.
        return builderString0(builderAppendString(builderAppendObject(builderAppendString1(builderAppendInt(builderAppendString2(builderAppendInt1(builderAppendString3(builderAppendInt2(builderAppendString4(builderAppendString5(builderAppendString6(new StringBuilder(), strings[intConstants[1]]), categoryString1(this)), strings[intConstants[0]]), categoryInt5(this)), strings[intConstants[4]]), categoryInt6(this)), strings[intConstants[5]]), categoryInt7(this)), strings[intConstants[6]]), categoryItemStack1(this)), strings[intConstants[7]]));
    }

    private static void initStrings() {
        // strings has intConstants[26] = 24 slots; slots 0 to 9 read stringParts 0 to 19 as
        // consecutive pairs of cipher text followed by key, for example slot 3 from parts 6 and 7.
        strings = new String[intConstants[26]];
        strings[intConstants[1]] = decryptDefault(stringParts[intConstants[1]], stringParts[intConstants[0]]);
        strings[intConstants[0]] = decryptXor(stringParts[intConstants[4]], stringParts[intConstants[5]]);
        strings[intConstants[4]] = decryptDes(stringParts[intConstants[6]], stringParts[intConstants[7]]);
        strings[intConstants[5]] = decryptAes(stringParts[intConstants[8]], stringParts[intConstants[10]]);
        strings[intConstants[6]] = decryptDes(stringParts[intConstants[11]], stringParts[intConstants[12]]);
        strings[intConstants[7]] = decryptAes(stringParts[intConstants[14]], stringParts[intConstants[13]]);
        strings[intConstants[8]] = decryptDefault(stringParts[intConstants[15]], stringParts[intConstants[16]]);
        strings[intConstants[10]] = decryptDes(stringParts[intConstants[17]], stringParts[intConstants[18]]);
        strings[intConstants[11]] = decryptDes(stringParts[intConstants[19]], stringParts[intConstants[9]]);
        strings[intConstants[12]] = decryptXor(stringParts[intConstants[20]], stringParts[intConstants[21]]);
        strings[intConstants[14]] = decryptDes("", "");
        strings[intConstants[13]] = decryptAes("", "");
        strings[intConstants[15]] = decryptXor("", "");
        strings[intConstants[16]] = decryptDes("", "");
        strings[intConstants[17]] = decryptXor("", "");
        strings[intConstants[18]] = decryptDefault("", "");
        strings[intConstants[19]] = decryptXor("", "");
        strings[intConstants[9]] = decryptDes("", "");
        strings[intConstants[20]] = decryptDes("", "");
        strings[intConstants[21]] = decryptDefault("", "");
        strings[intConstants[22]] = decryptDefault("", "");
        strings[intConstants[23]] = decryptXor("", "");
        strings[intConstants[24]] = decryptDes("", "");
        strings[intConstants[25]] = decryptAes("", "");
        // Only the decoded table is kept; nothing may read stringParts after this point.
        stringParts = null;
    }

    /**
     * All five fields are final and set once in the constructor; the ItemStack reference is stored
     * as passed.
     */
    private final int id;
    private final String name;
    private final int parentId;
    private final int serverId;
    private final ItemStack itemStack;

    public int getId() {

        // Each getter has its own cell (here 8), so its first call links a site and any linkage
        // failure is rethrown on every later call.
        return categoryInt3(this);
    }

    public String getName() {

        // Cell 41, separate from the String cells used by equals, hashCode and toString.
        return categoryString4(this);
    }

    public int getParentId() {

        return categoryInt4(this);
    }

    public int getServerId() {

        // Cell 40.
        return categoryInt14(this);
    }

    public ItemStack getItemStack() {

        // Cell 42.
        return categoryItemStack4(this);
    }

    /**
     * The name comes first here, unlike the field order; no argument is checked, so a null name or
     * ItemStack is stored as given and met by the null branches in equals and hashCode.
     */
    public Category(String name, int id, int parentId, int serverId, ItemStack itemStack) {
        this.name = name;
        this.id = id;
        this.parentId = parentId;
        this.serverId = serverId;
        this.itemStack = itemStack;
    }

    // Resolves the bootstrap method once and caches the handle or the failure in cell 1.
    private static MethodHandle bootstrapHandle() {
        // Cell 1 is reserved for this handle; no wrapper uses it.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Category.class,
                        "", MethodType.methodType( CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class )), null);
            } catch (ReflectiveOperationException error) {
                // failure turns the reflective exception into a LinkageError, which is stored so
                // that every later call rethrows it instead of trying the lookup again.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // get returns the handle or throws the stored error.
        return (MethodHandle) linked.get();
    }

    // Links the call site of the given cell once and caches the site or the linkage failure.
    private static CallSite linkSite(int cell, MethodType type) {
        // Two threads may link the same cell at once; keep stores only the first result, and both
        // threads get that result back.
        Linkage linked = Linkage.cells.get(cell);
        if (linked == null) {
            try {
                // site checks that the returned site's target type equals type before anything is
                // cached.
                linked = Linkage.keep(cell, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type), null);
            } catch (LinkageError error) {
                // BootstrapMethodError from site is a LinkageError, so a bootstrap failure is
                // cached here like any other.
                linked = Linkage.keep(cell, null, error);
            }
        }
        return (CallSite) linked.get();
    }

    private static int categoryInt0(Category category) {
        // Same pattern as every wrapper below: a fixed cell number, a site type matching the cast
        // exactly, and pass for any failure. hashCode uses this one for its first int term.
        int cell = 0;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt1(Category category) {
        // hashCode's second int term.
        int cell = 2;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt2(Category category) {
        // hashCode's third int term.
        int cell = 3;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String categoryString0(Category category) {
        // hashCode's String term.
        int cell = 4;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( String.class, Category.class ));
            return (String) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int objectInt0(Object o) {
        // Called only with a non-null String, after hashCode's null check.
        int cell = 5;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Object.class ));
            return (int) cs.getTarget().invokeExact(o);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static ItemStack categoryItemStack0(Category category) {
        // hashCode's ItemStack term.
        int cell = 6;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( ItemStack.class, Category.class ));
            return (ItemStack) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int objectInt1(Object o) {
        // Called only with a non-null ItemStack, after hashCode's null check.
        int cell = 7;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Object.class ));
            return (int) cs.getTarget().invokeExact(o);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt3(Category category) {
        // Backs getId.
        int cell = 8;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt4(Category category) {
        // Backs getParentId.
        int cell = 9;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String builderString0(StringBuilder stringBuilder) {
        // Last step of toString.
        int cell = 10;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( String.class, StringBuilder.class ));
            return (String) cs.getTarget().invokeExact(stringBuilder);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString(StringBuilder stringBuilder, String string) {
        // Appends the closing piece strings[5] in toString.
        int cell = 11;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendObject(StringBuilder stringBuilder, Object o) {
        // Appends the ItemStack in toString; being typed as Object, a null value still goes
        // through.
        int cell = 12;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, Object.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, o);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString1(StringBuilder stringBuilder, String string) {
        // Each append position in toString has its own cell even when the site type repeats, so
        // the cells cannot be merged without changing the numbering.
        int cell = 13;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendInt(StringBuilder stringBuilder, int i) {
        // Appends the int from cell 25.
        int cell = 14;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, int.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, i);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString2(StringBuilder stringBuilder, String string) {
        int cell = 15;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendInt1(StringBuilder stringBuilder, int i) {
        // Appends the int from cell 24.
        int cell = 16;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, int.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, i);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString3(StringBuilder stringBuilder, String string) {
        int cell = 17;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendInt2(StringBuilder stringBuilder, int i) {
        // Appends the int from cell 23.
        int cell = 18;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, int.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, i);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString4(StringBuilder stringBuilder, String string) {
        int cell = 19;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString5(StringBuilder stringBuilder, String string) {
        int cell = 20;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static StringBuilder builderAppendString6(StringBuilder stringBuilder, String string) {
        // First append, onto the fresh builder.
        int cell = 21;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( StringBuilder.class, StringBuilder.class, String.class ));
            return (StringBuilder) cs.getTarget().invokeExact(stringBuilder, string);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String categoryString1(Category category) {
        int cell = 22;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( String.class, Category.class ));
            return (String) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt5(Category category) {
        int cell = 23;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt6(Category category) {
        int cell = 24;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt7(Category category) {
        int cell = 25;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static ItemStack categoryItemStack1(Category category) {
        int cell = 26;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( ItemStack.class, Category.class ));
            return (ItemStack) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static boolean categoriesEqual(Category category, Object o) {
        // Called by equals with other as first argument and this as second; a false result stops
        // equals before any values are read.
        int cell = 27;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( boolean.class, Category.class, Object.class ));
            return (boolean) cs.getTarget().invokeExact(category, o);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt8(Category category) {
        // Cells 28 to 33 come in pairs, the even cell reading from this and the odd cell from
        // other.
        int cell = 28;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt9(Category category) {
        int cell = 29;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt10(Category category) {
        int cell = 30;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt11(Category category) {
        int cell = 31;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt12(Category category) {
        int cell = 32;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt13(Category category) {
        int cell = 33;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String categoryString2(Category category) {
        // Cells 34 and 35 read the String pair that equals compares.
        int cell = 34;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( String.class, Category.class ));
            return (String) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String categoryString3(Category category) {
        int cell = 35;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( String.class, Category.class ));
            return (String) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static ItemStack categoryItemStack2(Category category) {
        // Cells 37 and 38 read the ItemStack pair that equals compares.
        int cell = 37;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( ItemStack.class, Category.class ));
            return (ItemStack) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static ItemStack categoryItemStack3(Category category) {
        int cell = 38;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( ItemStack.class, Category.class ));
            return (ItemStack) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static boolean objectsEqual1(Object o, Object o2) {
        // Reached only when the first argument is non-null.
        int cell = 39;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( boolean.class, Object.class, Object.class ));
            return (boolean) cs.getTarget().invokeExact(o, o2);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static int categoryInt14(Category category) {
        int cell = 40;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( int.class, Category.class ));
            return (int) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static String categoryString4(Category category) {
        int cell = 41;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( String.class, Category.class ));
            return (String) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    private static ItemStack categoryItemStack4(Category category) {
        int cell = 42;
        try {
            CallSite cs = linkSite(cell, MethodType.methodType( ItemStack.class, Category.class ));
            return (ItemStack) cs.getTarget().invokeExact(category);
        } catch (Throwable e) {
            throw Linkage.pass(e);
        }
    }

    // Bootstrap for the call sites above: the site name indexes the member table entry to resolve.
    private static CallSite linkMember(MethodHandles.Lookup lookup, String i, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        // Only kind[0] is used; it holds the length of the kind field.
        int[] kind = new int[1];
        try {
            // The site name is parsed as an index into methodNames; a name that is not a number
            // from 0 to 16 throws, and the catch below turns that into a null result.
            String[] parts = methodNames[Integer.parseInt(i)].split(strings[intConstants[8]]);
            Class<?> cls = Class.forName(parts[intConstants[1]]);
            String name = parts[intConstants[0]];
            MethodHandle mh = null;
            // The length of the fourth part picks the lookup: 0 or 1 a static method, 2 a virtual
            // method, 3 a getter, 4 a static getter, 5 a setter, and anything longer a static
            // setter.
            kind[0] = parts[intConstants[5]].length();
            if (isLessOrEqual(kind[0], intConstants[4])) {
                // For method kinds the third part is a JVM method descriptor, resolved with this
                // class's loader so the types this class can see can be named.
                MethodType mtype = MethodType.fromMethodDescriptorString(parts[intConstants[4]], Category.class.getClassLoader());
                if (isEqualInt(kind[0], intConstants[4])) {
                    mh = lookup.findVirtual(cls, name, mtype);
                } else {
                    mh = lookup.findStatic(cls, name, mtype);
                }
            } else {
                // For field kinds the third part is a paramTypes index; for example "2" gives
                // ItemStack.
                Class<?> ptype = paramTypes[Integer.parseInt(parts[intConstants[4]])];
                if (isEqualInt(kind[0], intConstants[5])) {
                    mh = lookup.findGetter(cls, name, ptype);
                } else if (isEqualInt(kind[0], intConstants[6])) {
                    mh = lookup.findStaticGetter(cls, name, ptype);
                } else if (isEqualInt(kind[0], intConstants[7])) {
                    mh = lookup.findSetter(cls, name, ptype);
                } else {
                    mh = lookup.findStaticSetter(cls, name, ptype);
                }
            }
            // ConstantCallSite fixes the target for good, which fits the one-time caching in
            // linkSite.
            return new ConstantCallSite(mh);
        } catch (Exception e) {
            // On any exception the bootstrap returns null; Linkage.site then rejects the null with
            // a ClassCastException wrapped in BootstrapMethodError, and linkSite caches that error
            // for the cell.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One cache entry holding a resolved value or the LinkageError to rethrow; every caller here
     * sets exactly one of the two.
     */
    private static final class Linkage {

        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * 43 cells cover indices 0 to 42: cell 1 for the bootstrap handle and the rest for the
         * wrappers.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(43);

        static Linkage keep ( int i, Object constant, LinkageError error ) {

            // compareAndSet from null lets the first stored entry win; later entries are dropped,
            // and the winner is what every caller gets back.
            cells.compareAndSet ( i, null, new Linkage(constant, error) );

            return cells.get ( i );
        }

        /**
         * A stored error is thrown again on every call, so a cell that failed once never retries.
         */
        Object get ( ) { if ( error != null ) { throw error; } return value; }

        static Object site ( MethodHandle bsm, Object... args ) {

            // args are the lookup, the site name and the requested type, in the order the
            // bootstrap method takes them.
            try { Object result = bsm.invokeWithArguments ( args );

                if ( ! ( result instanceof CallSite ) ) { throw new ClassCastException ( ); }

                // args[2] is the type from linkSite, so a site whose target type differs is
                // refused before it can be cached.
                if ( ! ( ( (CallSite) result ).getTarget ( ).type ( ).equals ( args[2] ) ) ) { throw new WrongMethodTypeException ( ); } return result;

            } catch (Error e) { throw e; } catch (Throwable e) { throw new BootstrapMethodError(e); } }

        static Object constant( MethodHandle bsm, Object... args ) {

            try { if ( bsm.type ( ).parameterCount ( ) < 2 || bsm.type ( ).parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }

                return MethodHandles.identity ( (Class<?>) args[2] ).invoke ( bsm.invokeWithArguments ( args ) ); } catch (Error e) { throw e ; } catch (Throwable e) { throw new BootstrapMethodError(e); } }

        static LinkageError failure ( ReflectiveOperationException e ) {

            // A LinkageError cause is returned as is; otherwise the exception type picks
            // IllegalAccessError, NoSuchMethodError, NoSuchFieldError, or
            // IncompatibleClassChangeError by default.
            if ( e.getCause ( ) instanceof LinkageError ) { return (LinkageError) e.getCause ( ); } LinkageError result = new IncompatibleClassChangeError(e.getMessage ( ));

            if ( e instanceof IllegalAccessException ) { result = new IllegalAccessError ( e.getMessage ( ) ); } if ( e instanceof NoSuchMethodException ) { result = new NoSuchMethodError(e.getMessage ( )); }

            // The new error's cause is the original cause if there is one, else the exception
            // itself, so the stack trace keeps the root failure.
            if ( e instanceof NoSuchFieldException ) { result = new NoSuchFieldError ( e.getMessage ( ) ); } result.initCause ( e.getCause ( ) == null ? e : e.getCause ( ) ); return result; }

        static <T extends Throwable> RuntimeException pass ( Throwable e ) throws T {
            // The unchecked cast lets a checked Throwable leave without being declared; nothing is
            // wrapped, so callers see the exact exception that was raised.
            throw (T) e;
        }
    }
}
