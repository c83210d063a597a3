/*
 * Defines a player command with two aliases, guarded by a permission, whose handler calls a target
 * that is resolved at runtime rather than named in the code. During static initialisation the
 * class reads text embedded in its own source file name, splits it into four parts, and decodes
 * two strings from them, one with Base64 and XOR and one with DES. The first decoded string is the
 * separator and the second is a member reference. On the first command use a bootstrap method
 * splits that reference, looks up the method or field handle, and wraps it in a constant call
 * site. The call site, or the error raised while linking it, is cached in a two-cell atomic array
 * and reused on every later call.
 */
package net.tallemex.plugin.command;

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

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation.Permission;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Default;

import org.bukkit.entity.Player;

@Command(value = "webbazaar", alias = {"sitepazar", "webpazar"})
public class WebBazaarCommand extends BaseCommand {

    private final TalleMexPlugin plugin;

    private static int[] constants;
    private static String[] classRefs;
    private static Class[] paramTypes;
    private static String[] encodedStrings;
    private static String[] decodedStrings;

    static {
        initConstants();
        initEncodedStrings();
        initDecodedStrings();
        initParamTypes();
        initClassRefs();
    }

    private static void initConstants() {
        constants = new int[7];
        // 250 - 112 = 138, 138 - 43 = 95 and 95 - 95 = 0, so index 0 is stored here.
        constants[0] = 250 - 112 - 43 - 95;
        constants[1] = 1;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 8;
    }

    private static void initEncodedStrings() {
        // The encoded parts are stored in this class's source file name
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        encodedStrings = fileName.substring(fileName.indexOf("ä") + constants[1], fileName.lastIndexOf("ü")).split("ö");
    }

    private static void initClassRefs() {
        classRefs = new String[constants[1]];
        classRefs[constants[0]] = decodedStrings[constants[1]];
    }

    private static void initParamTypes() {
        paramTypes = new Class[constants[1]];
        paramTypes[constants[0]] = TalleMexPlugin.class;
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[constants[3]];
        // The XOR result becomes the split separator used by bootstrap, and the DES result becomes
        // the only member reference.
        decodedStrings[constants[0]] = decryptXor(encodedStrings[constants[0]], encodedStrings[constants[1]]);
        decodedStrings[constants[1]] = decryptDes(encodedStrings[constants[3]], encodedStrings[constants[2]]);
        // The encoded parts are not needed after decoding, so the reference is dropped.
        encodedStrings = null;
    }

    public WebBazaarCommand(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    @Default
    @Permission("webbazaar.open")
    public void defaultCommand(Player player) {
        invokeSite0(player);
    }

    // Links call site "0" once through bootstrap and invokes its target with the player
    private static void invokeSite0(Player player) {
        // Cell 0 holds the linked call site. A cached error is stored the same way, so linking
        // that failed is never retried and get() throws the same error again.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "0",
                        MethodType.methodType(void.class, new Class<?>[]{Player.class})), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            // pass rethrows any throwable without wrapping it, including checked ones.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 caches the handle to the private bootstrap method, found through this class's own
        // lookup.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(WebBazaarCommand.class, "bootstrap",
                        MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class})), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType methodType)
            throws IllegalAccessException, NoSuchMethodException {
        try {
            // split treats the separator as a regular expression. The name "0" picks classRefs[0],
            // the only entry.
            String[] parts = classRefs[Integer.parseInt(name)].split(decodedStrings[constants[0]]);
            MethodHandle handle;
            Class<?> refClass = Class.forName(parts[constants[0]]);
            String methodName = parts[constants[1]];
            // The length of part 2 selects the kind of member. A length of 2 means a virtual
            // method, and 0 or 1 means a static method.
            int type = parts[constants[2]].length();
            if (type <= constants[3]) {
                MethodType mType = MethodType.fromMethodDescriptorString(parts[constants[3]], WebBazaarCommand.class.getClassLoader());
                handle = type == constants[3] ? lookup.findVirtual(refClass, methodName, mType) : lookup.findStatic(refClass, methodName, mType);
            } else {
                // paramTypes holds only index 0, so field handles are always of type
                // TalleMexPlugin.
                Class<?> fieldType = paramTypes[Integer.parseInt(parts[constants[3]])];
                // Length 3 means an instance getter, 4 a static getter, 5 an instance setter, and
                // any other length above 2 a static setter.
                handle = type == constants[2] ? lookup.findGetter(refClass, methodName, fieldType) :
                        (type == constants[4] ? lookup.findStaticGetter(refClass, methodName, fieldType) :
                                (type == constants[5] ? lookup.findSetter(refClass, methodName, fieldType) :
                                        lookup.findStaticSetter(refClass, methodName, fieldType)));
            }
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result makes Linkage.site throw ClassCastException, which reaches the caller
            // as a BootstrapMethodError.
            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The DES key is the first 8 bytes (constants[6]) of the MD5 digest of the UTF-8 key
            // text. The cipher uses the provider's default mode and padding.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static String decryptXor(String data, String key) {
        StringBuilder decoded = new StringBuilder();
        char[] keys = key.toCharArray();
        // The data is first Base64-decoded as UTF-8. i and i2 always advance together.
        for (int i = constants[0], i2 = constants[0], len = (data = new String(
                Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        )).toCharArray().length; isLess(i2, len); i++, i2++) {
            // Each character is XORed with the key character at i modulo the key length, so the
            // key repeats. For example, with a 3-character key, character 5 uses keys[2]. An empty
            // key throws ArithmeticException as soon as the data has any characters.
            decoded.append((char) (data.toCharArray()[i2] ^ keys[i % keys.length]));
        }
        return String.valueOf(decoded);
    }

    // Caches a linked value or the linkage error raised while linking it
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet only fills an empty cell, so when threads race the first stored result
            // wins, and every caller gets that stored entry back.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the requested MethodType. A site whose target type differs is
                // rejected before anyone calls invokeExact on it.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as it is. Otherwise IncompatibleClassChangeError is
            // the default, and the checks below replace it with the error matching the exception
            // type.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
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
            // The new error keeps the underlying cause when there is one, and otherwise the
            // reflective exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // T is inferred as an unchecked type at the call site, so checked throwables escape
            // without being declared. The RuntimeException return type lets callers write throw.
            throw (T) thrown;
        }
    }
}
