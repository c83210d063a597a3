/*
 * Holds one shop product's data (name, numeric id, category, three prices, a discount expiry date,
 * a command list and an ItemStack), set once by the constructor and read through getters. equals
 * and hashCode both walk all nine fields in the same order, so products with equal fields behave
 * as one key in hash-based collections. toString interleaves field values with label strings built
 * at class load: the first static block cuts a piece list out of the source file name, and the
 * second turns pairs of pieces into text with one of four helper routines and then drops the list.
 * The small boolean helpers at the bottom wrap plain comparison operators used by equals and
 * hashCode.
 */
package net.tallemex.plugin.product;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.product.category.Category;

import org.bukkit.inventory.ItemStack;

/**
 * Entity class for products.
 */
public class Product {
    /**
     * Every field is final and assigned only in the constructor, but commands and itemStack keep
     * the references the caller passed, so later changes made through those references show up in
     * getters, equals and hashCode.
     */
    private final String name;
    private final int id;
    private final Category category;
    private final double price;
    private final double discountedPrice;
    private final double storeDiscountedPrice;
    /**
     * May be null; equals treats two null dates as equal, and hashCode adds 43 for a null date.
     */
    private final LocalDate discountExpiryDate;
    private final List<String> commands;
    private final ItemStack itemStack;

    // Encrypted string pieces and their keys are taken from the source file name.
    private static String[] pieces;
    static {
        // Frame 0 of a fresh exception's stack trace is this static initializer itself, so
        // getFileName yields the source file name recorded in the class, and the pieces are cut
        // from that name.
        String stack = new Exception().getStackTrace()[0].getFileName();
        pieces = stack.substring(stack.indexOf("") + 1, stack.lastIndexOf(""))
                .split("");
    }

    // Decrypted string table; the first ten entries are the toString labels.
    private static final String[] decoded = new String[39];
    static {
        // This block must stay below the one that fills pieces, because Java runs static
        // initializers in textual order. Entry k reads pieces[2k] as encoded text and pieces[2k+1]
        // as its key; for example, decoded[3] comes from pieces[6] and pieces[7]. The routine
        // chosen for an entry has to match how its piece was produced. Otherwise the cipher
        // helpers return null, which toString then prints as "null".
        decoded[0] = decryptXor(pieces[0], pieces[1]);
        decoded[1] = decryptDes(pieces[2], pieces[3]);
        decoded[2] = decryptAes(pieces[4], pieces[5]);
        decoded[3] = decryptAes(pieces[6], pieces[7]);
        decoded[4] = decryptAes(pieces[8], pieces[9]);
        decoded[5] = decryptAes(pieces[10], pieces[11]);
        decoded[6] = decryptDefault(pieces[12], pieces[13]);
        decoded[7] = decryptAes(pieces[14], pieces[15]);
        decoded[8] = decryptXor(pieces[16], pieces[17]);
        decoded[9] = decryptDefault(pieces[18], pieces[19]);
        decoded[10] = decryptAes(pieces[20], pieces[21]);
        decoded[11] = decryptDefault(pieces[22], pieces[23]);
        decoded[12] = decryptAes("", "");
        decoded[13] = decryptDefault("", "");
        decoded[14] = decryptDefault("", "");
        decoded[15] = decryptDefault("", "");
        decoded[16] = decryptAes("", "");
        decoded[17] = decryptDes("", "");
        decoded[18] = decryptXor("", "");
        decoded[19] = decryptDefault("", "");
        decoded[20] = decryptXor("", "");
        decoded[21] = decryptDefault("", "");
        decoded[22] = decryptDefault("", "");
        decoded[23] = decryptAes("", "");
        decoded[24] = decryptAes("", "");
        decoded[25] = decryptAes("", "");
        decoded[26] = decryptDes("", "");
        decoded[27] = decryptDes("", "");
        decoded[28] = decryptDefault("", "");
        decoded[29] = decryptXor("", "");
        decoded[30] = decryptAes("", "");
        decoded[31] = decryptDefault("", "");
        decoded[32] = decryptAes("", "");
        decoded[33] = decryptXor("", "");
        decoded[34] = decryptXor("", "");
        decoded[35] = decryptAes("", "");
        decoded[36] = decryptDes("", "");
        decoded[37] = decryptDes("", "");
        decoded[38] = decryptXor("", "");
        // Dropping the reference after the last decode leaves only the finished strings in
        // decoded, and it lets the split array be garbage-collected.
        pieces = null;
    }


    /**
     * Constructor.
     * @param name Name
     * @param id ID
     * @param category {@link Category}
     * @param price Price
     * @param discountedPrice Discounted price
     * @param storeDiscountedPrice Store discounted price
     * @param discountExpiryDate Expiry date of the discount
     */
    public Product(
            String name,
            int id,
            Category category,
            double price,
            double discountedPrice,
            double storeDiscountedPrice,
            LocalDate discountExpiryDate,
            List<String> commands,
            ItemStack itemStack
    )
    {
        // No argument is checked, so null objects and any double values, including NaN, are stored
        // as given; equals, hashCode and toString all tolerate null fields.
        this.name = name;
        this.id = id;
        this.category = category;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.storeDiscountedPrice = storeDiscountedPrice;
        this.discountExpiryDate = discountExpiryDate;
        this.commands = commands;
        this.itemStack = itemStack;
    }

    /**
     * Gets name.
     * @return Name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets id.
     * @return ID
     */
    public int getId() {
        return this.id;
    }

    /**
     * Gets discountedPrice.
     * @return Discounted price of the product
     */
    public double getDiscountedPrice() {
        return this.discountedPrice;
    }

    /**
     * Gets commands.
     * @return List of the commands of the product
     */
    public List<String> getCommands() {
        // Returns the same list reference the constructor received. If that list is mutable,
        // changes through it alter this product's equality and hash.
        return this.commands;
    }

    /**
     * Gets price.
     * @return Price of the product
     */
    public double getPrice() {
        return price;
    }

    /**
     * Gets ItemStack.
     * @return ItemStack of the product
     */
    public ItemStack getItemStack() {
        // Returns the stored ItemStack itself rather than a clone, so changes to it affect this
        // product.
        return this.itemStack;
    }

    /**
     * Gets category.
     * @return Category of the product
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Gets discountExpiryDate.
     * @return Discount expiry date of the product
     */
    public LocalDate getDiscountExpiryDate() {
        return this.discountExpiryDate;
    }

    public double getStoreDiscountedPrice() {
        return this.storeDiscountedPrice;
    }

    /**
     * equals calls that.canEqual(this), so a subclass that overrides this to reject plain Products
     * makes equality fail in both directions, which keeps equals symmetric across subclasses.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Product;
    }

    @Override
    public boolean equals(Object o) {
        // An identical reference returns true at once. A null argument fails the instanceof test
        // and returns false before any cast.
        if (isSame(o, this)) {
            return true;
        } else if (isZero(o instanceof Product ? 1 : 0)) {
            return false;
        } else {
            Product that = (Product) o;
            if (isZero(that.canEqual(this) ? 1 : 0)) {
                return false;
            } else if (intNotEquals(this.getId(), that.getId())) {
                return false;
            } else if (isNonZero(Double.compare(this.getPrice(), that.getPrice()))) {
                return false;
            } else if (isNonZero(Double.compare(this.getDiscountedPrice(), that.getDiscountedPrice()))) {
                return false;
            } else if (isNonZero(Double.compare(this.getStoreDiscountedPrice(), that.getStoreDiscountedPrice()))) {
                return false;
            } else {
                // The labeled blocks l1 to l5 check name, category, expiry date, commands and
                // itemStack in turn. A field matches when both sides are null or when this side's
                // equals returns true. Any mismatch breaks out of its block and skips every later
                // check, landing on return false. Only a product that passes all five checks
                // reaches return true.
                Object this$name = this.getName();
                Object other$name = that.getName();
                l1: {
                    if (isNull(this$name)) {
                        if (isNotNull(other$name)) {
                            break l1;
                        }
                    } else if (isZero(this$name.equals(other$name) ? 1 : 0)) {
                        break l1;
                    }

                    Object this$category = this.getCategory();
                    Object other$category = that.getCategory();
                    l2: {
                        if (isNull(this$category)) {
                            if (isNotNull(other$category)) {
                                break l2;
                            }
                        } else if (isZero(this$category.equals(other$category) ? 1 : 0)) {
                            break l2;
                        }

                        Object this$discountExpiryDate = this.getDiscountExpiryDate();
                        Object other$discountExpiryDate = that.getDiscountExpiryDate();
                        l3: {
                            if (isNull(this$discountExpiryDate)) {
                                if (isNotNull(other$discountExpiryDate)) {
                                    break l3;
                                }
                            } else if (isZero(this$discountExpiryDate.equals(other$discountExpiryDate) ? 1 : 0)) {
                                break l3;
                            }

                            Object this$commands = this.getCommands();
                            Object other$commands = that.getCommands();
                            l4: {
                                if (isNull(this$commands)) {
                                    if (isNotNull(other$commands)) {
                                        break l4;
                                    }
                                } else if (isZero(this$commands.equals(other$commands) ? 1 : 0)) {
                                    break l4;
                                }

                                Object this$itemStack = this.getItemStack();
                                Object other$itemStack = that.getItemStack();
                                l5: {
                                    if (isNull(this$itemStack)) {
                                        if (isNotNull(other$itemStack)) {
                                            break l5;
                                        }
                                    } else if (isZero(this$itemStack.equals(other$itemStack) ? 1 : 0)) {
                                        break l5;
                                    }

                                    return true;
                                }
                            }
                        }
                    }
                }

                // Every break from l1 to l5 ends up here.
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // The accumulator starts at 1, and each field updates it as result * 59 + fieldHash, in
        // the same order that equals compares fields, so equal products give equal hashes. For
        // example, id 5 turns the first step into 1 * 59 + 5 = 64. Int overflow simply wraps,
        // which is harmless for hashing.
        int[] array = new int[1];
        int prime = 59;
        array[0] = 1;
        array[0] = array[0] * prime + this.getId();
        long hash;
        long hash1;
        long hash2;
        hash = Double.doubleToLongBits(this.getPrice());
        // XOR-ing the high and low halves of the 64-bit pattern folds it into an int. A price of
        // 0.0 has all bits zero and adds nothing, so after id 5 the value becomes 64 * 59 = 3776.
        // A price of -0.0 has a different bit pattern and gives a different hash.
        array[0] = array[0] * prime + (int) (hash >>> 32 ^ hash);
        hash1 = Double.doubleToLongBits(this.getDiscountedPrice());
        array[0] = array[0] * prime + (int) (hash1 >>> 32 ^ hash1);
        hash2 = Double.doubleToLongBits(this.getStoreDiscountedPrice());
        array[0] = array[0] * prime + (int) (hash2 >>> 32 ^ hash2);
        Object $name = this.getName();
        // Each null object field adds the constant 43 instead of calling hashCode, which avoids a
        // NullPointerException.
        array[0] = array[0] * prime + (isNull($name) ? 43 : $name.hashCode());
        Object $category = this.getCategory();
        array[0] = array[0] * prime + (isNull($category) ? 43 : $category.hashCode());
        Object $discountExpiryDate = this.getDiscountExpiryDate();
        array[0] = array[0] * prime + (isNull($discountExpiryDate) ? 43 : $discountExpiryDate.hashCode());
        Object $commands = this.getCommands();
        array[0] = array[0] * prime + (isNull($commands) ? 43 : $commands.hashCode());
        Object $itemStack = this.getItemStack();
        array[0] = array[0] * prime + (isNull($itemStack) ? 43 : $itemStack.hashCode());
        return array[0];
    }

    @Override
    public String toString() {
        // Output alternates label and value: label 0, name, label 1, id, and so on up to label 8,
        // itemStack, then label 9. StringBuilder.append writes "null" for a null field or a null
        // label.
        return new StringBuilder()
                .append(decoded[0]).append(this.getName())
                .append(decoded[1]).append(this.getId())
                .append(decoded[2]).append(this.getCategory())
                .append(decoded[3]).append(this.getPrice())
                .append(decoded[4]).append(this.getDiscountedPrice())
                .append(decoded[5]).append(this.getStoreDiscountedPrice())
                .append(decoded[6]).append(this.getDiscountExpiryDate())
                .append(decoded[7]).append(this.getCommands())
                .append(decoded[8]).append(this.getItemStack())
                .append(decoded[9])
                .toString();
    }

    /**
     * The key is the digest of the key string, made with the digest algorithm named in
     * getInstance. Cipher "AES" uses the provider's default mode and padding, and encoded must be
     * Base64 ciphertext. Any failure, whether bad Base64, a wrong key or an unknown algorithm, is
     * printed and turned into null instead of breaking class initialization.
     */
    private static String decryptAes(String encoded, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] plain = cipher.doFinal(decoded);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works the same way as decryptAes, except that the key algorithm and the cipher
     * transformation come from their own getInstance arguments. It also returns null on any
     * failure.
     */
    private static String decryptDefault(String encoded, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] plain = cipher.doFinal(decoded);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The input is Base64-decoded and read as UTF-8, and each char is XOR-ed with key[i %
     * key.length]; with a three-char key, the fourth char reuses key[0]. There is no try/catch
     * here, so a Base64 error, or an empty key with non-empty text (modulo by zero), escapes from
     * the static initializer as ExceptionInInitializerError.
     */
    private static String decryptXor(String encoded, String key) {
        String obfuscated = new String(
                Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        );

        StringBuilder result = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int idx = 0;

        for (char c : obfuscated.toCharArray()) {
            result.append((char) (c ^ keyChars[idx % keyChars.length]));
            idx++;
        }

        return String.valueOf(result);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] hash = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES takes an 8-byte key, so only the first eight digest bytes are kept. Cipher "DES"
            // uses the provider's default mode and padding, and any failure returns null as in the
            // other cipher helpers.
            byte[] keyBytes = Arrays.copyOf(hash, 8);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] plain = cipher.doFinal(decoded);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * equals calls this as isZero(flag ? 1 : 0), which is true exactly when flag is false.
     */
    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean intNotEquals(int a, int b) {
        return a != b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

}
