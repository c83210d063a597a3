/*
 * Holds a server entry made of a name, a numeric id and an ItemStack, with value-based equals,
 * hashCode and toString plus three getters. The static initializer must run its three steps in
 * order: pieces are cut from the class's recorded source file name, decrypted in pairs into a
 * table of strings, and those strings are arranged into member descriptors. Every field read,
 * comparison, hash and StringBuilder call then goes through a private link method that resolves a
 * method handle once, caches it in a shared atomic cell table, and calls it with invokeExact. A
 * link failure is cached as well, so it is rethrown on every later call.
 */
package net.tallemex.plugin.server;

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
 * Instances are immutable once built, since all three instance fields are final and no setter is
 * shown.
 */
public class Server {

    /**
     * Display name, read back through linked handles rather than directly; may be null, which
     * equals and hashCode handle explicitly.
     */
    private final String name;

    /**
     * Numeric id, compared with != in equals and mixed first into hashCode.
     */
    private final int id;

    /**
     * Item held by this entry; may be null, and equals and hashCode treat two nulls as equal.
     */
    private final ItemStack itemStack;

    /**
     * Raw (value, key) pieces taken from the source file name; read only by initDecodedStrings,
     * which sets it back to null.
     */
    private static String[] encodedParts;

    /**
     * Eighteen decrypted strings: entries 0 to 3 are the literal text toString puts around the
     * fields, entry 4 is the separator bootstrap splits on, and entries 5 to 17 become link
     * targets.
     */
    private static String[] decoded;

    /**
     * Field types that bootstrap looks up by a digit index when a descriptor names a field instead
     * of a method.
     */
    private static Class[] classes;

    /**
     * Thirteen member descriptors indexed by the number that bootstrap parses from the call-site
     * name.
     */
    private static String[] linkTargets;

    static {
        // Order matters here: decryption reads encodedParts, and the target table reads decoded. A
        // Base64 or XOR failure in this block escapes as ExceptionInInitializerError, and the
        // class then cannot be used.
        loadEncodedParts();
        initDecodedStrings();
        initLinkTargets();
    }

    /**
     * Stores the arguments as given, with no null checks or copies.
     */
    public Server(String name, int id, ItemStack itemStack) {
        this.name = name;
        this.id = id;
        this.itemStack = itemStack;
    }

    @Override
    public boolean equals(Object o) {
        // The identity and type checks return early, so the linked calls below only ever receive
        // two Server instances.
        if (o == this) return true;
        if (!(o instanceof Server)) return false;
        Server that = (Server) o;
        // The linked check gets that as its receiver and this as its argument, so the other object
        // answers before any field is compared.
        if (!linkCanEqual(that, this)) return false;
        // Ids are compared first because an int comparison is the cheapest way to reject a
        // mismatch.
        if (linkIdOfThis() != linkIdOfOther(that)) return false;
        Object thisName = linkNameOfThis();
        Object thatName = linkNameOfOther(that);
        // Null-safe comparison: two null names match, and a null on only one side fails; otherwise
        // the linked equality call decides.
        if (thisName == null ? thatName != null : !linkObjectEquals(thisName, thatName)) return false;
        Object thisItemStack = linkItemStackOfThis();
        Object thatItemStack = linkItemStackOfOther(that);
        // Same null-safe rule as for names, applied to the item through its own cell.
        if (thisItemStack == null ? thatItemStack != null : !linkObjectEquals2(thisItemStack, thatItemStack)) return false;
        return true;
    }

    /**
     * Returns true for any Server, including subclasses, which may override it to narrow which
     * objects they accept as equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Server;
    }

    @Override
    public int hashCode() {
        // Multiplies by 59 before adding each field and uses 43 for a null field. Example: id 7
        // with both other fields null gives 1*59+7=66, then 66*59+43=3937, then 3937*59+43=232326.
        // The int arithmetic wraps silently on overflow.
        int result = 1;
        // The id contributes its own value directly, since it is already an int.
        result = result * 59 + linkHashId();
        Object nameValue = linkHashName();
        // The name and item values are fetched first and passed to the linked hash calls, so the
        // 43 branch avoids calling a hash on null.
        result = result * 59 + (nameValue == null ? 43 : linkHashOfName(nameValue));
        Object itemStackValue = linkHashItemStack();
        result = result * 59 + (itemStackValue == null ? 43 : linkHashOfItemStack(itemStackValue));
        return result;
    }

    @Override
    public String toString() {
        // The nested calls run innermost first: decoded[0], then name, decoded[1], id, decoded[2],
        // the item and decoded[3] are appended to a new StringBuilder, and the last call turns it
        // into the result.
        return linkBuilderString(linkAppend(linkAppendObject(linkAppend2(linkAppendInt(linkAppend3(linkAppend4(
                linkAppend5(new StringBuilder(), decoded[0]), linkToStringName()), decoded[1]), linkToStringId()),
                decoded[2]), linkToStringItemStack()), decoded[3]));
    }

    /**
     * Frame 0 of a freshly created exception is this method, so getFileName returns the file name
     * recorded for this class. If that name is absent, the null leads to a NullPointerException
     * during class initialization.
     */
    private static void loadEncodedParts() {
        // The encoded string parts are carried in the source file name.
        String fileName = new Exception().getStackTrace()[0].getFileName();
        // Keeps the text between the indexOf and lastIndexOf positions and splits it.
        // initDecodedStrings needs at least 20 pieces from this.
        encodedParts = fileName.substring(fileName.indexOf("") + 1, fileName.lastIndexOf(""))
                .split("");
    }

    /**
     * Each string comes from a (value, key) pair passed to one of four decryptors. The first ten
     * pairs come from encodedParts in order, pieces 0 and 1 through 18 and 19, and the rest are
     * written inline. Any decryptor that fails returns null, and a null entry only causes an error
     * later, where it is used.
     */
    private static void initDecodedStrings() {
        decoded = new String[18];

        // The XOR decoder has no catch, so bad Base64 here aborts class initialization instead of
        // yielding null.
        decoded[0] = decryptXor(encodedParts[0], encodedParts[1]);
        decoded[1] = decryptAes(encodedParts[2], encodedParts[3]);
        decoded[2] = decryptAes(encodedParts[4], encodedParts[5]);
        decoded[3] = decryptXor(encodedParts[6], encodedParts[7]);
        decoded[4] = decryptDefault(encodedParts[8], encodedParts[9]);
        decoded[5] = decryptAes(encodedParts[10], encodedParts[11]);
        decoded[6] = decryptDefault(encodedParts[12], encodedParts[13]);
        decoded[7] = decryptXor(encodedParts[14], encodedParts[15]);
        decoded[8] = decryptAes(encodedParts[16], encodedParts[17]);
        decoded[9] = decryptDes(encodedParts[18], encodedParts[19]);
        // From this entry onward both arguments are constants in the code rather than pieces of
        // the file name.
        decoded[10] = decryptAes("",
                "");
        decoded[11] = decryptAes("",
                "");
        decoded[12] = decryptDes("",
                "");
        decoded[13] = decryptXor("", "");
        decoded[14] = decryptDes("",
                "");
        decoded[15] = decryptAes("",
                "");
        decoded[16] = decryptDefault("",
                "");
        decoded[17] = decryptDes("",
                "");
        // Clearing the reference lets the raw pieces be garbage collected once every pair has been
        // decoded.
        encodedParts = null;
    }

    /**
     * Copies decoded[5] to decoded[17] into target slots in a permuted order, so the slot number a
     * call site uses does not match the decoded index. All 13 slots are filled.
     */
    private static void initLinkTargets() {
        linkTargets = new String[13];

        linkTargets[1] = decoded[5];
        linkTargets[12] = decoded[6];
        linkTargets[6] = decoded[7];
        linkTargets[4] = decoded[8];
        linkTargets[8] = decoded[9];
        linkTargets[11] = decoded[10];
        linkTargets[9] = decoded[11];
        linkTargets[7] = decoded[12];
        linkTargets[0] = decoded[13];
        linkTargets[10] = decoded[14];
        linkTargets[2] = decoded[15];
        linkTargets[5] = decoded[16];
        linkTargets[3] = decoded[17];

        // The index order (0 String, 1 int, 2 ItemStack) matches the types of the name, id and
        // itemStack fields, and a descriptor's third part refers to it by number.
        classes = new Class[3];

        classes[2] = ItemStack.class;

        classes[1] = int.class;

        classes[0] = String.class;
    }

    /**
     * Parses the call-site name as a slot number, splits that target on decoded[4], and builds a
     * handle from four parts: class name, member name, a descriptor or type index, and a part
     * whose length selects the member kind. Example: a fourth part of length 3 with third part "0"
     * yields an instance getter for a String field.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        try {
            // A non-numeric name throws NumberFormatException, and a slot outside 0 to 12 throws
            // an index exception; both are caught below.
            String[] parts = linkTargets[Integer.parseInt(name)].split(decoded[4]);

            Class<?> targetClass = Class.forName(parts[0]);

            String memberName = parts[1];

            MethodHandle handle;
            // The length of the fourth part selects the kind of member handle.
            int kind = parts[3].length();

            // Lengths 0 to 2 mean a method, with the third part as a JVM descriptor resolved
            // through Server's class loader. Length 2 is an instance method and lengths 0 and 1
            // are static.
            if (kind <= 2) {
                MethodType methodType = MethodType.fromMethodDescriptorString(
                        parts[2],
                        Server.class.getClassLoader()
                );

                // findVirtual adds the receiver as the first parameter, which is why the instance
                // link methods declare Server or Object as their first argument type.
                if (kind == 2) {
                    handle = lookup.findVirtual(targetClass, memberName, methodType);

                } else {
                    handle = lookup.findStatic(targetClass, memberName, methodType);
                }
            } else {
                // Lengths 3 to 6 mean a field, with the third part as an index into classes.
                // Length 3 is an instance getter, 4 a static getter, 5 an instance setter, and
                // anything longer a static setter.
                Class<?> fieldType = classes[Integer.parseInt(parts[2])];
                if (kind == 3) {
                    handle = lookup.findGetter(targetClass, memberName, fieldType);
                } else if (kind == 4) {
                    handle = lookup.findStaticGetter(targetClass, memberName, fieldType);
                } else if (kind == 5) {
                    handle = lookup.findSetter(targetClass, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(targetClass, memberName, fieldType);
                }
            }

            // A ConstantCallSite fixes the target permanently, so each cell resolves its member
            // exactly once.
            return new ConstantCallSite(handle);

        } catch (Exception e) {
            // Returning null makes CallLinkage.site reject the result with a ClassCastException,
            // which is wrapped in BootstrapMethodError and then cached by the calling link method.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hashes the key, uses the digest bytes directly as the secret key, decodes the value from
     * Base64 and decrypts it as UTF-8. Any failure is printed and turns into a null result.
     */
    private static String decryptDefault(String encryptedValue, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // The key is hashed instead of used raw, so keys of any length give a digest of fixed
            // size.
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedValue.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, because the try block returns on success.
        return null;
    }

    /**
     * Same steps as decryptAes, except that the digest is cut down to a DES key.
     */
    private static String decryptDes(String encryptedValue, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hashedKey = digest.digest(key.getBytes(StandardCharsets.UTF_8));

            // DES takes exactly 8 key bytes, so only the first 8 digest bytes are kept; a shorter
            // digest would be padded with zeros by copyOf.
            byte[] keyBytes = Arrays.copyOf(hashedKey, 8);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(encryptedValue.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The full digest becomes the AES key, so its length must be 16, 24 or 32 bytes, or init
     * throws and the method returns null.
     */
    private static String decryptAes(String encryptedValue, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));

            // The Cipher is created from "AES" alone, so the mode and padding are the provider's
            // defaults.
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedValue.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the value into UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length. With key "ab", characters 0, 1 and 2 use 'a', 'b'
     * and 'a'.
     */
    private static String decryptXor(String encryptedValue, String key) {
        // The XOR runs on UTF-16 chars of the decoded text, not on raw bytes. No exception is
        // caught, so bad Base64 propagates to the caller.
        String base64 = new String(Base64.getDecoder().decode(encryptedValue.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = 0;
        char[] valArray = base64.toCharArray();
        int length = valArray.length;

        for (int i = 0; i < length; i++) {
            // An empty key makes the modulo throw ArithmeticException as soon as the decoded text
            // has at least one character.
            result.append((char) (valArray[i] ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    /**
     * Returns the item through the linked call in cell 0 instead of reading the field.
     */
    public ItemStack getItemStack() {
        return linkItemStack();
    }

    /**
     * Returns the id through the linked call in cell 2.
     */
    public int getId() {
        return linkGetId();
    }

    /**
     * Returns the name through the linked call in cell 3.
     */
    public String getName() {
        return linkGetName();
    }

    /**
     * Pattern shared by every link method: read the cell, link it once if empty, then call the
     * cached target. Cell indexes are fixed per method, and reusing an index would hand a handle
     * of the wrong type to invokeExact.
     */
    private ItemStack linkItemStack() {
        // Reading the cell first means only the first call pays for decryption lookups and
        // reflection.
        CallLinkage linkItemStack = CallLinkage.cells.get(0);
        if (linkItemStack == null) {
            try {
                // The MethodType passed here must match the target type exactly; site checks this
                // and throws WrongMethodTypeException on a mismatch.
                linkItemStack = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(ItemStack.class, Server.class)), null);
            } catch (LinkageError failure) {
                // Caching the failure means every later call rethrows the same LinkageError
                // instead of trying to link again.
                linkItemStack = CallLinkage.keep(0, null, failure);
            }
        }
        try {
            // invokeExact needs the cast and argument types to equal the site type exactly.
            // Changing ItemStack or Server here fails at run time with WrongMethodTypeException.
            return (ItemStack) ((CallSite) linkItemStack.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            // pass rethrows the original throwable unchanged, checked ones included, so callers
            // see the target's own exception.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cell 2 holds an (Server)int handle. The cast to int must stay primitive for invokeExact to
     * match.
     */
    private int linkGetId() {
        CallLinkage linkGetId = CallLinkage.cells.get(2);
        if (linkGetId == null) {
            try {
                linkGetId = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkGetId = CallLinkage.keep(2, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkGetId.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private String linkGetName() {
        CallLinkage linkGetName = CallLinkage.cells.get(3);
        if (linkGetName == null) {
            try {
                linkGetName = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(String.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkGetName = CallLinkage.keep(3, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linkGetName.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Separate cell (4) from linkGetId, so hashCode links its own handle even though the type is
     * the same.
     */
    private int linkHashId() {
        CallLinkage linkHashId = CallLinkage.cells.get(4);
        if (linkHashId == null) {
            try {
                linkHashId = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkHashId = CallLinkage.keep(4, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkHashId.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cell 5 returns the name typed as String, and hashCode stores it in an Object variable only
     * after the exact call.
     */
    private String linkHashName() {
        CallLinkage linkHashName = CallLinkage.cells.get(5);
        if (linkHashName == null) {
            try {
                linkHashName = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(String.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkHashName = CallLinkage.keep(5, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linkHashName.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The parameter is typed Object, so the site type is (Object)int and any value can be passed
     * without a cast.
     */
    private int linkHashOfName(Object value) {
        CallLinkage linkHashOfName = CallLinkage.cells.get(6);
        if (linkHashOfName == null) {
            try {
                linkHashOfName = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Object.class)), null);
            } catch (LinkageError failure) {
                linkHashOfName = CallLinkage.keep(6, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkHashOfName.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cell 7 fetches the item for hashCode; the caller checks it for null before hashing.
     */
    private ItemStack linkHashItemStack() {
        CallLinkage linkHashItemStack = CallLinkage.cells.get(7);
        if (linkHashItemStack == null) {
            try {
                linkHashItemStack = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(ItemStack.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkHashItemStack = CallLinkage.keep(7, null, failure);
            }
        }
        try {
            return (ItemStack) ((CallSite) linkHashItemStack.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cell 8 hashes the item as a plain Object through an (Object)int handle.
     */
    private int linkHashOfItemStack(Object value) {
        CallLinkage linkHashOfItemStack = CallLinkage.cells.get(8);
        if (linkHashOfItemStack == null) {
            try {
                linkHashOfItemStack = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Object.class)), null);
            } catch (LinkageError failure) {
                linkHashOfItemStack = CallLinkage.keep(8, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkHashOfItemStack.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Final step of toString, turning the filled builder into the result string.
     */
    private String linkBuilderString(StringBuilder builder) {
        CallLinkage linkBuilderString = CallLinkage.cells.get(9);
        if (linkBuilderString == null) {
            try {
                linkBuilderString = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(String.class, StringBuilder.class)), null);
            } catch (LinkageError failure) {
                linkBuilderString = CallLinkage.keep(9, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linkBuilderString.get()).getTarget().invokeExact(builder);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Each append link returns the builder it was given, so toString can chain them by nesting.
     */
    private StringBuilder linkAppend(StringBuilder builder, String value) {
        CallLinkage linkAppend = CallLinkage.cells.get(10);
        if (linkAppend == null) {
            try {
                linkAppend = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class)), null);
            } catch (LinkageError failure) {
                linkAppend = CallLinkage.keep(10, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppend.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Takes the item as Object, so a null item is passed through to the linked append.
     */
    private StringBuilder linkAppendObject(StringBuilder builder, Object value) {
        CallLinkage linkAppendObject = CallLinkage.cells.get(11);
        if (linkAppendObject == null) {
            try {
                linkAppendObject = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, Object.class)), null);
            } catch (LinkageError failure) {
                linkAppendObject = CallLinkage.keep(11, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppendObject.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private StringBuilder linkAppend2(StringBuilder builder, String value) {
        CallLinkage linkAppend2 = CallLinkage.cells.get(12);
        if (linkAppend2 == null) {
            try {
                linkAppend2 = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class)), null);
            } catch (LinkageError failure) {
                linkAppend2 = CallLinkage.keep(12, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppend2.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The id is appended through an int-typed handle, so it is not boxed.
     */
    private StringBuilder linkAppendInt(StringBuilder builder, int value) {
        CallLinkage linkAppendInt = CallLinkage.cells.get(13);
        if (linkAppendInt == null) {
            try {
                linkAppendInt = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, int.class)), null);
            } catch (LinkageError failure) {
                linkAppendInt = CallLinkage.keep(13, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppendInt.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * linkAppend2 to linkAppend5 share one signature but use distinct cells (12, 14, 15, 16), each
     * linked on its first use.
     */
    private StringBuilder linkAppend3(StringBuilder builder, String value) {
        CallLinkage linkAppend3 = CallLinkage.cells.get(14);
        if (linkAppend3 == null) {
            try {
                linkAppend3 = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class)), null);
            } catch (LinkageError failure) {
                linkAppend3 = CallLinkage.keep(14, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppend3.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private StringBuilder linkAppend4(StringBuilder builder, String value) {
        CallLinkage linkAppend4 = CallLinkage.cells.get(15);
        if (linkAppend4 == null) {
            try {
                linkAppend4 = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class)), null);
            } catch (LinkageError failure) {
                linkAppend4 = CallLinkage.keep(15, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppend4.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private StringBuilder linkAppend5(StringBuilder builder, String value) {
        CallLinkage linkAppend5 = CallLinkage.cells.get(16);
        if (linkAppend5 == null) {
            try {
                linkAppend5 = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(StringBuilder.class, StringBuilder.class, String.class)), null);
            } catch (LinkageError failure) {
                linkAppend5 = CallLinkage.keep(16, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkAppend5.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 17 to 19 read the three fields for toString, separately from the getter and hash
     * cells.
     */
    private String linkToStringName() {
        CallLinkage linkToStringName = CallLinkage.cells.get(17);
        if (linkToStringName == null) {
            try {
                linkToStringName = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(String.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkToStringName = CallLinkage.keep(17, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linkToStringName.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private int linkToStringId() {
        CallLinkage linkToStringId = CallLinkage.cells.get(18);
        if (linkToStringId == null) {
            try {
                linkToStringId = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkToStringId = CallLinkage.keep(18, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkToStringId.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private ItemStack linkToStringItemStack() {
        CallLinkage linkToStringItemStack = CallLinkage.cells.get(19);
        if (linkToStringItemStack == null) {
            try {
                linkToStringItemStack = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(ItemStack.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkToStringItemStack = CallLinkage.keep(19, null, failure);
            }
        }
        try {
            return (ItemStack) ((CallSite) linkToStringItemStack.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Static, so it takes the receiver explicitly. equals passes the other object as receiver and
     * this as argument.
     */
    private static boolean linkCanEqual(Server receiver, Object other) {
        CallLinkage linkCanEqual = CallLinkage.cells.get(20);
        if (linkCanEqual == null) {
            try {
                linkCanEqual = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(boolean.class, Server.class, Object.class)), null);
            } catch (LinkageError failure) {
                linkCanEqual = CallLinkage.keep(20, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linkCanEqual.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 21 and 22 have the same type; this one passes this as the receiver.
     */
    private int linkIdOfThis() {
        CallLinkage linkIdOfThis = CallLinkage.cells.get(21);
        if (linkIdOfThis == null) {
            try {
                linkIdOfThis = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkIdOfThis = CallLinkage.keep(21, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkIdOfThis.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Reads the id from the other Server, which equals has already checked is not null.
     */
    private int linkIdOfOther(Server other) {
        CallLinkage linkIdOfOther = CallLinkage.cells.get(22);
        if (linkIdOfOther == null) {
            try {
                linkIdOfOther = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(int.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkIdOfOther = CallLinkage.keep(22, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linkIdOfOther.get()).getTarget().invokeExact(other);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 23 and 24 fetch the names on each side of equals.
     */
    private String linkNameOfThis() {
        CallLinkage linkNameOfThis = CallLinkage.cells.get(23);
        if (linkNameOfThis == null) {
            try {
                linkNameOfThis = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(String.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkNameOfThis = CallLinkage.keep(23, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linkNameOfThis.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private String linkNameOfOther(Server other) {
        CallLinkage linkNameOfOther = CallLinkage.cells.get(24);
        if (linkNameOfOther == null) {
            try {
                linkNameOfOther = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(String.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkNameOfOther = CallLinkage.keep(24, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linkNameOfOther.get()).getTarget().invokeExact(other);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Called only with a non-null left value, because equals handles the null case before this
     * call.
     */
    private boolean linkObjectEquals(Object left, Object right) {
        CallLinkage linkObjectEquals = CallLinkage.cells.get(25);
        if (linkObjectEquals == null) {
            try {
                linkObjectEquals = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(boolean.class, Object.class, Object.class)), null);
            } catch (LinkageError failure) {
                linkObjectEquals = CallLinkage.keep(25, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linkObjectEquals.get()).getTarget().invokeExact(left, right);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 26 and 27 fetch the items on each side of equals.
     */
    private ItemStack linkItemStackOfThis() {
        CallLinkage linkItemStackOfThis = CallLinkage.cells.get(26);
        if (linkItemStackOfThis == null) {
            try {
                linkItemStackOfThis = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(ItemStack.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkItemStackOfThis = CallLinkage.keep(26, null, failure);
            }
        }
        try {
            return (ItemStack) ((CallSite) linkItemStackOfThis.get()).getTarget().invokeExact(this);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private ItemStack linkItemStackOfOther(Server other) {
        CallLinkage linkItemStackOfOther = CallLinkage.cells.get(27);
        if (linkItemStackOfOther == null) {
            try {
                linkItemStackOfOther = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(ItemStack.class, Server.class)), null);
            } catch (LinkageError failure) {
                linkItemStackOfOther = CallLinkage.keep(27, null, failure);
            }
        }
        try {
            return (ItemStack) ((CallSite) linkItemStackOfOther.get()).getTarget().invokeExact(other);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Has its own cell (28) separate from linkObjectEquals, although both are
     * (Object,Object)boolean.
     */
    private boolean linkObjectEquals2(Object left, Object right) {
        CallLinkage linkObjectEquals2 = CallLinkage.cells.get(28);
        if (linkObjectEquals2 == null) {
            try {
                linkObjectEquals2 = CallLinkage.keep(28, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(boolean.class, Object.class, Object.class)), null);
            } catch (LinkageError failure) {
                linkObjectEquals2 = CallLinkage.keep(28, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linkObjectEquals2.get()).getTarget().invokeExact(left, right);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Resolves, once, the static handle of shape (Lookup, String, MethodType)CallSite that every
     * link method passes to site, and caches it in cell 1.
     */
    private static MethodHandle bootstrapHandle() {
        CallLinkage linkBootstrapHandle = CallLinkage.cells.get(1);
        if (linkBootstrapHandle == null) {
            try {
                // The resolved handle is stored as the cell value and the error as null.
                linkBootstrapHandle = CallLinkage.keep(1, MethodHandles.lookup().findStatic(Server.class, "", MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class)), null);
            } catch (ReflectiveOperationException failure) {
                // A reflective failure is converted to the matching LinkageError so it can be
                // cached and rethrown like any other link failure.
                linkBootstrapHandle = CallLinkage.keep(1, null, CallLinkage.failure(failure));
            } catch (LinkageError failure) {
                linkBootstrapHandle = CallLinkage.keep(1, null, failure);
            }
        }
        // Rethrows the cached error if linking failed; otherwise returns the handle.
        return (MethodHandle) linkBootstrapHandle.get();
    }

    // Lazily linked call sites and handles, one cell per use.
    private static final class CallLinkage {
        /**
         * 29 cells: index 1 holds the bootstrap handle, and 0 and 2 to 28 each hold the call site
         * for one link method.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(29);

        /**
         * A CallSite, or the bootstrap MethodHandle in cell 1; null when linking failed.
         */
        final Object value;

        /**
         * Set only when linking failed; get rethrows it.
         */
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first value stored, so when threads race they all return and use
         * the same linkage, even if their own attempt differed.
         */
        static CallLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallLinkage(value, error));
            return cells.get(index);
        }

        /**
         * Throws the stored error rather than returning null, so callers never invoke a missing
         * target.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with (lookup, name, type) and accepts the result only if it is a
         * CallSite whose target type equals args[2], the type the caller will use with
         * invokeExact.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object selected = bootstrap.invokeWithArguments(args);
                if (!(selected instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) selected).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return selected;
            } catch (Error error) {
                // Errors, including LinkageErrors from deeper linking, pass through unchanged; any
                // other throwable is wrapped in BootstrapMethodError so link methods can cache it.
                throw error;
            } catch (Throwable failure) {
                throw new BootstrapMethodError(failure);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable failure) {
                throw new BootstrapMethodError(failure);
            }
        }

        /**
         * Uses the cause directly if it is already a LinkageError. Otherwise it builds the error
         * that matches the exception: IllegalAccessError, NoSuchMethodError or NoSuchFieldError,
         * with IncompatibleClassChangeError as the default.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            if (failure.getCause() instanceof LinkageError) {
                return (LinkageError) failure.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) {
                error = new IllegalAccessError(failure.getMessage());
            }
            if (failure instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(failure.getMessage());
            }
            if (failure instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(failure.getMessage());
            }
            // Keeps the deepest available cause for diagnosis, falling back to the exception
            // itself.
            error.initCause(failure.getCause() == null ? failure : failure.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at the call sites, so a checked throwable can be
         * rethrown without being declared. The return type lets callers write throw, which tells
         * the compiler the path ends.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
