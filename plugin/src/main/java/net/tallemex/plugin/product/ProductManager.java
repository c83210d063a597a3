/*
 * Keeps Product objects in a concurrent map keyed by Integer, with methods to add, remove, look
 * up, list, filter by Category and price a product. Every map, stream, date and Product or
 * Category operation runs through a small private static wrapper, which invokes a method handle
 * cached in a numbered Linkage cell. The first use of a cell runs a static bootstrap method of the
 * (Lookup, String, MethodType)CallSite shape. That method builds the handle from a text spec in
 * bootstrapSpecs. The static initialiser fills the tables in a fixed order: the int index table,
 * an encoded table cut from the class's source file name, the decrypted decodedStrings, then
 * bootstrapSpecs, so no wrapper works until class initialisation has completed.
 */
package net.tallemex.plugin.product;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.product.category.Category;

public class ProductManager {

    /**
     * Only the linked handles of type (ProductManager)Map reach this field; no shown method names
     * it directly. Being a ConcurrentHashMap, it takes concurrent calls and refuses null keys and
     * values.
     */
    private final Map<Integer, Product> productMap = new ConcurrentHashMap<>();

    public void addProduct(Product product) {
        // Java evaluates the arguments left to right, so on the first call cells 2, 4, 3 and 0 are
        // linked in that order. The int from the Product handle is boxed by the (int)Integer
        // handle before the (Map,Object,Object)Object handle receives map, key and product.
        putProduct(productMapForAdd(this), boxInt(productId(product)), product);
    }

    public void removeProduct(Product product) {
        // The id goes to the (ProductManager,int)void handle in cell 15, which has the same shape
        // as an instance method of this class taking an int.
        removeEntry(this, productIdForRemove(product));
    }

    public void removeProduct(int productId) {
        // Removal uses its own cells (6, 7 and 5), separate from the ones addProduct and
        // getProduct use, even where the signatures match.
        mapRemove(productMapForRemove(this), boxIntForRemove(productId));
    }

    public Product getProduct(int productId) {
        // The (Map,Object)Object handle in cell 12 yields an Object that is cast to Product. A
        // null result passes the cast unchanged, and a non-Product value throws
        // ClassCastException.
        return (Product) mapGet(productMapForGet(this), boxIntForGet(productId));
    }

    public Collection<Product> getProducts() {
        // Returns whatever Collection the (Map)Collection handle in cell 10 yields for the map;
        // nothing here copies it.
        return mapValues(productMapForGetProducts(this));
    }

    public Collection<Product> getProducts(Category category) {
        // The stream is built from the map through three linked steps: map, then Collection, then
        // Stream (cells 21, 20 and 19).
        Stream<Product> stream = streamOf(mapValuesForFilter(productMapForFilter(this)));

        // The lambda calls the Category handle on the argument again for each product, not once
        // per call, and keeps a product only when both int ids are equal. The collector from cell
        // 25 turns the filtered stream into the Object that is cast to Collection.
        return (Collection) collectForFilter(filterForGetProducts(stream, p -> isEqual(categoryIdForFilter(productCategoryForFilter(p)), categoryIdForFilterArg(category))),
                collectorForFilter());
    }

    public double getDiscountedPrice(Product product) {
        // A one-element array holds the flag so that the long boolean expression can be written
        // into it.
        boolean[] discountNeeded = new boolean[1];

        // The !isZero(x ? 1 : 0) and isNonZero(x ? 1 : 0) forms each reduce to x, so the flag
        // means: price > 0 and (formatted date equals decodedStrings[1], or the date is before the
        // value from cell 33). Because && and || short-circuit, a price of 0 or below skips date
        // formatting, and a text match skips cells 31–33.
        discountNeeded[0] = isPositive(compareDouble(productPriceForDiscount(product), 0.0)) &&
                (!isZero(sameText(formatDate(formatter(decodedStrings[0]), productDateForDiscount(product)), decodedStrings[1]) ? 1 : 0) ||
                        isNonZero(isBefore(productDateForToday(product), today()) ? 1 : 0));

        // The price is read again here through a different cell (34), not reused from the flag
        // computation. Both conditions must hold for cell 35's value to be returned.
        if (isZero(compareDouble(productPriceForDiscountCheck(product), 0.0)) && isNonZero(discountNeeded[0] ? 1 : 0)) {
            return productPriceForDiscountA(product);
        } else if (isPositive(compareDouble(productPriceForDiscountB(product), 0.0))) {
            // With a positive price, for example 9.5, compareDouble returns 1 and the result is
            // the double from the Product handle in cell 37.
            return productPriceForDiscountC(product);
        } else {
            // Reached for a zero price without the flag, for negative prices and for NaN. For NaN,
            // compareDouble gives -1, so both earlier tests fail.
            return productPriceForDiscountD(product);
        }
    }

    public void clear() {
        // Both the map lookup (cell 9) and the (Map)void handle (cell 8) are linked on the first
        // call only.
        mapClear(productMapForClear(this));
    }

    private static int compareDouble(double a, double b) {
        // NaN in either argument makes both tests false and yields -1. Since -0.0 == 0.0 holds,
        // negative zero compares as 0.
        return a > b ? 1 : a == b ? 0 : -1;
    }

    private static boolean lessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean lessThan(int a, int b) {
        // Serves as the loop bound test in decryptXor.
        return a < b;
    }

    // Base64-decodes the data and decrypts it with a key taken from the digest of the given key.
    private static String decryptAes(String data, String key) {
        try {
            // The digest output of the UTF-8 key bytes is used whole as the key material, so the
            // key length equals the digest length.
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as a bad padding or malformed Base64, is printed and turned into
            // null, which leaves the receiving decodedStrings slot null.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        try {
            // Arrays.copyOf fits the digest to the 8 bytes a DES key takes: a longer digest is
            // cut, a shorter one is padded with zero bytes.
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // As with the AES helper, errors are swallowed and null is returned, so a failed entry
            // only shows up later when its slot is used.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefault(String data, String key) {
        try {
            // Same flow as the AES and DES helpers, with the algorithm names from the literals
            // here and the digest used untrimmed.
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A failure yields null and a printed stack trace, not an exception.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data and XORs each character with the repeating key.
    private static String decryptXor(String data, String key) {
        // index and i advance together, one step per data char; index drives the key position and
        // i the loop.
        int index = 0;
        // The decoded bytes are read as UTF-8 text before XOR, so the XOR works on UTF-16 chars,
        // not on raw bytes. Malformed Base64 throws IllegalArgumentException, which this helper
        // does not catch, unlike the cipher helpers.
        String decodedBase64 = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();

        char[] keyChars = key.toCharArray();
        char[] dataChars = decodedBase64.toCharArray();

        int keyLength = keyChars.length;
        int dataLength = dataChars.length;

        int i = 0;
        while (lessThan(i, dataLength)) {
            int a = dataChars[i];
            // The key repeats by modulo. With a 3-char key, data char 4 uses keyChars[4 % 3] =
            // keyChars[1]. An empty key makes this throw ArithmeticException as soon as there is
            // at least one data char.
            int b = keyChars[index % keyLength];

            result.append((char) (a ^ b));
            index++;
            i++;
        }

        return String.valueOf(result);
    }

    /**
     * Holds the encoded table only during static initialisation; initDecodedStrings sets it to
     * null after reading it.
     */
    private static String[] encodedNames;

    /**
     * Every table index in the initialisers and in bootstrapCallSite goes through this array, so
     * changing an entry remaps which slot is read or written.
     */
    private static final int[] intConstants = new int[28];
    /**
     * Slots 0–2 are read directly: slot 0 is the pattern given to formatter(), slot 1 the text
     * compared in getDiscountedPrice, slot 2 the separator that splits each spec. Slots 3–26 are
     * copied into bootstrapSpecs.
     */
    private static final String[] decodedStrings = new String[27];
    /**
     * One spec per slot 0–23, each a text with fields split by decodedStrings[2]: owner class,
     * member name, descriptor or classRefs index, and a kind field whose length picks the lookup.
     */
    private static final String[] bootstrapSpecs = new String[24];

    private static void initIntConstants() {
        // Entries 0–5 and 25–27 map to themselves; the rest are permuted. For example,
        // intConstants[6] is 24, so decodedStrings[intConstants[6]] addresses slot 24.
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 24;
        intConstants[7] = 13;
        intConstants[8] = 20;
        intConstants[9] = 15;
        intConstants[10] = 6;
        intConstants[11] = 7;
        intConstants[12] = 14;
        intConstants[13] = 8;
        intConstants[14] = 9;
        intConstants[15] = 10;
        intConstants[16] = 12;
        intConstants[17] = 11;
        intConstants[18] = 17;
        intConstants[19] = 21;
        intConstants[20] = 18;
        intConstants[21] = 16;
        intConstants[22] = 23;
        intConstants[23] = 19;
        intConstants[24] = 22;
        intConstants[25] = 25;
        intConstants[26] = 26;
        intConstants[27] = 27;
    }

    private static void initDecodedStrings() {
        // Entries 0–13 of the encoded table are consumed in pairs of data and key. Across this
        // method each of the 27 decodedStrings slots is written exactly once.
        decodedStrings[intConstants[0]] = decryptXor(encodedNames[intConstants[0]], encodedNames[intConstants[1]]);
        decodedStrings[intConstants[1]] = decryptDes(encodedNames[intConstants[2]], encodedNames[intConstants[3]]);
        decodedStrings[intConstants[2]] = decryptDefault(encodedNames[intConstants[4]], encodedNames[intConstants[5]]);
        decodedStrings[intConstants[3]] = decryptXor(encodedNames[intConstants[10]], encodedNames[intConstants[11]]);
        decodedStrings[intConstants[4]] = decryptXor(encodedNames[intConstants[13]], encodedNames[intConstants[14]]);
        decodedStrings[intConstants[5]] = decryptDes(encodedNames[intConstants[15]], encodedNames[intConstants[17]]);
        decodedStrings[intConstants[10]] = decryptDes(encodedNames[intConstants[16]], encodedNames[intConstants[7]]);
        decodedStrings[intConstants[11]] = decryptDefault("", "");
        decodedStrings[intConstants[13]] = decryptXor("", "");
        decodedStrings[intConstants[14]] = decryptDefault("", "");
        decodedStrings[intConstants[15]] = decryptDes("", "");
        decodedStrings[intConstants[17]] = decryptDefault("", "");
        decodedStrings[intConstants[16]] = decryptDefault("", "");
        decodedStrings[intConstants[7]] = decryptXor("", "");
        decodedStrings[intConstants[12]] = decryptAes("", "");
        decodedStrings[intConstants[9]] = decryptAes("", "");
        decodedStrings[intConstants[21]] = decryptXor("", "");
        decodedStrings[intConstants[18]] = decryptDes("", "");
        decodedStrings[intConstants[20]] = decryptDes("", "");
        decodedStrings[intConstants[23]] = decryptDes("", "");
        decodedStrings[intConstants[8]] = decryptDefault("", "");
        decodedStrings[intConstants[19]] = decryptXor("", "");
        decodedStrings[intConstants[24]] = decryptAes("", "");
        decodedStrings[intConstants[22]] = decryptDes("", "");
        decodedStrings[intConstants[6]] = decryptDes("", "");
        decodedStrings[intConstants[25]] = decryptAes("", "");
        decodedStrings[intConstants[26]] = decryptDefault("", "");

        // Dropping the table means a second call to this method would throw NullPointerException
        // at its first line.
        encodedNames = null;
    }

    /**
     * A single slot; it is the only source of field types for the getter and setter lookups in
     * bootstrapCallSite.
     */
    private static final Class[] classRefs = new Class[1];

    private static void initBootstrapSpecs() {
        // Across these 24 assignments each bootstrapSpecs slot 0–23 is filled from one of
        // decodedStrings 3–26.
        bootstrapSpecs[intConstants[7]] = decodedStrings[intConstants[3]];
        bootstrapSpecs[intConstants[2]] = decodedStrings[intConstants[4]];
        bootstrapSpecs[intConstants[8]] = decodedStrings[intConstants[5]];
        bootstrapSpecs[intConstants[9]] = decodedStrings[intConstants[10]];
        bootstrapSpecs[intConstants[4]] = decodedStrings[intConstants[11]];
        bootstrapSpecs[intConstants[12]] = decodedStrings[intConstants[13]];
        bootstrapSpecs[intConstants[13]] = decodedStrings[intConstants[14]];
        bootstrapSpecs[intConstants[1]] = decodedStrings[intConstants[15]];
        bootstrapSpecs[intConstants[16]] = decodedStrings[intConstants[17]];
        bootstrapSpecs[intConstants[11]] = decodedStrings[intConstants[16]];
        bootstrapSpecs[intConstants[18]] = decodedStrings[intConstants[7]];
        bootstrapSpecs[intConstants[19]] = decodedStrings[intConstants[12]];
        bootstrapSpecs[intConstants[20]] = decodedStrings[intConstants[9]];
        bootstrapSpecs[intConstants[0]] = decodedStrings[intConstants[21]];
        bootstrapSpecs[intConstants[5]] = decodedStrings[intConstants[18]];
        bootstrapSpecs[intConstants[22]] = decodedStrings[intConstants[20]];
        bootstrapSpecs[intConstants[23]] = decodedStrings[intConstants[23]];
        bootstrapSpecs[intConstants[3]] = decodedStrings[intConstants[8]];
        bootstrapSpecs[intConstants[24]] = decodedStrings[intConstants[19]];
        bootstrapSpecs[intConstants[15]] = decodedStrings[intConstants[24]];
        bootstrapSpecs[intConstants[14]] = decodedStrings[intConstants[22]];
        bootstrapSpecs[intConstants[17]] = decodedStrings[intConstants[6]];
        bootstrapSpecs[intConstants[10]] = decodedStrings[intConstants[25]];
        bootstrapSpecs[intConstants[21]] = decodedStrings[intConstants[26]];

        // With Map.class at index 0, a getter on a Map-typed instance field has type (owner)Map,
        // the shape that productMapSignature requests.
        classRefs[intConstants[0]] = Map.class;
    }

    // Resolves the member described by the spec at the given index; a kind length up to 2 selects a method, larger ones a field accessor.
    private static CallSite bootstrapCallSite(MethodHandles.Lookup lookup, String name, MethodType type)
            throws IllegalAccessException, NoSuchMethodException {
        int flag;
        MethodHandle handle = null;

        try {
            // The name argument is parsed as the index into bootstrapSpecs. A name that is not a
            // number throws NumberFormatException, which the catch below turns into a null return.
            String[] parts = bootstrapSpecs[Integer.parseInt(name)].split(decodedStrings[intConstants[2]]);

            Class<?> owner = Class.forName(parts[intConstants[0]]);
            String memberName = parts[intConstants[1]];
            // Only the length of the fourth field matters, not its content. Kind lengths 0–1
            // resolve a static method, 3 an instance getter, 4 a static getter, 5 an instance
            // setter and 6 or more a static setter.
            flag = parts[intConstants[3]].length();

            if (lessOrEqual(flag, intConstants[2])) {
                // findVirtual puts the receiver in front of the descriptor's parameters. A
                // descriptor (I)V on ProductManager therefore yields (ProductManager,int)void, and
                // the result must match the wrapper's signature exactly, or Linkage.site rejects
                // it.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[intConstants[2]], ProductManager.class.getClassLoader());

                if (isEqual(flag, intConstants[2])) {
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For field kinds the third field is a number, not a descriptor. Only 0 is valid,
                // because classRefs has one slot.
                Class fieldType = classRefs[Integer.parseInt(parts[intConstants[2]])];

                if (isEqual(flag, intConstants[3])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (isEqual(flag, intConstants[4])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (isEqual(flag, intConstants[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }

            // The lookup comes from ProductManager itself, so its private members can be resolved
            // too.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including an unknown class or member, ends here as null. Linkage.site
            // then rejects the null result, which ends in a BootstrapMethodError.
            return null;
        }
    }

    static {
        // The order is required: the index table must exist before any other step, the encoded
        // table before decryption, and decryption before the specs are copied. The arrays are
        // declared above this block, and static initialisers run in source order, so they already
        // exist here.
        initIntConstants();
        initEncodedNames();
        initDecodedStrings();
        initBootstrapSpecs();
    }

    // The encoded table is cut out of the source file name recorded in the stack trace.
    private static void initEncodedNames() {
        // Frame 0 is this method, so this reads the source file name recorded for ProductManager.
        // getFileName returns null when that information is absent, and the NullPointerException
        // would then surface as ExceptionInInitializerError.
        String className = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // The part between the two markers is split into the entries that initDecodedStrings reads
        // by index.
        encodedNames = className.substring(className.indexOf("") + intConstants[1], className.lastIndexOf("")).split("");
    }

    private static Object putProduct(Map p0, Object p1, Object p2) {
        try {
            // invokeExact demands that the static argument types and the cast result type match
            // the linked target exactly. That is why the result is cast to Object and putSignature
            // returns this same shape. Any Throwable from linking or from the target is rethrown
            // unchanged through Linkage.pass.
            return (Object) Linkage.link(0, MethodHandles.lookup(), putSignature()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType putSignature() {
        // Linkage.site compares this type with the target's type at link time and throws
        // WrongMethodTypeException on any difference.
        return MethodType.methodType(Object.class, Map.class, Object.class, Object.class);
    }

    private static Map productMapForAdd(ProductManager p0) {
        try {
            // Cells 2, 6, 9, 11, 13 and 21 all request this shape, but each links and caches its
            // own call site.
            return (Map) Linkage.link(2, MethodHandles.lookup(), productMapSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType productMapSignature() {
        // The shape of an instance getter on ProductManager returning Map.
        return MethodType.methodType(Map.class, ProductManager.class);
    }

    private static Integer boxInt(int p0) {
        try {
            // The (Integer) cast keeps the call type at (int)Integer, which boxIntSignature also
            // returns.
            return (Integer) Linkage.link(3, MethodHandles.lookup(), boxIntSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType boxIntSignature() {
        return MethodType.methodType(Integer.class, int.class);
    }

    private static int productId(Product p0) {
        try {
            // Cells 4 and 16 request the same (Product)int shape and are linked separately.
            return (int) Linkage.link(4, MethodHandles.lookup(), productIdSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType productIdSignature() {
        return MethodType.methodType(int.class, Product.class);
    }

    private static Object mapRemove(Map p0, Object p1) {
        try {
            // Cells 5 and 12 share this (Map,Object)Object signature in separate cells.
            return (Object) Linkage.link(5, MethodHandles.lookup(), mapObjectSignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType mapObjectSignature() {
        return MethodType.methodType(Object.class, Map.class, Object.class);
    }

    private static Map productMapForRemove(ProductManager p0) {
        try {
            return (Map) Linkage.link(6, MethodHandles.lookup(), productMapSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Integer boxIntForRemove(int p0) {
        try {
            return (Integer) Linkage.link(7, MethodHandles.lookup(), boxIntSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void mapClear(Map p0) {
        try {
            // No cast is needed because the target returns void, which matches mapClearSignature.
            Linkage.link(8, MethodHandles.lookup(), mapClearSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType mapClearSignature() {
        return MethodType.methodType(void.class, Map.class);
    }

    private static Map productMapForClear(ProductManager p0) {
        try {
            return (Map) Linkage.link(9, MethodHandles.lookup(), productMapSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Collection mapValues(Map p0) {
        try {
            return (Collection) Linkage.link(10, MethodHandles.lookup(), mapValuesSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType mapValuesSignature() {
        return MethodType.methodType(Collection.class, Map.class);
    }

    private static Map productMapForGetProducts(ProductManager p0) {
        try {
            return (Map) Linkage.link(11, MethodHandles.lookup(), productMapSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Object mapGet(Map p0, Object p1) {
        try {
            return (Object) Linkage.link(12, MethodHandles.lookup(), mapObjectSignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Map productMapForGet(ProductManager p0) {
        try {
            return (Map) Linkage.link(13, MethodHandles.lookup(), productMapSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Integer boxIntForGet(int p0) {
        try {
            return (Integer) Linkage.link(14, MethodHandles.lookup(), boxIntSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void removeEntry(ProductManager p0, int p1) {
        try {
            // The int is passed as a primitive, so the call type stays (ProductManager,int)void,
            // with no boxing.
            Linkage.link(15, MethodHandles.lookup(), removeEntrySignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType removeEntrySignature() {
        return MethodType.methodType(void.class, ProductManager.class, int.class);
    }

    private static int productIdForRemove(Product p0) {
        try {
            return (int) Linkage.link(16, MethodHandles.lookup(), productIdSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Object collectForFilter(Stream p0, Collector p1) {
        try {
            // The collected result comes back as Object, which getProducts(Category) casts to
            // Collection.
            return (Object) Linkage.link(17, MethodHandles.lookup(), collectSignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType collectSignature() {
        return MethodType.methodType(Object.class, Stream.class, Collector.class);
    }

    private static Stream filterForGetProducts(Stream p0, Predicate<Product> p1) {
        try {
            // The raw Predicate cast keeps the call's second parameter type at Predicate, matching
            // filterSignature.
            return (Stream) Linkage.link(18, MethodHandles.lookup(), filterSignature()).getTarget().invokeExact(p0, (Predicate) p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType filterSignature() {
        return MethodType.methodType(Stream.class, Stream.class, Predicate.class);
    }

    private static Stream streamOf(Collection p0) {
        try {
            // Supplies the stream that getProducts(Category) then filters; it is linked once in
            // cell 19.
            return (Stream) Linkage.link(19, MethodHandles.lookup(), streamSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType streamSignature() {
        return MethodType.methodType(Stream.class, Collection.class);
    }

    private static Collection mapValuesForFilter(Map p0) {
        try {
            return (Collection) Linkage.link(20, MethodHandles.lookup(), mapValuesSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Map productMapForFilter(ProductManager p0) {
        try {
            return (Map) Linkage.link(21, MethodHandles.lookup(), productMapSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int categoryIdForFilter(Category p0) {
        try {
            // Cells 22 and 24 both resolve (Category)int handles; the filter compares their
            // results with ==.
            return (int) Linkage.link(22, MethodHandles.lookup(), categoryIdSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType categoryIdSignature() {
        return MethodType.methodType(int.class, Category.class);
    }

    private static Category productCategoryForFilter(Product p0) {
        try {
            return (Category) Linkage.link(23, MethodHandles.lookup(), productCategorySignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType productCategorySignature() {
        return MethodType.methodType(Category.class, Product.class);
    }

    private static int categoryIdForFilterArg(Category p0) {
        try {
            return (int) Linkage.link(24, MethodHandles.lookup(), categoryIdSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Collector collectorForFilter() {
        try {
            // A no-argument handle; each call invokes it again, so it may return a new Collector
            // each time.
            return (Collector) Linkage.link(25, MethodHandles.lookup(), collectorSignature()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType collectorSignature() {
        return MethodType.methodType(Collector.class);
    }

    private static double productPriceForDiscount(Product p0) {
        try {
            // Cells 26 and 34–38 all resolve (Product)double handles, one per call site in
            // getDiscountedPrice.
            return (double) Linkage.link(26, MethodHandles.lookup(), productPriceSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType productPriceSignature() {
        return MethodType.methodType(double.class, Product.class);
    }

    private static boolean sameText(String p0, Object p1) {
        try {
            // The boolean result feeds the text-match test in getDiscountedPrice.
            return (boolean) Linkage.link(27, MethodHandles.lookup(), sameTextSignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType sameTextSignature() {
        return MethodType.methodType(boolean.class, String.class, Object.class);
    }

    private static String formatDate(DateTimeFormatter p0, TemporalAccessor p1) {
        try {
            // Returns the text that sameText compares with decodedStrings[1].
            return (String) Linkage.link(28, MethodHandles.lookup(), formatDateSignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType formatDateSignature() {
        return MethodType.methodType(String.class, DateTimeFormatter.class, TemporalAccessor.class);
    }

    private static DateTimeFormatter formatter(String p0) {
        try {
            // Receives decodedStrings[0] as its only argument.
            return (DateTimeFormatter) Linkage.link(29, MethodHandles.lookup(), formatterSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType formatterSignature() {
        return MethodType.methodType(DateTimeFormatter.class, String.class);
    }

    private static LocalDate productDateForDiscount(Product p0) {
        try {
            return (LocalDate) Linkage.link(30, MethodHandles.lookup(), productDateSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType productDateSignature() {
        return MethodType.methodType(LocalDate.class, Product.class);
    }

    private static boolean isBefore(LocalDate p0, ChronoLocalDate p1) {
        try {
            // A LocalDate argument fits the ChronoLocalDate parameter because LocalDate implements
            // ChronoLocalDate.
            return (boolean) Linkage.link(31, MethodHandles.lookup(), isBeforeSignature()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType isBeforeSignature() {
        return MethodType.methodType(boolean.class, LocalDate.class, ChronoLocalDate.class);
    }

    private static LocalDate productDateForToday(Product p0) {
        try {
            return (LocalDate) Linkage.link(32, MethodHandles.lookup(), productDateSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static LocalDate today() {
        try {
            // A no-argument handle; each call invokes it again, so its result is not cached here.
            return (LocalDate) Linkage.link(33, MethodHandles.lookup(), todaySignature()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType todaySignature() {
        return MethodType.methodType(LocalDate.class);
    }

    private static double productPriceForDiscountCheck(Product p0) {
        try {
            return (double) Linkage.link(34, MethodHandles.lookup(), productPriceSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double productPriceForDiscountA(Product p0) {
        try {
            return (double) Linkage.link(35, MethodHandles.lookup(), productPriceSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double productPriceForDiscountB(Product p0) {
        try {
            return (double) Linkage.link(36, MethodHandles.lookup(), productPriceSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double productPriceForDiscountC(Product p0) {
        try {
            return (double) Linkage.link(37, MethodHandles.lookup(), productPriceSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static double productPriceForDiscountD(Product p0) {
        try {
            return (double) Linkage.link(38, MethodHandles.lookup(), productPriceSignature()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static final class Linkage {
        /**
         * 0x27 gives 39 cells. Cell 1 holds the bootstrap handle, and the wrappers use cells 0 and
         * 2–38, so a new wrapper needs a free index below 39.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(0x27);

        /**
         * value holds the CallSite or MethodHandle; error is set only when linking failed.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int i, Object value, LinkageError error) {
            // compareAndSet lets only the first Linkage stored in a cell stay there. Threads that
            // lose a race read and use the winner's entry, so every caller sees the same result.
            cells.compareAndSet(i, null, new Linkage(value, error));
            return cells.get(i);
        }

        Object get() {
            // A failure is cached, so every later use of that cell throws the same LinkageError
            // without retrying.
            if (error != null) throw error;
            return value;
        }

        // Returns the call site cached in the given cell, linking it through the bootstrap method on first use.
        static CallSite link(int cell, MethodHandles.Lookup lookup, MethodType type) {
            Linkage linkage = cells.get(cell);
            if (linkage == null) {
                try {
                    // The bootstrap receives the caller's lookup, a name and the requested type,
                    // which site later reads back as arguments[2].
                    linkage = keep(cell, site(bootstrapHandle(), lookup, "", type), null);
                } catch (LinkageError error) {
                    // Only LinkageError is caught, and site wraps every other non-Error throwable
                    // into BootstrapMethodError, which is a LinkageError, so such failures are
                    // cached too.
                    linkage = keep(cell, null, error);
                }
            }
            return (CallSite) linkage.get();
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                // A null result from the bootstrap fails this check and becomes a wrapped
                // ClassCastException.
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                // Checked throwables are wrapped so that link's LinkageError handler can cache
                // them.
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap must take at least two parameters and begin with Lookup. Its
                // result is then passed through an identity handle of the class given in
                // arguments[2], which converts it to that type.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A LinkageError already inside the reflective exception is returned as is. Otherwise
            // the error type is chosen by exception class, with IncompatibleClassChangeError as
            // the fallback.
            if (cause.getCause() instanceof LinkageError)
                return (LinkageError) cause.getCause();
            LinkageError result = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException)
                result = new IllegalAccessError(cause.getMessage());
            if (cause instanceof NoSuchMethodException)
                result = new NoSuchMethodError(cause.getMessage());
            if (cause instanceof NoSuchFieldException)
                result = new NoSuchFieldError(cause.getMessage());
            // The new error's cause is the inner cause when there is one, else the reflective
            // exception itself.
            result.initCause(cause.getCause() == null ? cause : cause.getCause());
            return result;
        }

        static <T extends Throwable> RuntimeException pass(Throwable cause) throws T {
            // T is inferred as an unchecked type at each call site, so checked exceptions pass
            // through undeclared. The RuntimeException return type lets callers write throw
            // pass(t), which never returns normally.
            throw (T) cause;
        }

        static MethodHandle bootstrapHandle() {
            // The bootstrap handle is cached in cell 1 by the same first-wins rule, so a failed
            // lookup fails every later link.
            Linkage linkage = cells.get(1);
            if (linkage == null) {
                try {
                    // This finds a static ProductManager method of the bootstrapSignature shape,
                    // the same shape bootstrapCallSite has.
                    linkage = keep(1, MethodHandles.lookup().findStatic(ProductManager.class, "", bootstrapSignature()), null);
                } catch (ReflectiveOperationException t) {
                    linkage = keep(1, null, failure(t));
                } catch (LinkageError error) {
                    linkage = keep(1, null, error);
                }
            }
            return (MethodHandle) linkage.get();
        }

        static MethodType bootstrapSignature() {
            // The three parameters match the arguments that link passes to site: lookup, name and
            // requested type.
            return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
        }
    }

}
