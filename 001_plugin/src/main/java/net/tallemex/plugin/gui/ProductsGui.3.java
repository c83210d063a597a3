package net.tallemex.plugin.gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.product.Product;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.xseries.XMaterial;

public class ProductsGui {
    private static String[] lIIIIIl;
    private static Class[] lIIIIlI;
    private static String[] lIIIlII;
    private static int[] lIIllII;

    // Resolves an invokedynamic call site from the encoded member table.
    private static CallSite lIlIllII(MethodHandles.Lookup lookup, String name, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        ConstantCallSite callSite;
        try {
            // Each row of lIIIIIl is split into parts. One part names the class, one names the
            // member, and one holds either a method descriptor or an index into lIIIIlI. The
            // length of a fourth part selects which kind of handle is looked up.
            String[] args = lIIIIIl[Integer.parseInt(name)].split(lIIIlII[lIIllII[23]]);
            Class<?> clazz = Class.forName(args[lIIllII[1]]);
            String methodName = args[lIIllII[0]];
            MethodHandle handle = null;
            int kind = args[lIIllII[3]].length();
            if (lIIIIllII(kind, lIIllII[2])) {
                MethodType mt = MethodType.fromMethodDescriptorString(args[lIIllII[2]], ProductsGui.class.getClassLoader());
                if (llllIIIl(kind, lIIllII[2])) {
                    handle = lookup.findVirtual(clazz, methodName, mt);
                } else {
                    handle = lookup.findStatic(clazz, methodName, mt);
                }
            } else {
                // Field handles take their type from lIIIIlI, so lIlIllll must have filled it
                // before any field site is linked.
                Class<?> fieldType = lIIIIlI[Integer.parseInt(args[lIIllII[2]])];
                if (llllIIIl(kind, lIIllII[3])) {
                    handle = lookup.findGetter(clazz, methodName, fieldType);
                } else if (llllIIIl(kind, lIIllII[4])) {
                    handle = lookup.findStaticGetter(clazz, methodName, fieldType);
                } else if (llllIIIl(kind, lIIllII[5])) {
                    handle = lookup.findSetter(clazz, methodName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(clazz, methodName, fieldType);
                }
            }

            callSite = new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return callSite;
    }

    private static boolean lllIllll(int value) {
        return value != 0;
    }

    private static boolean llllIIII(int value) {
        return value > 0;
    }

    public ProductsGui() {
    }

    /**
     * The Base64 text is decoded to UTF-8 characters first, so the XOR works on chars, not raw
     * bytes. Invalid Base64 throws here, because this method has no catch.
     */
    private static String lIllIIll(String input, String key) {
        String decodedString = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = lIIllII[1];
        char[] chars = decodedString.toCharArray();
        int length = chars.length;
        int index = lIIllII[1];

        // keyIndex moves in step with index, so the key repeats. With a 3-character key, position
        // 4 uses key character 4 % 3 = 1.
        while (lIIIlIIII(index, length)) {
            int c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }

        return String.valueOf(result);
    }

    private static String lIllllII(String input, String key) {
        try {
            // The key is the MD5 digest of the key text, which always gives 16 bytes whatever the
            // key's length.
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            // With no mode or padding named, the provider's default transformation for Blowfish
            // applies.
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(lIIllII[2], skeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean lIIIIIIlI(int value, int other) {
        return value != other;
    }

    /**
     * This copies entries of lIIIlII into lIIIIIl in a shuffled order given by lIIllII. It must
     * run after lIIIlII and lIIllII are filled and before any call site is linked, since lIlIllII
     * reads lIIIIIl.
     */
    private static void lIlIllll() {
        lIIIIIl = new String[lIIllII[24]];
        lIIIIIl[lIIllII[25]] = lIIIlII[lIIllII[26]];
        lIIIIIl[lIIllII[14]] = lIIIlII[lIIllII[27]];
        lIIIIIl[lIIllII[28]] = lIIIlII[lIIllII[29]];
        lIIIIIl[lIIllII[30]] = lIIIlII[lIIllII[31]];
        lIIIIIl[lIIllII[32]] = lIIIlII[lIIllII[33]];
        lIIIIIl[lIIllII[34]] = lIIIlII[lIIllII[35]];
        lIIIIIl[lIIllII[36]] = lIIIlII[lIIllII[37]];
        lIIIIIl[lIIllII[38]] = lIIIlII[lIIllII[39]];
        lIIIIIl[lIIllII[40]] = lIIIlII[lIIllII[41]];
        lIIIIIl[lIIllII[42]] = lIIIlII[lIIllII[25]];
        lIIIIIl[lIIllII[11]] = lIIIlII[lIIllII[43]];
        lIIIIIl[lIIllII[15]] = lIIIlII[lIIllII[44]];
        lIIIIIl[lIIllII[23]] = lIIIlII[lIIllII[32]];
        lIIIIIl[lIIllII[45]] = lIIIlII[lIIllII[46]];
        lIIIIIl[lIIllII[47]] = lIIIlII[lIIllII[48]];
        lIIIIIl[lIIllII[49]] = lIIIlII[lIIllII[50]];
        lIIIIIl[lIIllII[51]] = lIIIlII[lIIllII[45]];
        lIIIIIl[lIIllII[52]] = lIIIlII[lIIllII[52]];
        lIIIIIl[lIIllII[53]] = lIIIlII[lIIllII[54]];
        lIIIIIl[lIIllII[5]] = lIIIlII[lIIllII[55]];
        lIIIIIl[lIIllII[54]] = lIIIlII[lIIllII[56]];
        lIIIIIl[lIIllII[57]] = lIIIlII[lIIllII[58]];
        lIIIIIl[lIIllII[7]] = lIIIlII[lIIllII[59]];
        lIIIIIl[lIIllII[59]] = lIIIlII[lIIllII[60]];
        lIIIIIl[lIIllII[12]] = lIIIlII[lIIllII[61]];
        lIIIIIl[lIIllII[62]] = lIIIlII[lIIllII[63]];
        lIIIIIl[lIIllII[64]] = lIIIlII[lIIllII[65]];
        lIIIIIl[lIIllII[66]] = lIIIlII[lIIllII[67]];
        lIIIIIl[lIIllII[68]] = lIIIlII[lIIllII[69]];
        lIIIIIl[lIIllII[70]] = lIIIlII[lIIllII[70]];
        lIIIIIl[lIIllII[71]] = lIIIlII[lIIllII[34]];
        lIIIIIl[lIIllII[72]] = lIIIlII[lIIllII[73]];
        lIIIIIl[lIIllII[74]] = lIIIlII[lIIllII[36]];
        lIIIIIl[lIIllII[56]] = lIIIlII[lIIllII[75]];
        lIIIIIl[lIIllII[76]] = lIIIlII[lIIllII[57]];
        lIIIIIl[lIIllII[77]] = lIIIlII[lIIllII[78]];
        lIIIIIl[lIIllII[0]] = lIIIlII[lIIllII[79]];
        lIIIIIl[lIIllII[75]] = lIIIlII[lIIllII[80]];
        lIIIIIl[lIIllII[81]] = lIIIlII[lIIllII[82]];
        lIIIIIl[lIIllII[29]] = lIIIlII[lIIllII[83]];
        lIIIIIl[lIIllII[4]] = lIIIlII[lIIllII[84]];
        lIIIIIl[lIIllII[58]] = lIIIlII[lIIllII[68]];
        lIIIIIl[lIIllII[85]] = lIIIlII[lIIllII[86]];
        lIIIIIl[lIIllII[87]] = lIIIlII[lIIllII[51]];
        lIIIIIl[lIIllII[88]] = lIIIlII[lIIllII[30]];
        lIIIIIl[lIIllII[35]] = lIIIlII[lIIllII[62]];
        lIIIIIl[lIIllII[46]] = lIIIlII[lIIllII[81]];
        lIIIIIl[lIIllII[41]] = lIIIlII[lIIllII[89]];
        lIIIIIl[lIIllII[21]] = lIIIlII[lIIllII[90]];
        lIIIIIl[lIIllII[91]] = lIIIlII[lIIllII[28]];
        lIIIIIl[lIIllII[92]] = lIIIlII[lIIllII[93]];
        lIIIIIl[lIIllII[31]] = lIIIlII[lIIllII[64]];
        lIIIIIl[lIIllII[93]] = lIIIlII[lIIllII[47]];
        lIIIIIl[lIIllII[90]] = lIIIlII[lIIllII[94]];
        lIIIIIl[lIIllII[95]] = lIIIlII[lIIllII[96]];
        lIIIIIl[lIIllII[37]] = lIIIlII[lIIllII[97]];
        lIIIIIl[lIIllII[98]] = lIIIlII[lIIllII[99]];
        lIIIIIl[lIIllII[79]] = lIIIlII[lIIllII[53]];
        lIIIIIl[lIIllII[78]] = lIIIlII[lIIllII[100]];
        lIIIIIl[lIIllII[9]] = lIIIlII[lIIllII[74]];
        lIIIIIl[lIIllII[84]] = lIIIlII[lIIllII[101]];
        lIIIIIl[lIIllII[8]] = lIIIlII[lIIllII[38]];
        lIIIIIl[lIIllII[102]] = lIIIlII[lIIllII[40]];
        lIIIIIl[lIIllII[103]] = lIIIlII[lIIllII[76]];
        lIIIIIl[lIIllII[104]] = lIIIlII[lIIllII[105]];
        lIIIIIl[lIIllII[60]] = lIIIlII[lIIllII[106]];
        lIIIIIl[lIIllII[107]] = lIIIlII[lIIllII[108]];
        lIIIIIl[lIIllII[65]] = lIIIlII[lIIllII[87]];
        lIIIIIl[lIIllII[80]] = lIIIlII[lIIllII[109]];
        lIIIIIl[lIIllII[63]] = lIIIlII[lIIllII[110]];
        lIIIIIl[lIIllII[26]] = lIIIlII[lIIllII[91]];
        lIIIIIl[lIIllII[48]] = lIIIlII[lIIllII[111]];
        lIIIIIl[lIIllII[3]] = lIIIlII[lIIllII[98]];
        lIIIIIl[lIIllII[112]] = lIIIlII[lIIllII[104]];
        lIIIIIl[lIIllII[20]] = lIIIlII[lIIllII[102]];
        lIIIIIl[lIIllII[1]] = lIIIlII[lIIllII[113]];
        lIIIIIl[lIIllII[44]] = lIIIlII[lIIllII[72]];
        lIIIIIl[lIIllII[114]] = lIIIlII[lIIllII[107]];
        lIIIIIl[lIIllII[115]] = lIIIlII[lIIllII[112]];
        lIIIIIl[lIIllII[61]] = lIIIlII[lIIllII[115]];
        lIIIIIl[lIIllII[67]] = lIIIlII[lIIllII[116]];
        lIIIIIl[lIIllII[73]] = lIIIlII[lIIllII[95]];
        lIIIIIl[lIIllII[94]] = lIIIlII[lIIllII[103]];
        lIIIIIl[lIIllII[13]] = lIIIlII[lIIllII[88]];
        lIIIIIl[lIIllII[99]] = lIIIlII[lIIllII[117]];
        lIIIIIl[lIIllII[101]] = lIIIlII[lIIllII[49]];
        lIIIIIl[lIIllII[82]] = lIIIlII[lIIllII[66]];
        lIIIIIl[lIIllII[10]] = lIIIlII[lIIllII[118]];
        lIIIIIl[lIIllII[97]] = lIIIlII[lIIllII[85]];
        lIIIIIl[lIIllII[69]] = lIIIlII[lIIllII[119]];
        lIIIIIl[lIIllII[105]] = lIIIlII[lIIllII[71]];
        lIIIIIl[lIIllII[117]] = lIIIlII[lIIllII[92]];
        lIIIIIl[lIIllII[6]] = lIIIlII[lIIllII[77]];
        lIIIIIl[lIIllII[19]] = lIIIlII[lIIllII[42]];
        lIIIIIl[lIIllII[18]] = lIIIlII[lIIllII[114]];
        lIIIIIl[lIIllII[55]] = lIIIlII[lIIllII[24]];
        lIIIIIl[lIIllII[86]] = lIIIlII[lIIllII[120]];
        lIIIIIl[lIIllII[109]] = lIIIlII[lIIllII[121]];
        lIIIIIl[lIIllII[43]] = lIIIlII[lIIllII[122]];
        lIIIIIl[lIIllII[39]] = lIIIlII[lIIllII[123]];
        lIIIIIl[lIIllII[119]] = lIIIlII[lIIllII[124]];
        lIIIIIl[lIIllII[111]] = lIIIlII[lIIllII[125]];
        lIIIIIl[lIIllII[100]] = lIIIlII[lIIllII[126]];
        lIIIIIl[lIIllII[27]] = lIIIlII[lIIllII[127]];
        lIIIIIl[lIIllII[116]] = lIIIlII[lIIllII[128]];
        lIIIIIl[lIIllII[50]] = lIIIlII[lIIllII[129]];
        lIIIIIl[lIIllII[106]] = lIIIlII[lIIllII[130]];
        lIIIIIl[lIIllII[96]] = lIIIlII[lIIllII[131]];
        lIIIIIl[lIIllII[89]] = lIIIlII[lIIllII[132]];
        lIIIIIl[lIIllII[22]] = lIIIlII[lIIllII[133]];
        lIIIIIl[lIIllII[2]] = lIIIlII[lIIllII[134]];
        lIIIIIl[lIIllII[113]] = lIIIlII[lIIllII[135]];
        lIIIIIl[lIIllII[33]] = lIIIlII[lIIllII[136]];
        lIIIIIl[lIIllII[108]] = lIIIlII[lIIllII[137]];
        lIIIIIl[lIIllII[110]] = lIIIlII[lIIllII[138]];
        lIIIIIl[lIIllII[16]] = lIIIlII[lIIllII[139]];
        lIIIIIl[lIIllII[118]] = lIIIlII[lIIllII[140]];
        lIIIIIl[lIIllII[83]] = lIIIlII[lIIllII[141]];
        // These two classes are the only field types a call site can name, chosen by index.
        lIIIIlI = new Class[lIIllII[2]];
        lIIIIlI[lIIllII[1]] = TalleMexPlugin.class;
        lIIIIlI[lIIllII[0]] = XMaterial.class;
    }

    /**
     * This and the neighbouring one-line predicates only wrap int comparisons, so a branch's
     * condition is read from the helper used.
     */
    private static boolean llllIIIl(int value, int other) {
        return value == other;
    }

    /**
     * Each site method owns one slot in Linkage$.cells. Slot numbers must stay distinct, or two
     * sites would share one linked target.
     */
    private static TalleMexPlugin site$0() {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                // The string is the name the bootstrap lIlIllII parses with Integer.parseInt as a
                // row of lIIIIIl. A non-numeric name makes that method return null.
                linked = Linkage$.keep(0, Linkage$.site(handle$0(), MethodHandles.lookup(), "117", type$1()), null);
            } catch (LinkageError error) {
                // A LinkageError is handed to keep in place of a site instead of being thrown at
                // this point.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the cast and arguments to match type$1 exactly. Changing the
            // cast type throws WrongMethodTypeException at run time.
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodHandle handle$0() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // The lookup uses type$0, so the bootstrap's parameter list must stay exactly
                // Lookup, String, MethodType returning CallSite, or findStatic fails.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(ProductsGui.class, "lIlIllII", type$0()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are converted by failure before being kept, so the slot
                // holds the same form as in the LinkageError case.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * This matches the signature of lIlIllII. Keep the two in step.
     */
    private static MethodType type$0() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType type$1() {
        Class<?>[] parameters = {};
        return MethodType.methodType(TalleMexPlugin.class, parameters);
    }

    /**
     * The int return and the Category argument must match type$2 exactly for invokeExact to
     * succeed.
     */
    private static int site$1(Category category) {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.site(handle$0(), MethodHandles.lookup(), "81", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$2() {
        Class<?>[] parameters = {Category.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static Category site$2(Product product) {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3, Linkage$.site(handle$0(), MethodHandles.lookup(), "80", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (Category) ((CallSite) linked.get()).getTarget().invokeExact(product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$3() {
        Class<?>[] parameters = {Product.class};
        return MethodType.methodType(Category.class, parameters);
    }

    /**
     * This takes a TalleMexPlugin and returns int, matching type$4.
     */
    private static int site$3(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4, Linkage$.site(handle$0(), MethodHandles.lookup(), "82", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$4() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * This shares type$1 with site$0 but uses its own slot and name, so the two resolve to
     * different members.
     */
    private static TalleMexPlugin site$4() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
