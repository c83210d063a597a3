/*
 * Serializes a Bukkit ItemStack to a Base64 string and rebuilds one from such a string, using
 * Bukkit object streams layered over in-memory byte streams. Every stream, encoding and exception
 * call goes through a private helper that links a method handle once through the bootstrap method
 * and caches the call site, or the linking error, in its own Linkage cell. The static initializer
 * has to run in a fixed order: the index table, then the name parts, then the strings decrypted
 * from those parts, then the lookup tables that bootstrap reads. Both public methods close their
 * two streams in reverse order of opening, add close failures to the first failure as suppressed,
 * and turn any Exception into an IllegalStateException.
 */
package net.tallemex.plugin.util.item;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class ItemUtils
{
    /**
     * Member entries that bootstrap finds by parsing the call-site name as an index; each entry
     * holds owner class, member name, descriptor or field type index, and a kind marker, split on
     * strings[2].
     */
    private static String[] stringTable;
    /**
     * Field types, indexed by the third part of a stringTable entry when its kind marker says the
     * entry is a field.
     */
    private static Class<?>[] classTable;
    /**
     * Pieces split from the source file name, read in pairs of data and key by initStrings and
     * then dropped.
     */
    private static String[] nameParts;
    /**
     * Decrypted strings, ints[13] = 13 slots; slots 0 and 1 are the messages for the two
     * IllegalStateExceptions, slot 2 is the separator that bootstrap splits entries on.
     */
    private static String[] strings;
    /**
     * Index constants read everywhere instead of literals; ints[i] equals i except for slots 6 to
     * 10, so for example ints[6] is 10 and ints[9] is 6.
     */
    private static int[] ints;

    static {
        // Every later initializer indexes through ints, initStrings needs nameParts filled, and
        // initTables copies from strings, so reordering these calls causes NullPointerExceptions
        // during class initialization.
        initInts();
        initNameParts();
        initStrings();
        initTables();
    }

    /**
     * Converts the given item stack to a Base64 string.
     *
     * @param itemStack The item stack to serialize.
     * @return A Base64 string that represents the serialized item stack.
     * @throws IllegalStateException If there is an error while serializing the item stack.
     */
    public static String toBase64(final ItemStack itemStack) {
        // Assigned only after the write and the encoding both succeed; every other path either
        // throws or breaks out after this assignment, so the return never sees it unset.
        String base64;
        // A break to this label skips the rest of the closing steps and goes straight to the
        // return.
        finished:
        {
            try {
                // The outer resource: opened first and closed last, after the object stream that
                // wraps it.
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Holds the failure from the inner block so that closing outputStream can attach a
                // close failure to it instead of replacing it.
                Throwable outputError = null;
                outputDone:
                {
                    try {
                        try {
                            // Wraps outputStream, so every byte the object stream emits ends up in
                            // the in-memory buffer.
                            final BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream);
                            // The first failure from writing or encoding, checked when dataOutput
                            // is closed.
                            Throwable dataError = null;
                            try {
                                try {
                                    // The byte buffer is read and Base64-encoded while dataOutput
                                    // is still open, so the string holds whatever the object
                                    // stream has passed to outputStream by then.
                                    writeObject(dataOutput, itemStack);
                                    base64 = encodeBase64(toByteArray(outputStream));
                                } catch (Throwable thrown) {
                                    // Records the first failure and rethrows it unchanged, so the
                                    // handler below can close the stream and still report this
                                    // error.
                                    dataError = thrown;
                                    throw thrown;
                                }
                            } catch (Throwable thrown) {
                                // Failure path: close the object stream; if closing fails too, the
                                // close error becomes a suppressed entry of the first failure and
                                // the first failure is rethrown.
                                if (isNotNull(dataOutput)) {
                                    if (isNotNull(dataError)) {
                                        try {
                                            closeObjectOutput1(dataOutput);
                                        } catch (Throwable closeError) {
                                            addSuppressed5(dataError, closeError);
                                            throw thrown;
                                        }
                                    } else {
                                        // With no recorded failure, a close error propagates as it
                                        // is.
                                        closeObjectOutput2(dataOutput);
                                    }
                                }
                                throw thrown;
                            }
                            // Success path: close the object stream before the byte stream
                            // underneath it.
                            if (isNotNull(dataOutput)) {
                                if (isNotNull(dataError)) {
                                    try {
                                        closeObjectOutput3(dataOutput);
                                    } catch (Throwable closeError) {
                                        addSuppressed6(dataError, closeError);
                                        // A close failure after a recorded error leaves the block
                                        // and continues at the byte-stream close step below.
                                        break outputDone;
                                    }
                                } else {
                                    closeObjectOutput4(dataOutput);
                                }
                            }
                        } catch (Throwable thrown) {
                            // Stores the failure for the outer resource's close handling, then
                            // rethrows it.
                            outputError = thrown;
                            throw thrown;
                        }
                    } catch (Throwable thrown) {
                        // Same pattern one level out: close outputStream, adding any close failure
                        // to the first failure as suppressed.
                        if (isNotNull(outputStream)) {
                            if (isNotNull(outputError)) {
                                try {
                                    closeByteArrayOutput1(outputStream);
                                } catch (Throwable closeError) {
                                    addSuppressed7(outputError, closeError);
                                    throw thrown;
                                }
                            } else {
                                closeByteArrayOutput2(outputStream);
                            }
                        }
                        throw thrown;
                    }
                }
                // Normal close of the byte stream, reached once the object stream is closed or its
                // close failure has been recorded.
                if (isNotNull(outputStream)) {
                    if (isNotNull(outputError)) {
                        try {
                            closeByteArrayOutput3(outputStream);
                        } catch (Throwable closeError) {
                            addSuppressed8(outputError, closeError);
                            // Ends the whole block, so the method returns the encoded string.
                            break finished;
                        }
                    } else {
                        closeByteArrayOutput4(outputStream);
                    }
                }
            } catch (final Exception exception) {
                // Any Exception, including checked ones rethrown undeclared through Linkage.pass,
                // is wrapped with message strings[0] and the original as cause; Errors are not
                // wrapped.
                throw new IllegalStateException(strings[ints[0]], exception);
            }
        }
        return base64;
    }

    /**
     * Converts the given Base64 string to an item stack.
     *
     * @param data The Base64 string to deserialize.
     * @return The item stack that is represented by the Base64 string.
     * @throws IllegalStateException If there is an error while deserializing the item stack.
     */
    public static ItemStack fromBase64(final String data) {
        // Assigned only after readObject returns and the cast succeeds; the labelled breaks happen
        // after that point.
        ItemStack itemStack;
        finished:
        {
            try {
                // The string is turned into bytes before any stream exists, so a failure here goes
                // straight to the outer catch with nothing to close.
                final ByteArrayInputStream inputStream = new ByteArrayInputStream(decodeBytes(data));
                // Holds the failure from the inner block for the close handling of inputStream.
                Throwable inputError = null;
                inputDone:
                {
                    try {
                        try {
                            // Reads from inputStream; constructing it already reads the stream
                            // header, so bad input can fail here as well as in readObject.
                            final BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream);
                            // The first failure from reading, used when dataInput is closed.
                            Throwable dataError = null;
                            try {
                                try {
                                    // If the stored object is not an ItemStack, the cast throws
                                    // ClassCastException, which the outer catch wraps.
                                    itemStack = (ItemStack) readObject(dataInput);
                                } catch (Throwable thrown) {
                                    // Records the read failure and rethrows it so dataInput is
                                    // still closed below.
                                    dataError = thrown;
                                    throw thrown;
                                }
                            } catch (Throwable thrown) {
                                // Failure path: close the object stream and attach any close
                                // failure to the read failure before rethrowing.
                                if (isNotNull(dataInput)) {
                                    if (isNotNull(dataError)) {
                                        try {
                                            closeObjectInput(dataInput);
                                        } catch (Throwable closeError) {
                                            addSuppressed1(dataError, closeError);
                                            throw thrown;
                                        }
                                    } else {
                                        // With no recorded failure, a close error propagates
                                        // unchanged.
                                        closeObjectInput2(dataInput);
                                    }
                                }
                                throw thrown;
                            }
                            // Success path: close the object stream first, then the byte stream
                            // below.
                            if (isNotNull(dataInput)) {
                                if (isNotNull(dataError)) {
                                    try {
                                        closeObjectInput3(dataInput);
                                    } catch (Throwable closeError) {
                                        addSuppressed2(dataError, closeError);
                                        // Continues at the close step for inputStream instead of
                                        // propagating the close error.
                                        break inputDone;
                                    }
                                } else {
                                    closeObjectInput4(dataInput);
                                }
                            }
                        } catch (Throwable thrown) {
                            // Stores the failure so closing inputStream can add its own failure as
                            // suppressed.
                            inputError = thrown;
                            throw thrown;
                        }
                    } catch (Throwable thrown) {
                        // Closes inputStream on the failure path, keeping the first failure as the
                        // one that is thrown.
                        if (isNotNull(inputStream)) {
                            if (isNotNull(inputError)) {
                                try {
                                    closeByteArrayInput1(inputStream);
                                } catch (Throwable closeError) {
                                    addSuppressed3(inputError, closeError);
                                    throw thrown;
                                }
                            } else {
                                closeByteArrayInput2(inputStream);
                            }
                        }
                        throw thrown;
                    }
                }
                // Normal close of the byte stream once the object stream is done.
                if (isNotNull(inputStream)) {
                    if (isNotNull(inputError)) {
                        try {
                            closeByteArrayInput3(inputStream);
                        } catch (Throwable closeError) {
                            addSuppressed4(inputError, closeError);
                            // Goes to the return with the item already read.
                            break finished;
                        }
                    } else {
                        closeByteArrayInput4(inputStream);
                    }
                }
            } catch (final Exception exception) {
                // Failures become an IllegalStateException with message strings[1]; the cause
                // keeps the original exception.
                throw new IllegalStateException(strings[ints[1]], exception);
            }
        }
        return itemStack;
    }

    /**
     * Resolves a call site from the member table. The entry is split into owner class,
     * member name and descriptor (or field type index); the length of the fourth part
     * selects a virtual or static method, or a field getter or setter.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        try {
            // The call-site name must be a decimal index into stringTable; the entry is split with
            // String.split, so the separator in strings[2] is treated as a regular expression.
            String[] parts = stringTable[Integer.parseInt(name)].split(strings[ints[2]]);
            // The owner is loaded by name through Class.forName, which also initializes that
            // class.
            Class<?> owner = Class.forName(parts[ints[0]]);
            String memberName = parts[ints[1]];
            MethodHandle handle = null;
            // Only the length of the fourth part counts, not its characters: 0 or 1 selects a
            // static method, 2 a virtual method, 3 an instance getter, 4 a static getter, 5 an
            // instance setter, and any greater length a static setter.
            int kind = parts[ints[3]].length();
            if (intLessOrEqual(kind, ints[2])) {
                // For methods the third part is a JVM descriptor, resolved with this class's
                // loader so plugin and server types can appear in it.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[2]],
                        ItemUtils.class.getClassLoader());
                // Example: a fourth part of length 2 gives kind 2, which passes the check above
                // and equals ints[2], so the member is looked up as a virtual method whose
                // receiver becomes the first argument.
                if (intEquals(kind, ints[2])) {
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For fields the third part is a decimal index into classTable giving the field's
                // type.
                Class<?> fieldType = classTable[Integer.parseInt(parts[ints[2]])];
                if (intEquals(kind, ints[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (intEquals(kind, ints[4])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (intEquals(kind, ints[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // A constant call site keeps this handle for good; Linkage.link then checks that its
            // type matches the type the helper asked for.
            return new ConstantCallSite(handle);
        } catch (Exception exception) {
            // Every lookup failure is printed and null returned; Linkage.link then rejects the
            // null as not a CallSite and the helper caches a BootstrapMethodError for that cell.
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Plain int equality, used by bootstrap to test the kind marker.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    /**
     * Used by bootstrap to tell method entries (kind up to 2) from field entries.
     */
    private static boolean intLessOrEqual(int left, int right) {
        return left <= right;
    }

    /**
     * Loop bound test for decryptXor.
     */
    private static boolean intLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Null test used by both public methods before closing a stream or attaching a suppressed
     * error.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initStrings() {
        // Size ints[13] = 13; slots are filled out of order because the indices go through ints,
        // for example strings[ints[9]] is slot 6.
        strings = new String[ints[13]];
        // nameParts are used in pairs as encrypted data and key: parts 0 and 1 give the toBase64
        // message.
        strings[ints[0]] = decryptDefault(nameParts[ints[0]], nameParts[ints[1]]);
        // Parts 2 and 3 give the fromBase64 message through the DES routine.
        strings[ints[1]] = decryptDes(nameParts[ints[2]], nameParts[ints[3]]);
        // Parts 4 and 5 give the separator that bootstrap splits on.
        strings[ints[2]] = decryptDefault(nameParts[ints[4]], nameParts[ints[5]]);
        // ints[9] and ints[10] are 6 and 7, so parts 6 and 7 feed slot 3 through the XOR routine.
        strings[ints[3]] = decryptXor(nameParts[ints[9]], nameParts[ints[10]]);
        // ints[8] is 8 and ints[7] is 9: parts 8 and 9 feed slot 4.
        strings[ints[4]] = decryptDefault(nameParts[ints[8]], nameParts[ints[7]]);
        // ints[6] is 10: parts 10 and 11 feed slot 5 through the AES routine, so twelve parts are
        // read in all.
        strings[ints[5]] = decryptAes(nameParts[ints[6]], nameParts[ints[11]]);
        strings[ints[9]] = decryptDefault("", "");
        strings[ints[10]] = decryptXor("", "");
        strings[ints[8]] = decryptXor("", "");
        strings[ints[7]] = decryptAes("", "");
        strings[ints[6]] = decryptAes("", "");
        strings[ints[11]] = decryptDefault("", "");
        strings[ints[12]] = decryptDefault("", "");

        // Drops the parts once decrypted; any later read of nameParts throws NullPointerException.
        nameParts = null;
    }

    private static void initInts() {
        // Fourteen slots, matching the highest index read, ints[13].
        ints = new int[14];

        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 5;
        // Slots 6 to 10 hold 10, 9, 8, 6 and 7 instead of their own index, so readers must not
        // treat ints[i] as i in that range.
        ints[6] = 10;
        ints[7] = 9;
        ints[8] = 8;
        ints[9] = 6;
        ints[10] = 7;
        ints[11] = 11;
        ints[12] = 12;
        ints[13] = 13;
    }

    private static void initTables() {
        // ints[6] is 10, so stringTable has slots 0 to 9.
        stringTable = new String[ints[6]];
        // ints[7] is 9: slot 9 takes strings[3]; likewise slot 8 takes strings[4] and slot 6 takes
        // strings[5].
        stringTable[ints[7]] = strings[ints[3]];
        stringTable[ints[8]] = strings[ints[4]];
        stringTable[ints[9]] = strings[ints[5]];
        // ints[2] is 2 and ints[9] is 6: slot 2 takes strings[6], slot 4 strings[7], slot 5
        // strings[8], slot 7 strings[9], slot 1 strings[10], slot 3 strings[11] and slot 0
        // strings[12].
        stringTable[ints[2]] = strings[ints[9]];
        stringTable[ints[4]] = strings[ints[10]];
        stringTable[ints[5]] = strings[ints[8]];
        stringTable[ints[10]] = strings[ints[7]];
        stringTable[ints[1]] = strings[ints[6]];
        stringTable[ints[3]] = strings[ints[11]];
        stringTable[ints[0]] = strings[ints[12]];
        // Length ints[0], which is 0.
        classTable = new Class[ints[0]];
    }

    private static void initNameParts() {
        // Frame 0 of a fresh exception is this method, so getFileName returns the source file name
        // recorded for this class; if the class carries none it returns null and the substring
        // call below throws during class initialization.
        String fileName = new Exception().getStackTrace()[ints[0]].getFileName();

        // Split the source file name into the encrypted strings and their keys
        nameParts = fileName.substring(fileName.indexOf("") + ints[1], fileName.lastIndexOf("")).split("");
    }

    private static String decryptXor(String data, String key) {
        // The data is Base64 text; it is decoded and read as UTF-8 before the XOR, so the XOR
        // works on chars, not bytes.
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // j advances together with i, so char i is combined with key char i modulo the key length;
        // with a 3-char key, char 4 uses key char 1.
        int j = ints[0];
        char[] charArray = decoded.toCharArray();
        int length = charArray.length;

        for (int i = ints[0]; intLessThan(i, length); ++i) {
            int c = (int)charArray[i];
            // An empty key makes the modulo divide by zero and throw ArithmeticException as soon
            // as the data has one char; nothing in this method catches it.
            decrypted.append((char)(c ^ keyChars[j % keyChars.length]));
            ++j;
        }

        return String.valueOf(decrypted);
    }

    private static String decryptDes(String encryptedData, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The key is hashed first, so any key text maps to a fixed-length byte array.
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES takes an 8-byte key, so the digest is cut to ints[8] = 8 bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, ints[8]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // Mode ints[2] = 2 is Cipher.DECRYPT_MODE.
            cipher.init(ints[2], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Plaintext bytes are read as UTF-8.
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the trace is printed and null is stored in the caller's strings slot
            // instead of aborting class initialization.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefault(String encryptedData, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // Unlike the DES routine, the whole digest is used as the key, with no truncation.
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            // Mode 2 again selects decryption.
            cipher.init(ints[2], secretKey);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and reported as null, as in the other block-cipher routines.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String encryptedData, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // AES accepts only 16, 24 or 32-byte keys, so the digest length decides whether
            // SecretKeySpec and init succeed.
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(ints[2], secretKey);

            // The input is Base64 text; invalid Base64 throws IllegalArgumentException, which the
            // catch below turns into a printed trace and null.
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Each helper below links its call site through the bootstrap method once and caches it in its own cell
    private static byte[] decodeBytes(String data) {
        // Cell 0. On the first call the cell is empty and linking runs; if two threads race, keep
        // returns whichever Linkage was stored first.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // link checks that the call site's target type is exactly (String)byte[], which
                // invokeExact below requires; a mismatch raises WrongMethodTypeException, wrapped
                // as BootstrapMethodError.
                linked = Linkage.keep(0, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(byte[].class, String.class)), null);
            } catch (LinkageError error) {
                // A failed link is stored too, so every later call rethrows the same error from
                // get instead of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            // invokeExact matches the static types at the call, so the cast to byte[] and the
            // String argument must stay exactly as they are.
            return (byte[]) target.getTarget().invokeExact(data);
        } catch (Throwable thrown) {
            // Anything the target throws, checked or not, leaves unchanged through pass, so
            // IOExceptions reach the public methods' catch blocks.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle getBootstrapHandle() {
        // Cell 1 holds the handle for the static method with bootstrap's signature (Lookup,
        // String, MethodType) returning CallSite, which every other helper uses to link.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ItemUtils.class, "",
                    MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class)), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are turned into the matching LinkageError so the
                // failure can be cached like any other.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }

        // Throws the cached error if the lookup failed; otherwise returns the same handle on every
        // call.
        return (MethodHandle) linked.get();
    }

    private static Object readObject(BukkitObjectInputStream stream) {
        // Cell 2; the linked target must have type (BukkitObjectInputStream)Object.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(Object.class, BukkitObjectInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            // The result stays an Object; fromBase64 casts it to ItemStack.
            return (Object) target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectInput(BukkitObjectInputStream stream) {
        // Cell 3. Each of the four object-input close helpers has its own cell, so each links on
        // its own first use and a link failure in one leaves the others untouched.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed1(Throwable error, Throwable suppressed) {
        // Cell 4, type (Throwable, Throwable)void: the first argument receives the second as a
        // suppressed error in fromBase64's failure path.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(4, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectInput2(BukkitObjectInputStream stream) {
        // Cell 5: the close used on fromBase64's failure path when no failure was recorded.
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectInput3(BukkitObjectInputStream stream) {
        // Cell 6: the success-path close of the object stream when a failure had been recorded.
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed2(Throwable error, Throwable suppressed) {
        // Cell 7: attaches a close failure from that success-path close to the recorded read
        // failure.
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(7, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectInput4(BukkitObjectInputStream stream) {
        // Cell 8: the ordinary close of the object stream after a successful read.
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayInput1(ByteArrayInputStream stream) {
        // Cell 9, type (ByteArrayInputStream)void: closes the byte stream on the failure path
        // after an inner failure.
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed3(Throwable error, Throwable suppressed) {
        // Cell 10: adds the byte-stream close failure to the inner failure.
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(10, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayInput2(ByteArrayInputStream stream) {
        // Cell 11: the failure-path byte-stream close when no inner failure was recorded.
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayInput3(ByteArrayInputStream stream) {
        // Cell 12: the byte-stream close after the object stream was closed, when an inner failure
        // exists.
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed4(Throwable error, Throwable suppressed) {
        // Cell 13: attaches a close failure from cell 12's call to the inner failure before
        // fromBase64 returns.
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(13, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayInput4(ByteArrayInputStream stream) {
        // Cell 14: the plain close of inputStream on the success path.
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayInputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void writeObject(BukkitObjectOutputStream stream, Object object) {
        // Cell 15, type (BukkitObjectOutputStream, Object)void: writes the item in toBase64.
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectOutputStream.class, Object.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            // Passing the ItemStack as an Object keeps the static call type equal to the linked
            // (BukkitObjectOutputStream, Object)void.
            target.getTarget().invokeExact(stream, object);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String encodeBase64(byte[] bytes) {
        // Cell 16, type (byte[])String: turns the buffered bytes into the returned text.
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(String.class, byte[].class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            return (String) target.getTarget().invokeExact(bytes);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static byte[] toByteArray(ByteArrayOutputStream stream) {
        // Cell 17, type (ByteArrayOutputStream)byte[]: reads the bytes written so far.
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(byte[].class, ByteArrayOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            return (byte[]) target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectOutput1(BukkitObjectOutputStream stream) {
        // Cell 18: closes the object output stream after a write or encoding failure.
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed5(Throwable error, Throwable suppressed) {
        // Cell 19: adds that close failure to the write failure.
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(19, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectOutput2(BukkitObjectOutputStream stream) {
        // Cell 20: the failure-path close used when no write failure was recorded.
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectOutput3(BukkitObjectOutputStream stream) {
        // Cell 21: the success-path close of the object output stream when a failure had been
        // recorded.
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed6(Throwable error, Throwable suppressed) {
        // Cell 22: attaches a close failure from cell 21's call before moving on to close the byte
        // stream.
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(22, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeObjectOutput4(BukkitObjectOutputStream stream) {
        // Cell 23: the ordinary close of the object output stream after a successful write.
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, BukkitObjectOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayOutput1(ByteArrayOutputStream stream) {
        // Cell 24, type (ByteArrayOutputStream)void: closes the byte buffer on toBase64's failure
        // path.
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed7(Throwable error, Throwable suppressed) {
        // Cell 25: adds the byte-buffer close failure to the inner failure.
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(25, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayOutput2(ByteArrayOutputStream stream) {
        // Cell 26: the failure-path buffer close with no recorded inner failure.
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayOutput3(ByteArrayOutputStream stream) {
        // Cell 27: the buffer close after the object stream, when an inner failure was recorded.
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void addSuppressed8(Throwable error, Throwable suppressed) {
        // Cell 28: attaches a close failure from cell 27's call before toBase64 returns.
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, Throwable.class, Throwable.class)), null);
            } catch (LinkageError linkError) {
                linked = Linkage.keep(28, null, linkError);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(error, suppressed);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void closeByteArrayOutput4(ByteArrayOutputStream stream) {
        // Cell 29, the last of the 30 cells: the plain buffer close on toBase64's success path.
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29, Linkage.link(getBootstrapHandle(), MethodHandles.lookup(), "",
                    MethodType.methodType(void.class, ByteArrayOutputStream.class)), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }

        try {
            CallSite target = (CallSite) linked.get();
            target.getTarget().invokeExact(stream);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches the result of linking a call site, or the error raised while linking it.
     */
    private static final class Linkage {
        /**
         * Thirty slots, one for each helper, indices 0 to 29; an empty slot means that helper has
         * not linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(30);
        /**
         * The linked CallSite or MethodHandle; null when error is set.
         */
        final Object value;
        /**
         * The linking failure rethrown by get on each later call.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet installs the new Linkage only into an empty slot, so the first result
            // stored wins and a racing thread's result is thrown away.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            // Reads the slot back so every caller uses the stored Linkage, not necessarily the one
            // it built.
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A cached link failure is rethrown unchanged on every call, so the helper fails
                // the same way each time.
                throw error;
            }
            return value;
        }

        static Object link(MethodHandle bootstrap, Object... arguments) {
            try {
                // arguments are the lookup, the name and the requested MethodType, in the order
                // bootstrap expects.
                Object made = bootstrap.invokeWithArguments(arguments);
                // Catches a bootstrap that returned null or something other than a CallSite.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target's type must equal the requested type exactly, since callers use
                // invokeExact.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors, including LinkageErrors, pass through unwrapped; every other throwable
                // becomes a BootstrapMethodError, so callers only need to catch LinkageError.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as it is, with no new wrapper.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Starts with the general error and narrows it by the exception's type; example: a
            // NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
            // exception.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the original cause when there is one, otherwise the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so no check happens at run time; callers write throw
            // pass(x) so the compiler sees the path end, while pass itself always throws.
            throw (T) thrown;
        }
    }
}
