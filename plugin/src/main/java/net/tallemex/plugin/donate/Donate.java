/*
 * Holds a username and an amount, and routes the getters, toString, equals and hashCode through
 * private static helpers that each link a call site on first use and then invoke its target. The
 * static initializer must run its steps in order: integer constants first, then string fragments
 * read from this class's source file name, then decryption of those fragments, then the names and
 * classes tables that bootstrap reads. Each helper caches its linked site, or the LinkageError
 * from linking it, in its own cell of Linkage.cells, so later calls skip linking. Decryption and
 * bootstrap failures print a stack trace and yield null instead of throwing.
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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Donate {

    private final String username;
    private final double amount;

    /**
     * No validation is done here; a null username is accepted, and equals and hashCode have
     * explicit null branches for it.
     */
    public Donate(final String username, final double amount) {
        this.username = username;
        this.amount = amount;
    }

    /**
     * Reads a double through the site in cell 9 and hands it to the site in cell 8; on the first
     * call both sites are linked before anything is returned.
     */
    public String getFormattedAmount() {
        return formatAmount(amountForFormat(this));
    }

    public double getAmount() {
        // Goes through its own cell, 10, rather than sharing the amount site used by equals or
        // hashCode, so each path links independently.
        return amountForGetter(this);
    }

    public String getUsername() {
        // Uses cell 23; a linking failure there is stored and rethrown on every later call.
        return usernameOfGetter(this);
    }

    @Override
    public String toString() {
        // The nesting fixes the order in which values reach the fresh builder: strings[0], the
        // username, strings[1], the amount, strings[2]; each call receives the builder returned by
        // the call nested inside it, and the outermost site turns the result into the returned
        // String.
        return builderToString(appendString(appendAmount(appendLabel(appendSeparator(appendPrefix(new StringBuilder(), strings[0]), usernameForToString(this)), strings[1]), amountForString(this)), strings[2]));
    }

    @Override
    public boolean equals(final Object o) {
        // constants[0] is 1 and constants[1] is 0, so the != 0 tests produce true and false;
        // identical references return true before any call site is touched.
        if (isSame(o, this)) {
            return constants[0] != 0;
        } else {
            // instanceof is false for null, so equals(null) returns false here without reaching a
            // call site.
            if (!(o instanceof Donate)) {
                return constants[1] != 0;
            } else {
                final Donate donate = (Donate) o;
                // The other Donate is passed first and this second, matching the (Donate, Object)
                // order of canEqualType.
                if (!canEqualOf(donate, this)) {
                    return constants[1] != 0;
                } else if (compareAmounts(amountOf(this), otherAmount(donate)) != 0) {
                    return constants[1] != 0;
                } else {
                    // The two usernames are read through separate cells, 5 and 6, even though both
                    // sites have the same type.
                    final Object this$username = usernameOf(this);
                    final Object other$username = otherUsername(donate);
                    // When this username is null the result is true only if the other is null too;
                    // a null paired with a non-null falls through to false below.
                    if (isNull(this$username)) {
                        if (!isNotNull(other$username)) {
                            return constants[0] != 0;
                        }
                    } else if (equalObjects(this$username, other$username)) {
                        return constants[0] != 0;
                    }

                    // Reached when the usernames differ, including this non-null against the other
                    // null if the comparison site reports them unequal.
                    return constants[1] != 0;
                }
            }
        }
    }

    /**
     * True for any Donate, subclasses included, and false for null.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof Donate;
    }

    @Override
    public int hashCode() {
        // A one-element array serves as the running hash, seeded with constants[0], which is 1.
        int[] sbox = new int[1];
        sbox[0] = constants[0];
        final long bits = amountBits(amountForHash(this));
        // Shift binds tighter than ^, so this is (bits >>> 32) ^ bits, folding the high word into
        // the low one; with bits 0x0000000100000002 the fold gives 3 and the hash becomes 1 * 59 +
        // 3 = 62.
        sbox[0] = sbox[0] * constants[2] + (int) (bits >>> constants[3] ^ bits);
        final Object $username = usernameForHashCode(this);
        // A null username adds constants[4], 43; continuing the example, 62 * 59 + 43 gives 3701.
        sbox[0] = sbox[0] * constants[2] + (isNull($username) ? constants[4] : hashOf($username));
        return sbox[0];
    }

    private static String decryptDefault(final String encrypted, final String password) {
        // The password's UTF-8 bytes are digested to form the key, and constants[5], 2, is
        // Cipher.DECRYPT_MODE; the input is Base64-decoded before decryption and the plaintext is
        // read as UTF-8.
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher dcipher = Cipher.getInstance("");
            dcipher.init(constants[5], key);
            return new String(dcipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(final String encrypted, final String password) {
        try {
            // AES accepts only 16, 24 or 32 byte keys, so the digest length has to be one of these
            // or init throws and null is returned.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "AES");
            final Cipher dcipher = Cipher.getInstance("AES");
            dcipher.init(constants[5], key);
            return new String(dcipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encrypted, final String password) {
        try {
            // Arrays.copyOf cuts the digest to, or zero-pads it up to, constants[14] = 8 bytes,
            // the key length DES requires.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[14]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs each char with the key repeated over its length
    private static String decryptXor(final String encoded, final String key) {
        // sbox[0] indexes the key, sbox[1] holds the input length and sbox[2] the input position;
        // the key index and the position both start at 0 and advance together.
        int[] sbox = new int[4];
        // The decoded bytes are read as UTF-8 text first, so the XOR works on chars, not on raw
        // bytes.
        final String xorInput = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        sbox[0] = constants[1];
        final char[] array = xorInput.toCharArray();
        sbox[1] = array.length;
        for (sbox[2] = constants[1]; isLess(sbox[2], sbox[1]); ++sbox[0], ++sbox[2]) {
            final int c = array[sbox[2]];
            // The modulo wraps the key; with a two-char key, position 3 uses keyChars[1]. A key
            // with no chars makes this throw ArithmeticException once any input char exists, and
            // this method catches nothing.
            final char keyChar = keyChars[sbox[0] % keyChars.length];
            sb.append((char) (c ^ keyChar));
        }
        return String.valueOf(sb);
    }

    // Resolves a call site from a "owner:name:descriptor-or-class:kind" style entry of the names table
    private static CallSite bootstrap(final MethodHandles.Lookup caller, final String callType, final MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        int[] sbox = new int[1];
        try {
            // callType is a decimal index into names; the chosen entry is split on strings[3],
            // giving the class name at 0, the member name at 1, a descriptor or classes index at 2
            // and a kind at 3.
            final String[] callInfo = names[Integer.parseInt(callType)].split(strings[3]);
            final Class<?> callerClass = Class.forName(callInfo[constants[1]]);
            final String callerName = callInfo[constants[0]];
            MethodHandle mh = null;
            // Only the length of the kind field matters: at most 2 means a method, 3 an instance
            // getter, 4 a static getter, 5 an instance setter, and anything longer a static
            // setter.
            sbox[0] = callInfo[constants[6]].length();
            if (isLessOrEqual(sbox[0], constants[5])) {
                // Types in the descriptor are resolved with Donate's class loader; a kind of
                // exactly length 2 then selects findVirtual and a shorter one findStatic.
                final MethodType methodType = MethodType.fromMethodDescriptorString(callInfo[constants[5]], Donate.class.getClassLoader());
                if (isEqualInt(sbox[0], constants[5])) {
                    mh = caller.findVirtual(callerClass, callerName, methodType);
                } else {
                    mh = caller.findStatic(callerClass, callerName, methodType);
                }
            } else {
                // For fields, entry 2 is an index into classes, where 0 is double and 1 is String.
                final Class fieldClass = classes[Integer.parseInt(callInfo[constants[5]])];
                if (isEqualInt(sbox[0], constants[6])) {
                    mh = caller.findGetter(callerClass, callerName, fieldClass);
                } else if (isEqualInt(sbox[0], constants[7])) {
                    mh = caller.findStaticGetter(callerClass, callerName, fieldClass);
                } else if (isEqualInt(sbox[0], constants[8])) {
                    mh = caller.findSetter(callerClass, callerName, fieldClass);
                } else {
                    mh = caller.findStaticSetter(callerClass, callerName, fieldClass);
                }
            }
            // ConstantCallSite fixes the target for good, which is what lets each helper cache the
            // site once.
            return new ConstantCallSite(mh);
        } catch (Exception e) {
            // Bad indices, unknown classes or missing members all end here; the null returned
            // makes Linkage.site fail its CallSite check.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLess(int i1, int i2) {
        return i1 < i2;
    }

    private static boolean isLessOrEqual(int i1, int i2) {
        return i1 <= i2;
    }

    private static boolean isEqualInt(int i1, int i2) {
        return i1 == i2;
    }

    /**
     * Compares references, not contents.
     */
    private static boolean isSame(Object o1, Object o2) {
        return o1 == o2;
    }

    /**
     * Filled first by the static initializer; every later step reads sizes, indices and modes from
     * it, so nothing else may run before initIntConstants.
     */
    private static int[] constants;
    /**
     * Holds 17 decrypted texts: 0 to 2 feed toString, 3 is the separator bootstrap splits on, and
     * 4 to 16 are copied into names.
     */
    private static String[] strings;
    /**
     * Indexed by the callType number that bootstrap parses.
     */
    private static String[] names;
    /**
     * Only alive during initialization; initStrings clears it after decrypting.
     */
    private static String[] parts;
    private static Class[] classes;

    private static void initIntConstants() {
        // Size 21 covers indices 0 to 20; constants[5] = 2 doubles as the decrypt mode, a split
        // index and the kind length for virtual methods.
        constants = new int[21];
        constants[0] = 0x1;
        constants[1] = 0x0;
        constants[2] = 0x3B;
        constants[3] = 0x20;
        constants[4] = 0x2B;
        constants[5] = 0x2;
        constants[6] = 0x3;
        constants[7] = 0x4;
        constants[8] = 0x5;
        constants[9] = 0xD;
        constants[10] = 0xA;
        constants[11] = 0xB;
        constants[12] = 0x6;
        constants[13] = 0x7;
        constants[14] = 0x8;
        constants[15] = 0x9;
        constants[16] = 0xC;
        constants[17] = 0xE;
        constants[18] = 0xF;
        constants[19] = 0x10;
        constants[20] = 0x11;
    }

    // Encrypted string fragments are taken from the source file name of this frame
    private static void initFileNames() {
        // Stack element 0 is the frame of initFileNames itself, so the name read is the one
        // recorded for this class; if none is recorded getFileName returns null and the substring
        // call throws during class initialization.
        final String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
        parts = fileName.substring(fileName.indexOf("") + constants[0], fileName.lastIndexOf(""))
                .split("");
    }

    private static void initStrings() {
        // constants[20] gives 17 slots; fragments 0 to 15 are consumed in pairs of text and
        // password, so the file name must split into at least 16 fragments or initialization
        // fails.
        strings = new String[constants[20]];
        strings[0] = decryptDefault(parts[0], parts[1]);
        strings[1] = decryptDes(parts[2], parts[3]);
        strings[2] = decryptDefault(parts[4], parts[5]);
        strings[3] = decryptDefault(parts[6], parts[7]);
        strings[4] = decryptDefault(parts[8], parts[9]);
        strings[5] = decryptDefault(parts[10], parts[11]);
        strings[6] = decryptDes(parts[12], parts[13]);
        strings[7] = decryptXor(parts[14], parts[15]);
        strings[8] = decryptXor("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptAes("", "");
        strings[11] = decryptDefault("", "");
        strings[12] = decryptDefault("", "");
        strings[13] = decryptDes("", "");
        strings[14] = decryptXor("", "");
        strings[15] = decryptDefault("", "");
        strings[16] = decryptXor("", "");
        // Dropping the fragments once decrypted means any later read of parts throws
        // NullPointerException.
        parts = null;
    }

    // Fills the call-site table read by bootstrap and the field types it refers to
    private static void initLookupTable() {
        // constants[9] gives 13 slots, filled out of order so that each slot number matches the
        // callType that bootstrap will be given for it.
        names = new String[constants[9]];
        names[2] = strings[4];
        names[10] = strings[5];
        names[11] = strings[6];
        names[4] = strings[7];
        names[1] = strings[8];
        names[8] = strings[9];
        names[6] = strings[10];
        names[5] = strings[11];
        names[0] = strings[12];
        names[9] = strings[13];
        names[7] = strings[14];
        names[3] = strings[15];
        names[12] = strings[16];
        // Two slots, matching the 0 and 1 that a getter or setter entry may name in its third
        // field.
        classes = new Class[constants[5]];
        classes[1] = String.class;
        classes[0] = double.class;
    }

    static {
        // Order matters: each step reads the arrays the previous one filled, and a failure here
        // makes Donate unusable.
        initIntConstants();
        initFileNames();
        initStrings();
        initLookupTable();
    }

    // Lazily linked call sites, one cell per site
    private static final class Linkage {
        /**
         * 24 cells: cell 1 caches the bootstrap handle and cells 0 and 2 to 23 each belong to one
         * helper.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(24);

        /**
         * A stored Linkage carries either a value or an error, and get reports whichever one it
         * carries.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int i, Object value, LinkageError error) {
            // compareAndSet from null lets only the first writer win; racing threads all return
            // the stored cell, even when their own attempt produced a different site or error.
            cells.compareAndSet(i, null, new Linkage(value, error));
            return cells.get(i);
        }

        Object get() {
            // A stored error is rethrown on every call, so a failed link is never retried.
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle method, Object... args) {
            try {
                // args are the lookup, the name and the expected MethodType, passed on as the
                // bootstrap arguments.
                Object made = method.invokeWithArguments(args);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                // The target must have exactly the expected type, because each helper calls it
                // with invokeExact.
                if (!(((CallSite) made).getTarget().type().equals(args[2]))) throw new WrongMethodTypeException();
                return made;
            } catch (Error error) {
                // Errors pass through unchanged; any other throwable, including the
                // ClassCastException for a null site, is wrapped in BootstrapMethodError.
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle method, Object... args) {
            try {
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(method.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException failure) {
            // A LinkageError cause is returned as it is; otherwise the checks below pick the error
            // matching the reflective exception, falling back to IncompatibleClassChangeError.
            if (failure.getCause() instanceof LinkageError) return (LinkageError) failure.getCause();
            LinkageError out = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) out = new IllegalAccessError(failure.getMessage());
            if (failure instanceof NoSuchMethodException) out = new NoSuchMethodError(failure.getMessage());
            if (failure instanceof NoSuchFieldException) out = new NoSuchFieldError(failure.getMessage());
            // The cause becomes the original cause when there is one, else the exception itself.
            out.initCause(failure.getCause() == null ? failure : failure.getCause());
            return out;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable throwable) throws T {
            // The cast to T is erased, so any throwable, checked or not, leaves unwrapped; the
            // RuntimeException return type only lets callers write throw so the compiler sees the
            // branch end.
            throw (T) throwable;
        }
    }

    private static MethodHandle bootstrapHandle() {
        // The handle is resolved once and cached in cell 1; lookup failures are converted through
        // Linkage.failure and stored, so every helper linking afterwards sees the same error.
        Linkage result = Linkage.cells.get(1);
        if (result == null) {
            try {
                result = Linkage.keep(1, MethodHandles.lookup().findStatic(Donate.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException failure) {
                result = Linkage.keep(1, null, Linkage.failure(failure));
            } catch (LinkageError failure) {
                result = Linkage.keep(1, null, failure);
            }
        }
        return (MethodHandle) result.get();
    }

    private static MethodType bootstrapType() {
        // The (Lookup, String, MethodType) to CallSite shape is both bootstrap's signature and the
        // argument list that Linkage.site passes.
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
    }

    /**
     * Each of these factories fixes the exact signature one helper's target must have;
     * Linkage.site compares the linked target against it.
     */
    private static MethodType canEqualType() {
        return MethodType.methodType(boolean.class,Donate.class, Object.class);
    }

    private static MethodType compareAmountsType() {
        return MethodType.methodType(int.class,double.class, double.class);
    }

    private static MethodType amountType() {
        return MethodType.methodType(double.class,Donate.class);
    }

    private static MethodType usernameType() {
        return MethodType.methodType(String.class,Donate.class);
    }

    private static MethodType equalObjectsType() {
        return MethodType.methodType(boolean.class,Object.class, Object.class);
    }

    private static MethodType formatType() {
        return MethodType.methodType(String.class,double.class);
    }

    private static MethodType builderType() {
        return MethodType.methodType(String.class,StringBuilder.class);
    }

    private static MethodType appendStringType() {
        return MethodType.methodType(StringBuilder.class,StringBuilder.class, String.class);
    }

    private static MethodType appendAmountType() {
        return MethodType.methodType(StringBuilder.class,StringBuilder.class, double.class);
    }

    private static MethodType amountBitsType() {
        return MethodType.methodType(long.class,double.class);
    }

    private static MethodType hashOfType() {
        return MethodType.methodType(int.class,Object.class);
    }

    private static boolean canEqualOf(Donate a, Object b) {
        // Each helper below follows this pattern: read its cell, link through bootstrapHandle on
        // the first call, store either the site or the LinkageError, then invoke the target.
        Linkage result = Linkage.cells.get(0);
        if (result == null) {
            try {
                result = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", canEqualType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(0, null, failure);
            }
        }
        try {
            // The boolean cast and the argument types form the invocation's signature, which
            // invokeExact requires to match canEqualType exactly.
            return (boolean) ((CallSite) result.get()).getTarget().invokeExact(a, b);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static int compareAmounts(double a, double b) {
        // Uses (double, double) to int; equals treats only a 0 result as equal amounts.
        Linkage result = Linkage.cells.get(2);
        if (result == null) {
            try {
                result = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", compareAmountsType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(2, null, failure);
            }
        }
        try {
            return (int) ((CallSite) result.get()).getTarget().invokeExact(a, b);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static double amountOf(Donate a) {
        // Shares amountType with cells 4, 9, 10, 18 and 20, but each cell links and caches its own
        // site.
        Linkage result = Linkage.cells.get(3);
        if (result == null) {
            try {
                result = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(3, null, failure);
            }
        }
        try {
            return (double) ((CallSite) result.get()).getTarget().invokeExact(a);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static double otherAmount(Donate other) {
        // Reads the other object's amount through cell 4, separate from this object's in cell 3.
        Linkage result = Linkage.cells.get(4);
        if (result == null) {
            try {
                result = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(4, null, failure);
            }
        }
        try {
            return (double) ((CallSite) result.get()).getTarget().invokeExact(other);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String usernameOf(Donate a) {
        // The result may be null, which equals checks with isNull before comparing.
        Linkage result = Linkage.cells.get(5);
        if (result == null) {
            try {
                result = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", usernameType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(5, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(a);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String otherUsername(Donate other) {
        Linkage result = Linkage.cells.get(6);
        if (result == null) {
            try {
                result = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", usernameType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(6, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(other);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static boolean equalObjects(Object a, Object b) {
        // Called only after this username has proved non-null; the other value may still be null.
        Linkage result = Linkage.cells.get(7);
        if (result == null) {
            try {
                result = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", equalObjectsType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(7, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) result.get()).getTarget().invokeExact(a, b);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String formatAmount(double amount) {
        // Takes the double produced by cell 9 and returns the String that getFormattedAmount hands
        // back.
        Linkage result = Linkage.cells.get(8);
        if (result == null) {
            try {
                result = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", formatType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(8, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(amount);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static double amountForFormat(Donate self) {
        // Only getFormattedAmount uses cell 9.
        Linkage result = Linkage.cells.get(9);
        if (result == null) {
            try {
                result = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(9, null, failure);
            }
        }
        try {
            return (double) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static double amountForGetter(Donate self) {
        Linkage result = Linkage.cells.get(10);
        if (result == null) {
            try {
                result = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(10, null, failure);
            }
        }
        try {
            return (double) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String builderToString(StringBuilder sb) {
        // The last step of toString, turning the finished builder into the returned String.
        Linkage result = Linkage.cells.get(11);
        if (result == null) {
            try {
                result = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", builderType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(11, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(sb);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static StringBuilder appendString(StringBuilder sb, String value) {
        // Receives strings[2] as the final value placed on the builder.
        Linkage result = Linkage.cells.get(12);
        if (result == null) {
            try {
                result = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(12, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(sb, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static StringBuilder appendAmount(StringBuilder sb, double value) {
        // The only builder step that takes a double, matching appendAmountType.
        Linkage result = Linkage.cells.get(13);
        if (result == null) {
            try {
                result = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendAmountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(13, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(sb, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static StringBuilder appendLabel(StringBuilder sb, String value) {
        // Receives strings[1], between the username and the amount.
        Linkage result = Linkage.cells.get(14);
        if (result == null) {
            try {
                result = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(14, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(sb, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static StringBuilder appendSeparator(StringBuilder sb, String value) {
        // Receives the username, which may be null.
        Linkage result = Linkage.cells.get(15);
        if (result == null) {
            try {
                result = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(15, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(sb, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static StringBuilder appendPrefix(StringBuilder sb, String value) {
        // Called first in toString, on the fresh builder, with strings[0].
        Linkage result = Linkage.cells.get(16);
        if (result == null) {
            try {
                result = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(16, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(sb, value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String usernameForToString(Donate self) {
        // Cell 17 is used only by toString.
        Linkage result = Linkage.cells.get(17);
        if (result == null) {
            try {
                result = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", usernameType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(17, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static double amountForString(Donate self) {
        // Supplies the double that cell 13 receives.
        Linkage result = Linkage.cells.get(18);
        if (result == null) {
            try {
                result = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(18, null, failure);
            }
        }
        try {
            return (double) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static long amountBits(double amount) {
        // Its long result feeds the fold in hashCode.
        Linkage result = Linkage.cells.get(19);
        if (result == null) {
            try {
                result = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountBitsType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(19, null, failure);
            }
        }
        try {
            return (long) ((CallSite) result.get()).getTarget().invokeExact(amount);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static double amountForHash(Donate self) {
        // Cell 20 is used only by hashCode.
        Linkage result = Linkage.cells.get(20);
        if (result == null) {
            try {
                result = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", amountType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(20, null, failure);
            }
        }
        try {
            return (double) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String usernameForHashCode(Donate self) {
        // A null result adds the fixed 43 in hashCode instead of calling hashOf.
        Linkage result = Linkage.cells.get(21);
        if (result == null) {
            try {
                result = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", usernameType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(21, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static int hashOf(Object value) {
        // Called only with a non-null username.
        Linkage result = Linkage.cells.get(22);
        if (result == null) {
            try {
                result = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hashOfType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(22, null, failure);
            }
        }
        try {
            return (int) ((CallSite) result.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }
    private static String usernameOfGetter(Donate self) {
        // Last cell, 23, backing getUsername.
        Linkage result = Linkage.cells.get(23);
        if (result == null) {
            try {
                result = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", usernameType()), null);
            } catch (LinkageError failure) {
                result = Linkage.keep(23, null, failure);
            }
        }
        try {
            return (String) ((CallSite) result.get()).getTarget().invokeExact(self);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

}
