/*
 * Serves placeholder values for a PlaceholderAPI expansion. onPlaceholderRequest reduces the
 * request text to one of three fixed cases or an indexed form. It then walks from the owning
 * plugin to a player or donation manager and turns the record it finds into a string, falling back
 * to a table string when the lookup yields null. Every fixed string it compares against or falls
 * back to comes from stringTable, which the static initializer deciphers from pieces of this
 * class's recorded source file name, and every call in onPlaceholderRequest goes through a private
 * site$ method. Each site$ method links lazily: on first use it asks bootstrap for a CallSite
 * described by memberSpecs, checks the target's MethodType, and stores the outcome, handle or
 * error, in its own slot of Linkage.cells so later calls reuse it.
 */
package net.tallemex.plugin.hook.placeholder;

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
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.donate.Donate;
import net.tallemex.plugin.donate.DonateManager;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class TallemexPlaceholder extends PlaceholderExpansion {
    /**
     * The plugin reference is not read directly anywhere in this class; onPlaceholderRequest
     * reaches the plugin through the site$8, site$13, site$18, site$30 and site$36 call sites,
     * which are typed from this class to TalleMexPlugin.
     */
    private final TalleMexPlugin plugin;

    // Builds the constant, string and member tables the call sites resolve through
    static {
        // The order is required. The decipher helpers read constants[2] and constants[9], and
        // initStringTable consumes fileParts and then clears it. initClassTable then copies
        // stringTable[21] to [39] into memberSpecs, so any reordering would read a null array and
        // fail class initialization.
        initIntConstants();
        initFileParts();
        initStringTable();
        initClassTable();
    }

    /**
     * Only the owning plugin is kept per instance; all tables and call-site slots are static and
     * shared by every instance.
     */
    public TallemexPlaceholder(TalleMexPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * PlaceholderAPI uses the identifier as the prefix that routes placeholders to this expansion,
     * so the value of stringTable[1] decides which placeholders reach onPlaceholderRequest.
     */
    @Override
    public @NotNull String getIdentifier() {
        return stringTable[1];
    }

    /**
     * Author and version are also served from the deciphered table, entries 0 and 2, so they are
     * fixed once the class has initialized.
     */
    @Override
    public @NotNull String getAuthor() {
        return stringTable[0];
    }

    @Override
    public @NotNull String getVersion() {
        return stringTable[2];
    }

    /**
     * Resolves one placeholder for the given player. It returns the looked-up value or a table
     * fallback string, or null when params matches no handled form or its index falls outside 1 to
     * 5. The player is passed only to the site$6 lookup; the donation branches never use it.
     */
    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {
        // Normalizes params first through site$0, which takes the string plus the Locale from
        // site$1; every later comparison sees this normalized text, not the raw argument.
        params = site$0(params, site$1());
        String result = null;
        // type stays -1 unless a case below both matches and passes its confirming check, and -1
        // sends control to the indexed form under default.
        int type = -1;

        // The int from site$2 only picks a candidate case, and many strings can yield the same
        // int. Each case therefore repeats a boolean check of params against its table entry
        // before choosing a type; a matching int with a failed check leaves type at -1.
        switch (site$2(params)) {
            case 1028633754:
                // site$4, site$5 and site$3 share the (String, Object) to boolean type but use
                // separate cells, 5, 6 and 4, so each links and caches on its own.
                if (site$4(params, stringTable[3])) {
                    type = 0;
                }
                break;

            case 1805375026:
                if (site$5(params, stringTable[4])) {
                    type = 1;
                }
                break;

            case -562405825:
                if (site$3(params, stringTable[5])) {
                    type = 2;
                }
                break;
        }

        // Each lookup branch treats null as absent and substitutes its own table string, so these
        // three cases never return null.
        switch (type) {
            case 0:
                // Chains three call sites: site$8 yields the TalleMexPlugin from this, site$7
                // yields its PlayerManager, and site$6 looks up the CachedPlayer for the
                // requesting player.
                CachedPlayer cachedPlayer = site$6(site$7(site$8(this)), player);
                if (cachedPlayer != null) {
                    // site$10 reads an int from the cached player and site$9 renders that int as
                    // the returned String.
                    result = site$9(site$10(cachedPlayer));
                } else {
                    result = stringTable[6];
                }
                break;

            case 1:
                // Same plugin-to-manager chain as the player case, but site$13 and site$12 lead to
                // a DonateManager, and site$11 picks one Donate from it without any further
                // argument.
                Donate donate = site$11(site$12(site$13(this)));
                if (donate != null) {
                    // site$15 yields a String from the donate, and site$14, typed Object to
                    // String, passes it through once more before it is returned.
                    result = site$14(site$15(donate));
                } else {
                    result = stringTable[7];
                }
                break;

            case 2:
                // Same argument-free Donate lookup shape as type 1, but through its own cells 17
                // to 19. It renders an int from site$20 through site$19 instead of taking the
                // String path.
                Donate gd = site$16(site$17(site$18(this)));
                if (gd != null) {
                    result = site$19(site$20(gd));
                } else {
                    result = stringTable[8];
                }
                break;

            default:
                // Indexed form: only params that pass the site$21 check against stringTable[9] go
                // on; all others leave result null.
                if (site$21(params, stringTable[9])) {
                    // site$24 takes params and two table strings and yields a new String, which
                    // site$23 cuts into an array on stringTable[12]; the first piece becomes the
                    // index.
                    String[] partitionKeys = site$23(site$24(params, stringTable[10], stringTable[11]), stringTable[12]);
                    // site$22 turns the first piece into the int index; it shares the String to
                    // int type with site$2 but has its own cell.
                    int index = site$22(partitionKeys[0]);
                    // The prefix comes from a second, independent pass over params with table
                    // entries 13 to 15. Reading element [1] needs at least two elements, otherwise
                    // ArrayIndexOutOfBoundsException is thrown before the range check runs.
                    String prefix = site$25(site$26(params, stringTable[13], stringTable[14]), stringTable[15])[1];

                    // Bounds are inclusive: index 1 and 5 pass, while 0 or 6 return null at once,
                    // before any manager lookup.
                    if (index < 1 || index > 5) {
                        return null;
                    }

                    // donate is the variable declared under case 1; all cases of a switch share
                    // one block scope, so it is reused here without a new declaration and is
                    // assigned before any read.
                    if (site$27(prefix, stringTable[16])) {
                        // The checked index, 1 to 5, is passed as the int argument of site$28
                        // together with the DonateManager from site$29.
                        donate = site$28(site$29(site$30(this)), index);
                        if (donate != null) {
                            // This prefix takes a String from the donate via site$32 and passes it
                            // through site$31; the other prefix instead renders an int via site$38
                            // and site$37.
                            result = site$31(site$32(donate));
                        } else {
                            result = stringTable[17];
                        }
                    } else if (site$33(prefix, stringTable[18])) {
                        donate = site$34(site$35(site$36(this)), index);
                        if (donate != null) {
                            result = site$37(site$38(donate));
                        } else {
                            result = stringTable[19];
                        }
                    }
                }
        }
        // result is still null when params matched no form and no branch assigned it, and the
        // caller receives that null as is.
        return result;
    }

    /**
     * Fills entries 0 to 19 by pairing consecutive fileParts as data and key: entry k reads
     * fileParts[2k] and fileParts[2k+1], so entry 5 reads parts 10 and 11. Entry 19 takes only its
     * data from fileParts, and entries 20 to 39 pass literal arguments. The helper chosen for each
     * index is fixed and must match how that entry was enciphered.
     */
    private static void initStringTable() {
        stringTable = new String[40];
        stringTable[0] = TallemexPlaceholder.decryptAes(fileParts[0], fileParts[1]);
        stringTable[1] = TallemexPlaceholder.decryptDefault(fileParts[2], fileParts[3]);
        stringTable[2] = TallemexPlaceholder.decryptDes(fileParts[4], fileParts[5]);
        stringTable[3] = TallemexPlaceholder.decryptXor(fileParts[6], fileParts[7]);
        stringTable[4] = TallemexPlaceholder.decryptXor(fileParts[8], fileParts[9]);
        stringTable[5] = TallemexPlaceholder.decryptXor(fileParts[10], fileParts[11]);
        stringTable[6] = TallemexPlaceholder.decryptAes(fileParts[12], fileParts[13]);
        stringTable[7] = TallemexPlaceholder.decryptAes(fileParts[14], fileParts[15]);
        stringTable[8] = TallemexPlaceholder.decryptXor(fileParts[16], fileParts[17]);
        stringTable[9] = TallemexPlaceholder.decryptXor(fileParts[18], fileParts[19]);
        stringTable[10] = TallemexPlaceholder.decryptXor(fileParts[20], fileParts[21]);
        stringTable[11] = TallemexPlaceholder.decryptAes(fileParts[22], fileParts[23]);
        stringTable[12] = TallemexPlaceholder.decryptDes(fileParts[24], fileParts[25]);
        stringTable[13] = TallemexPlaceholder.decryptXor(fileParts[26], fileParts[27]);
        stringTable[14] = TallemexPlaceholder.decryptDes(fileParts[28], fileParts[29]);
        stringTable[15] = TallemexPlaceholder.decryptDefault(fileParts[30], fileParts[31]);
        stringTable[16] = TallemexPlaceholder.decryptAes(fileParts[32], fileParts[33]);
        stringTable[17] = TallemexPlaceholder.decryptAes(fileParts[34], fileParts[35]);
        stringTable[18] = TallemexPlaceholder.decryptDes(fileParts[36], fileParts[37]);
        stringTable[19] = TallemexPlaceholder.decryptAes(fileParts[38], "");
        stringTable[20] = TallemexPlaceholder.decryptDefault("", "");
        stringTable[21] = TallemexPlaceholder.decryptAes("", "");
        stringTable[22] = TallemexPlaceholder.decryptAes("", "");
        stringTable[23] = TallemexPlaceholder.decryptXor("", "");
        stringTable[24] = TallemexPlaceholder.decryptAes("", "");
        stringTable[25] = TallemexPlaceholder.decryptXor("", "");
        stringTable[26] = TallemexPlaceholder.decryptDefault("", "");
        stringTable[27] = TallemexPlaceholder.decryptDes("", "");
        stringTable[28] = TallemexPlaceholder.decryptXor("", "");
        stringTable[29] = TallemexPlaceholder.decryptXor("", "");
        stringTable[30] = TallemexPlaceholder.decryptDefault("", "");
        stringTable[31] = TallemexPlaceholder.decryptDes("", "");
        stringTable[32] = TallemexPlaceholder.decryptDes("", "");
        stringTable[33] = TallemexPlaceholder.decryptAes("", "");
        stringTable[34] = TallemexPlaceholder.decryptXor("", "");
        stringTable[35] = TallemexPlaceholder.decryptDefault("", "");
        stringTable[36] = TallemexPlaceholder.decryptAes("", "");
        stringTable[37] = TallemexPlaceholder.decryptDefault("", "");
        stringTable[38] = TallemexPlaceholder.decryptXor("", "");
        stringTable[39] = TallemexPlaceholder.decryptDes("", "");
        // Drops the pieces once they are deciphered, so any read of fileParts after this point
        // would hit null.
        fileParts = null;
    }

    /**
     * Small-int table: slots 0 to 2 hold 0 to 2, slot 3 holds -1, and every slot n from 4 upward
     * holds n minus 1, so constants[9] is 8 and constants[20] is 19.
     */
    private static int[] constants;

    private static void initIntConstants() {
        constants = new int[42];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = -1;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
        constants[15] = 14;
        constants[16] = 15;
        constants[17] = 16;
        constants[18] = 17;
        constants[19] = 18;
        constants[20] = 19;
        constants[21] = 20;
        constants[22] = 21;
        constants[23] = 22;
        constants[24] = 23;
        constants[25] = 24;
        constants[26] = 25;
        constants[27] = 26;
        constants[28] = 27;
        constants[29] = 28;
        constants[30] = 29;
        constants[31] = 30;
        constants[32] = 31;
        constants[33] = 32;
        constants[34] = 33;
        constants[35] = 34;
        constants[36] = 35;
        constants[37] = 36;
        constants[38] = 37;
        constants[39] = 38;
        constants[40] = 39;
        constants[41] = 40;
    }

    /**
     * Resolves a CallSite for the given lookup and name. The MethodType argument is not read here;
     * Linkage.site later checks the linked handle's type against it.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws IllegalAccessException, NoSuchMethodException {
        CallSite callSite = null;
        try {
            // Integer.parseInt of the name selects one memberSpecs slot. The entry is cut on
            // stringTable[20] into at least four fields: owner class name, member name, type part
            // and kind marker.
            String[] classTypeArr = memberSpecs[Integer.parseInt(name)].split(stringTable[20]);
            Class<?> clz = Class.forName(classTypeArr[0]);
            String member = classTypeArr[1];
            MethodHandle handle = null;
            // Only the marker's length matters, not its characters: length 2 gives findVirtual, 0
            // or 1 findStatic, 3 findGetter, 4 findStaticGetter, 5 findSetter, and 6 or more
            // findStaticSetter.
            int parts = classTypeArr[3].length();
            if (parts <= 2) {
                // Method kinds parse the type part as a JVM method descriptor, resolved with this
                // class's loader so that plugin types such as Donate can be named in it.
                MethodType targetType = MethodType.fromMethodDescriptorString(classTypeArr[2],
                        TallemexPlaceholder.class.getClassLoader());
                if (parts == 2) {
                    handle = lookup.findVirtual(clz, member, targetType);
                } else {
                    handle = lookup.findStatic(clz, member, targetType);
                }
            } else {
                // Field kinds read the type part as an int index into classTable instead, so a
                // type part of 1 means the field type TalleMexPlugin and 0 means Locale.
                Class<?> targetType = classTable[Integer.parseInt(classTypeArr[2])];
                if (parts == 3) {
                    handle = lookup.findGetter(clz, member, targetType);
                } else if (parts == 4) {
                    handle = lookup.findStaticGetter(clz, member, targetType);
                } else if (parts == 5) {
                    handle = lookup.findSetter(clz, member, targetType);
                } else {
                    handle = lookup.findStaticSetter(clz, member, targetType);
                }
            }
            // A ConstantCallSite fixes its target for good, which is why each site$ method can
            // cache the CallSite after linking once.
            callSite = new ConstantCallSite(handle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return callSite;
    }

    /**
     * Forty deciphered strings: entries 0 to 19 serve the getters and placeholder logic, 20 is the
     * field separator bootstrap splits on, and 21 to 39 are the memberSpecs texts.
     */
    private static String[] stringTable;

    /**
     * Pieces cut from the source file name; they live only between initFileParts and the end of
     * initStringTable.
     */
    private static String[] fileParts;

    /**
     * A fresh Exception's top stack frame is this method itself, so getFileName reports the source
     * file name recorded for this class. That name is trimmed to the span between the indexOf and
     * lastIndexOf results and split into the pieces initStringTable pairs up.
     */
    private static void initFileParts() {
        String fileName = new Exception().getStackTrace()[0].getFileName();
        fileName = fileName.substring(fileName.indexOf("") + 1, fileName.lastIndexOf(""));
        fileParts = fileName.split("");
    }

    /**
     * Fills memberSpecs in a non-sequential slot order from stringTable[21] to [39], setting every
     * slot 0 to 18 of the array of constants[20] = 19 exactly once. classTable gets constants[2] =
     * 2 entries for bootstrap's field kinds.
     */
    private static void initClassTable() {
        memberSpecs = new String[constants[20]];
        memberSpecs[5] = stringTable[21];
        memberSpecs[8] = stringTable[22];
        memberSpecs[10] = stringTable[23];
        memberSpecs[6] = stringTable[24];
        memberSpecs[0] = stringTable[25];
        memberSpecs[18] = stringTable[26];
        memberSpecs[7] = stringTable[27];
        memberSpecs[9] = stringTable[28];
        memberSpecs[16] = stringTable[29];
        memberSpecs[15] = stringTable[30];
        memberSpecs[4] = stringTable[31];
        memberSpecs[12] = stringTable[32];
        memberSpecs[13] = stringTable[33];
        memberSpecs[11] = stringTable[34];
        memberSpecs[17] = stringTable[35];
        memberSpecs[1] = stringTable[36];
        memberSpecs[3] = stringTable[37];
        memberSpecs[14] = stringTable[38];
        memberSpecs[2] = stringTable[39];
        classTable = new Class[constants[2]];
        classTable[0] = Locale.class;
        classTable[1] = TalleMexPlugin.class;
    }

    /**
     * Field types that bootstrap may need, addressed by number from a memberSpecs type part.
     */
    private static Class[] classTable;

    /**
     * Nineteen member descriptions indexed by the number bootstrap parses from its name argument;
     * each must hold the four separator-delimited fields bootstrap reads.
     */
    private static String[] memberSpecs;

    /**
     * Hashes the password with MessageDigest and uses the whole digest as the AES key, then
     * Base64-decodes data and deciphers it; constants[2] is 2, the value of Cipher.DECRYPT_MODE.
     * Any failure is printed and null is returned, so a table entry can end up null without
     * stopping class initialization.
     */
    private static String decryptAes(String data, String password) {
        String result = null;
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(constants[2], sks);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same steps as decryptAes, except that the key and cipher algorithm names come from the
     * literals passed to SecretKeySpec and Cipher.getInstance; failures likewise yield null.
     */
    private static String decryptDefault(String data, String password) {
        String result = null;
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], sks);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * DES takes an 8-byte key, so Arrays.copyOf cuts the digest to its first constants[9] = 8
     * bytes before the key is built; otherwise it works like decryptAes, including null on
     * failure.
     */
    private static String decryptDes(String data, String password) {
        String result = null;
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], sks);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Base64-decodes data to UTF-8 text and XORs each char with the key's chars in rotation, index
     * j modulo key length; with a 3-char key, char 4 uses key[1]. Unlike the other helpers it
     * catches nothing, so invalid Base64 throws from here into class initialization.
     */
    private static String decryptXor(String data, String password) {
        int i = 0, j = 0;
        String enCoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = password.toCharArray();
        for (i = 0, j = 0; i < enCoded.length(); i++, j++) {
            sb.append((char) ((enCoded.toCharArray()[i]) ^ key[j % key.length]));
        }
        return String.valueOf(sb);
    }

    /**
     * One cached linking outcome per call-site slot: either a value (a CallSite, or in slot 1 the
     * bootstrap MethodHandle) or the LinkageError that linking raised.
     */
    private static final class Linkage {

        /**
         * Forty slots: slot 0 serves site$0, slot 1 bootstrapHandle, and slot N+1 each site$N from
         * site$1 to site$38. Only keep writes to a slot, and only while it is null, so a slot
         * never changes once set.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(40);

        final Object value;

        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs only while the slot is still null. When two threads link the same
         * site at once, the first result wins and both get the stored Linkage back, never a losing
         * copy.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored error on every call, so a site that failed to link keeps failing the
         * same way without retrying.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        /**
         * Runs the bootstrap with lookup, name and type, then requires a CallSite whose target
         * type equals arguments[2] exactly, the type the later invokeExact depends on. A
         * non-CallSite result or a type mismatch throws, and that throwable, like any other
         * non-Error, leaves as BootstrapMethodError; Errors pass through unchanged, so callers
         * need to catch only LinkageError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(arguments[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Variant for a bootstrap that produces a constant. It requires at least two parameters
         * with Lookup first, invokes the bootstrap, and passes the result through an identity
         * handle on the class in arguments[2], which casts it to that class; errors are handled as
         * in site.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError. A LinkageError cause is
         * returned as is; otherwise IllegalAccessException gives IllegalAccessError,
         * NoSuchMethodException gives NoSuchMethodError, NoSuchFieldException gives
         * NoSuchFieldError, and anything else gives IncompatibleClassChangeError. The new error's
         * cause is the original cause, or the exception itself when it has none.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError)
                return (LinkageError) thrown.getCause();
            LinkageError failure = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException)
                failure = new IllegalAccessError(thrown.getMessage());
            if (thrown instanceof NoSuchMethodException)
                failure = new NoSuchMethodError(thrown.getMessage());
            if (thrown instanceof NoSuchFieldException)
                failure = new NoSuchFieldError(thrown.getMessage());
            failure.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return failure;
        }

        /**
         * Rethrows any throwable without wrapping: the cast to T is erased, so checked exceptions
         * escape undeclared. The RuntimeException return type lets callers write throw
         * Linkage.pass(t), which tells the compiler that the path ends there.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Lazily finds this class's static bootstrap method with bootstrapType and caches the handle
     * in slot 1. A lookup failure is turned into a LinkageError by failure and cached, so every
     * later site link rethrows that same error.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(net.tallemex.plugin.hook.placeholder.TallemexPlaceholder.class, "",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linkage = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * (Lookup, String, MethodType) to CallSite, the shape bootstrap declares and the findStatic in
     * bootstrapHandle must match.
     */
    private static MethodType bootstrapType() {return MethodType
            .methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class });}

    /**
     * The helpers below give each call site its expected MethodType. Linkage.site compares the
     * linked target against it, and the casts and argument types of each invokeExact must match it
     * exactly. A receiver counts as the first parameter, so (String, Locale) to String fits a
     * virtual method on String that takes a Locale.
     */
    private static MethodType toLowerCaseType() {return MethodType
            .methodType(String.class, new Class<?>[] { String.class, Locale.class });}
    private static MethodType defaultLocaleType() {return MethodType
            .methodType(Locale.class, new Class<?>[] {  });}
    private static MethodType hashCodeType() {return MethodType
            .methodType(Integer.TYPE, new Class<?>[] { String.class });}
    private static MethodType equalsType() {return MethodType
            .methodType(Boolean.TYPE, new Class<?>[] { String.class, Object.class });}
    /**
     * Plugin-typed receivers also come first, so site$6 expects the PlayerManager and then the
     * Player.
     */
    private static MethodType getCachedPlayerType() {return MethodType
            .methodType(CachedPlayer.class, new Class<?>[] { PlayerManager.class, Player.class });}
    private static MethodType getPlayerManagerType() {return MethodType
            .methodType(PlayerManager.class, new Class<?>[] { TalleMexPlugin.class });}
    private static MethodType getPluginType() {return MethodType
            .methodType(TalleMexPlugin.class, new Class<?>[] { TallemexPlaceholder.class });}
    private static MethodType intToStringType() {return MethodType
            .methodType(String.class, new Class<?>[] { Integer.TYPE });}
    private static MethodType getPlayerIdType() {return MethodType
            .methodType(Integer.TYPE, new Class<?>[] { CachedPlayer.class });}
    private static MethodType getLatestDonateType() {return MethodType
            .methodType(Donate.class, new Class<?>[] { DonateManager.class });}
    private static MethodType getDonateManagerType() {return MethodType
            .methodType(DonateManager.class, new Class<?>[] { TalleMexPlugin.class });}
    private static MethodType objectToStringType() {return MethodType
            .methodType(String.class, new Class<?>[] { Object.class });}
    private static MethodType getDonateNameType() {return MethodType
            .methodType(String.class, new Class<?>[] { Donate.class });}
    private static MethodType getDonateIdType() {return MethodType
            .methodType(Integer.TYPE, new Class<?>[] { Donate.class });}
    /**
     * Differs from equalsType only in its second parameter, String instead of Object, so site$21
     * cannot be linked with the Object-typed checks.
     */
    private static MethodType equalsTagType() {return MethodType
            .methodType(Boolean.TYPE, new Class<?>[] { String.class, String.class });}
    private static MethodType splitType() {return MethodType
            .methodType(String[].class, new Class<?>[] { String.class, String.class });}
    private static MethodType replaceType() {return MethodType
            .methodType(String.class, new Class<?>[] { String.class, CharSequence.class, CharSequence.class });}
    /**
     * Takes the int index of the indexed form after the DonateManager receiver.
     */
    private static MethodType getDonateAtType() {return MethodType
            .methodType(Donate.class, new Class<?>[] { DonateManager.class, Integer.TYPE });}

    /**
     * Slot 0; applies the (String, Locale) to String target to params and the Locale from site$1.
     * Every site$ method repeats this shape: read its slot, link through bootstrapHandle and
     * Linkage.site only if the slot is empty, cache the LinkageError on failure, then invokeExact
     * the target and rethrow anything through pass.
     */
    private static String site$0(String value, java.util.Locale locale) {
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        toLowerCaseType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs exact static types, so the (String) cast and the String and Locale
            // arguments must stay as written to match toLowerCaseType.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(value, locale);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 2; takes no arguments and returns the Locale fed into site$0 on every request.
     */
    private static java.util.Locale site$1() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        defaultLocaleType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        try {
            return (java.util.Locale) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 3; String to int, and its result drives the first switch in onPlaceholderRequest.
     */
    private static int site$2(String value) {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        hashCodeType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 4; the confirming check for the third case of the first switch.
     */
    private static boolean site$3(String target, java.lang.Object argument) {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        equalsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 5; the confirming check for the first case.
     */
    private static boolean site$4(String target, java.lang.Object argument) {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        equalsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 6; the confirming check for the second case.
     */
    private static boolean site$5(String target, java.lang.Object argument) {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        equalsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 7; takes the PlayerManager receiver and the requesting Player, and may yield null,
     * which onPlaceholderRequest replaces with stringTable[6].
     */
    private static net.tallemex.plugin.player.CachedPlayer site$6(PlayerManager target, Player argument) {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getCachedPlayerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 8; TalleMexPlugin to PlayerManager, the middle link of the player chain.
     */
    private static net.tallemex.plugin.player.PlayerManager site$7(net.tallemex.plugin.TalleMexPlugin value) {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPlayerManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 9; the first of five sites typed from this class to TalleMexPlugin. Each has its own
     * slot, so they link and cache independently even though their types are the same.
     */
    private static net.tallemex.plugin.TalleMexPlugin site$8(net.tallemex.plugin.hook.placeholder.TallemexPlaceholder value) {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 10; renders the player's int as the returned String.
     */
    private static java.lang.String site$9(int value) {
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        intToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 11; reads an int from the CachedPlayer, which has already been checked non-null by the
     * time this runs.
     */
    private static int site$10(net.tallemex.plugin.player.CachedPlayer value) {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPlayerIdType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 12; yields the Donate for type 1, which may be null.
     */
    private static net.tallemex.plugin.donate.Donate site$11(DonateManager value) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getLatestDonateType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        }
        try {
            return (Donate) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 13; plugin to DonateManager for type 1.
     */
    private static net.tallemex.plugin.donate.DonateManager site$12(net.tallemex.plugin.TalleMexPlugin value) {
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        }
        try {
            return (DonateManager) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 14; plugin for the type 1 chain.
     */
    private static net.tallemex.plugin.TalleMexPlugin site$13(net.tallemex.plugin.hook.placeholder.TallemexPlaceholder value) {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 15; accepts any Object because objectToStringType declares Object, and here receives
     * the String from site$15.
     */
    private static java.lang.String site$14(java.lang.Object value) {
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        objectToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 16; String from the type 1 Donate.
     */
    private static java.lang.String site$15(Donate value) {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateNameType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 17; same type as site$11 but linked in its own slot, for type 2.
     */
    private static net.tallemex.plugin.donate.Donate site$16(net.tallemex.plugin.donate.DonateManager value) {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getLatestDonateType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        }
        try {
            return (Donate) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 18; DonateManager for type 2.
     */
    private static net.tallemex.plugin.donate.DonateManager site$17(net.tallemex.plugin.TalleMexPlugin value) {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        }
        try {
            return (DonateManager) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 19; plugin for type 2.
     */
    private static net.tallemex.plugin.TalleMexPlugin site$18(net.tallemex.plugin.hook.placeholder.TallemexPlaceholder value) {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 20; int to String for type 2.
     */
    private static java.lang.String site$19(int value) {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        intToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 21; int read from the type 2 Donate.
     */
    private static int site$20(net.tallemex.plugin.donate.Donate value) {
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateIdType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 22; gates the indexed form and takes a String second parameter, unlike the Object-typed
     * checks.
     */
    private static boolean site$21(java.lang.String target, java.lang.String argument) {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        equalsTagType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(22, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 23; yields the index that must fall within 1 to 5.
     */
    private static int site$22(java.lang.String value) {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        hashCodeType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(23, null, error);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 24; splits the rewritten params for the index, of which element 0 is read.
     */
    private static java.lang.String[] site$23(java.lang.String target, java.lang.String argument) {
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        splitType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(24, null, error);
            }
        }
        try {
            return (java.lang.String[]) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 25; its CharSequence parameters accept the table Strings passed in.
     */
    private static java.lang.String site$24(java.lang.String target, java.lang.CharSequence first, java.lang.CharSequence second) {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        replaceType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(25, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(target, first, second);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 26; yields the second array, whose element 1 becomes the prefix.
     */
    private static java.lang.String[] site$25(java.lang.String target, java.lang.String argument) {
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        splitType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(26, null, error);
            }
        }
        try {
            return (java.lang.String[]) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 27; rewrites params for the prefix pass.
     */
    private static java.lang.String site$26(java.lang.String target, java.lang.CharSequence first, java.lang.CharSequence second) {
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        replaceType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(27, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(target, first, second);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 28; compares the prefix with stringTable[16].
     */
    private static boolean site$27(java.lang.String target, java.lang.Object argument) {
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        equalsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(28, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 29; takes the DonateManager receiver plus the index 1 to 5.
     */
    private static net.tallemex.plugin.donate.Donate site$28(net.tallemex.plugin.donate.DonateManager target, int argument) {
        Linkage linkage = Linkage.cells.get(29);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateAtType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(29, null, error);
            }
        }
        try {
            return (Donate) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 30; DonateManager for the first prefix branch.
     */
    private static net.tallemex.plugin.donate.DonateManager site$29(net.tallemex.plugin.TalleMexPlugin value) {
        Linkage linkage = Linkage.cells.get(30);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(30, null, error);
            }
        }
        try {
            return (DonateManager) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 31; plugin for the first prefix branch.
     */
    private static net.tallemex.plugin.TalleMexPlugin site$30(net.tallemex.plugin.hook.placeholder.TallemexPlaceholder value) {
        Linkage linkage = Linkage.cells.get(31);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(31, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 32; passes the String from site$32 through the Object to String type.
     */
    private static java.lang.String site$31(java.lang.Object value) {
        Linkage linkage = Linkage.cells.get(32);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        objectToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(32, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 33; String from the indexed Donate.
     */
    private static java.lang.String site$32(Donate value) {
        Linkage linkage = Linkage.cells.get(33);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateNameType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(33, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 34; compares the prefix with stringTable[18], reached only after the first prefix check
     * failed.
     */
    private static boolean site$33(java.lang.String target, java.lang.Object argument) {
        Linkage linkage = Linkage.cells.get(34);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(34, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        equalsType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(34, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 35; same shape as site$28, for the second prefix.
     */
    private static net.tallemex.plugin.donate.Donate site$34(net.tallemex.plugin.donate.DonateManager target, int argument) {
        Linkage linkage = Linkage.cells.get(35);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(35, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateAtType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(35, null, error);
            }
        }
        try {
            return (Donate) ((CallSite) linkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 36; DonateManager for the second prefix.
     */
    private static net.tallemex.plugin.donate.DonateManager site$35(net.tallemex.plugin.TalleMexPlugin value) {
        Linkage linkage = Linkage.cells.get(36);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(36, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateManagerType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(36, null, error);
            }
        }
        try {
            return (DonateManager) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 37; plugin for the second prefix.
     */
    private static net.tallemex.plugin.TalleMexPlugin site$36(net.tallemex.plugin.hook.placeholder.TallemexPlaceholder value) {
        Linkage linkage = Linkage.cells.get(37);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(37, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getPluginType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(37, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 38; renders the int from site$38 as the returned String.
     */
    private static java.lang.String site$37(int value) {
        Linkage linkage = Linkage.cells.get(38);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(38, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        intToStringType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(38, null, error);
            }
        }
        try {
            return (java.lang.String) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Slot 39, the last of the 40 cells; reads an int from the indexed Donate in the second prefix
     * branch.
     */
    private static int site$38(net.tallemex.plugin.donate.Donate value) {
        Linkage linkage = Linkage.cells.get(39);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(39, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "",
                        getDonateIdType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(39, null, error);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

}
