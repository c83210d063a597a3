/*
 * Runs the chat helpers for placeholders, coloring and sending, and hands nearly every step to a
 * method-handle target that is linked at run time and not named anywhere in the source. Class
 * initialization runs in a fixed order: it builds the int table, recovers encoded strings from a
 * stack frame, decrypts them, and copies the results into methodRefs, which bootstrap parses into
 * owner class, member name and access kind. Each private wrapper owns one slot of Linkage.cells.
 * On its first call it links through Linkage.site and bootstrap, and later calls reuse that cached
 * call site through invokeExact. No wrapper can link until the static block has filled methodRefs
 * and classes.
 */
package net.tallemex.plugin.util.chat;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collector;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Utility class for chat operations.
 */
public class ChatUtils {

    // Formatter
    private static final Pattern HEX_PATTERN;
    /**
     * Set from createNumberFormat in the static block, cast down from NumberFormat. If the linked
     * target returns a NumberFormat that is not a DecimalFormat, the cast throws
     * ClassCastException and class initialization fails.
     */
    public static final DecimalFormat FORMATTER;

    ///////////DECRYPTOR//////////////
    private static Class[] classes;
    /**
     * One entry per bootstrap index, filled by initMethodRefs. Each entry is a single string that
     * bootstrap splits into owner class, member name, descriptor or field-type index, and a field
     * whose length selects the access kind.
     */
    private static String[] methodRefs;
    /**
     * Index table built first by initConstants. Almost every array index, size, mode and
     * comparison value in this class is read from here, so the table must exist before any other
     * initializer step runs.
     */
    private static int[] constants;
    /**
     * Holds the raw pieces from loadEncodedStrings only until decryptStrings finishes. After that
     * it is set to null, so a second decryption pass would throw NullPointerException.
     */
    private static String[] encodedStrings;
    /**
     * Plain strings produced by decryptStrings. An entry is null when its decrypt helper caught an
     * exception, and that null only surfaces later when bootstrap or initMethodRefs uses the
     * entry.
     */
    private static String[] decryptedStrings;

    static {
        // The order matters: the table comes first because everything indexes it, then the raw
        // strings, then decryption, which consumes and clears them, and then methodRefs. Every
        // wrapper below links through bootstrap, which reads methodRefs and classes, so no wrapper
        // may be called earlier.
        initConstants();
        loadEncodedStrings();
        decryptStrings();
        initMethodRefs();
        // The first call site to be linked; it is also the first use of bootstrapHandle, which
        // caches the bootstrap handle in slot 1 for every later wrapper.
        FORMATTER = (DecimalFormat) createNumberFormat();
        // Each pair gets a DecimalFormat from its own factory call site and passes it to a setter
        // call site together with an int taken from the constants table. The four pairs use
        // separate slots (2 to 9), so each links independently.
        setFormatOptionA(createDecimalFormatA(), constants[0]);
        setFormatOptionB(createDecimalFormatB(), constants[3]);
        setFormatOptionC(createDecimalFormatC(), constants[4]);
        setFormatOptionD(createDecimalFormatD(), constants[5]);
        // Runs last because it needs a decrypted regex string. It compiles through call site 10,
        // so a null regex from a failed decryption fails inside the linked target, not here.
        HEX_PATTERN = compilePattern(decryptedStrings[constants[0]]);
    }

    /**
     * A plain int comparison, used by bootstrap to tell the access kinds apart.
     */
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    /**
     * Resolves one call-site target. The name argument is parsed as an index into methodRefs, and
     * that entry is split into its parts. The length (not the content) of one part picks the
     * handle kind: virtual or static method, or instance or static field getter or setter. Any
     * exception is printed and null is returned; Linkage.site then rejects the null as not a
     * CallSite and raises BootstrapMethodError.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String index, MethodType type) throws NoSuchMethodException, IllegalAccessException {
        try {
            // A name that is not a decimal integer throws NumberFormatException here, which the
            // catch below turns into a null result.
            int i = Integer.parseInt(index);
            // The separator is itself a decrypted string, so the split depends on decryptStrings
            // having produced that entry; if it is null, split throws and the method returns null.
            String[] ref = methodRefs[i].split(decryptedStrings[constants[4]]);

            // Class.forName with one argument uses the defining loader of ChatUtils, so the owner
            // must be visible to the plugin's class loader.
            Class<?> owner = Class.forName(ref[constants[1]]);
            String name = ref[constants[0]];

            // The kind is encoded as the length of this part. For example, a part whose length
            // equals constants[4] gives a virtual method, and a shorter one gives a static method.
            int opKey = ref[constants[5]].length();
            MethodHandle mh;

            // At or below this threshold, the part at constants[4] is a method descriptor string;
            // above it, the same part is a decimal index into classes.
            if (isLessOrEqual(opKey, constants[4])) {
                // The descriptor is resolved with this class's loader so that plugin types named
                // in it, such as Config, can be found.
                MethodType mt = MethodType.fromMethodDescriptorString(ref[constants[4]], ChatUtils.class.getClassLoader());
                if (isEqual(opKey, constants[4]))
                    mh = lookup.findVirtual(owner, name, mt);
                else
                    mh = lookup.findStatic(owner, name, mt);
            } else {
                // Only the types stored in classes can be used as field types; an index outside
                // that array throws and leads to a null result.
                Class<?> fieldType = classes[Integer.parseInt(ref[constants[4]])];
                if (isEqual(opKey, constants[5]))
                    mh = lookup.findGetter(owner, name, fieldType);
                else if (isEqual(opKey, constants[6]))
                    mh = lookup.findStaticGetter(owner, name, fieldType);
                else if (isEqual(opKey, constants[7]))
                    mh = lookup.findSetter(owner, name, fieldType);
                else
                    mh = lookup.findStaticSetter(owner, name, fieldType);
            }

            // A ConstantCallSite keeps the same target for its whole life, which is why the
            // wrappers can cache it in a Linkage slot and never look it up again.
            return new ConstantCallSite(mh);
        } catch (Exception e) {
            // The failure is only printed. The null returned below is what actually makes linking
            // fail.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the source file name of one frame of a fresh exception's stack trace, chosen by
     * constants[1], and splits part of it into encodedStrings. StackTraceElement.getFileName can
     * return null, and then the substring call throws and class initialization fails.
     */
    private static void loadEncodedStrings() {
        // The exception is only created to capture the current call stack and is never thrown.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        String fileName = stackTrace[constants[1]].getFileName();
        encodedStrings = fileName.substring(fileName.indexOf("") + constants[0], fileName.lastIndexOf("")).split("");
    }

    /**
     * Decrypts Base64 data with DES. The key is a message digest of the key string, truncated by
     * Arrays.copyOf to constants[15] bytes, and the cipher is set up in the mode held in
     * constants[4]. Any failure, such as bad Base64 or padding, is printed and null is returned,
     * leaving a null entry in decryptedStrings.
     */
    private static String decryptDes(final String data, final String key) {
        try {
            // The truncation length must match the DES key size; SecretKeySpec accepts any length,
            // but Cipher.init rejects a key of the wrong size and the catch then returns null.
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[15]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], spec);

            // Both the encoded input and the decrypted bytes are handled as UTF-8, so the producer
            // of the data must have used UTF-8 on both sides.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the data to a UTF-8 string and XORs each character with the key, cycling
     * through the key characters. With a three-character key and a counter that starts at p, the
     * characters use key indices p%3, (p+1)%3 and (p+2)%3, and the fourth reuses the first index.
     * Unlike the cipher helpers it has no catch, so bad Base64 throws IllegalArgumentException
     * into the static initializer. A key with no characters causes a division by zero as soon as
     * there is data.
     */
    private static String decryptXor(final String data, final String key) {
        String xored = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keys = key.toCharArray();
        // p selects the key character and n selects the data character. Both advance together, so
        // p differs from n only by its starting value.
        int p = constants[1];
        char[] xoredChars = xored.toCharArray();
        int j = xoredChars.length;

        int n = constants[1];
        while (isLess(n, j)) {
            char xoredChar = xoredChars[n];
            // XOR of two chars yields an int, so the cast back to char is needed; the result can
            // be any UTF-16 code unit, including one that was never valid in the source text.
            char decryptedChar = (char) (xoredChar ^ keys[p % keys.length]);
            sb.append(decryptedChar);
            ++n;
            ++p;
        }
        return String.valueOf(sb);
    }

    /**
     * Same flow as decryptDes, but the whole digest is used as the AES key with no truncation, so
     * the digest length must be a size AES accepts (16, 24 or 32 bytes). Failures are printed and
     * return null.
     */
    private static String decryptAes(final String data, final String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(constants[4], spec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as decryptAes, using the full digest as the key, with its failures likewise
     * printed and turned into null.
     */
    private static String decryptDefault(final String data, final String key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], spec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills decryptedStrings, pairing data and key entries from encodedStrings through one of the
     * four helpers per slot. It then drops encodedStrings, so it can run only once, and it must
     * run before initMethodRefs copies these results.
     */
    private static void decryptStrings() {
        // The size comes from the constants table, and every index written below must stay below
        // it or ArrayIndexOutOfBoundsException aborts class initialization.
        decryptedStrings = new String[constants[36]];
        decryptedStrings[constants[1]] = decryptDes(encodedStrings[constants[1]], encodedStrings[constants[0]]);
        decryptedStrings[constants[0]] = decryptDes(encodedStrings[constants[4]], encodedStrings[constants[5]]);
        decryptedStrings[constants[4]] = decryptXor(encodedStrings[constants[6]], encodedStrings[constants[7]]);
        decryptedStrings[constants[5]] = decryptDes(encodedStrings[constants[12]], encodedStrings[constants[14]]);
        decryptedStrings[constants[6]] = decryptAes(encodedStrings[constants[15]], encodedStrings[constants[16]]);
        decryptedStrings[constants[7]] = decryptDes(encodedStrings[constants[10]], encodedStrings[constants[11]]);
        decryptedStrings[constants[12]] = decryptDes(encodedStrings[constants[19]], encodedStrings[constants[20]]);
        decryptedStrings[constants[14]] = decryptXor("", "");
        decryptedStrings[constants[15]] = decryptDefault("", "");
        decryptedStrings[constants[16]] = decryptDes("", "");
        decryptedStrings[constants[10]] = decryptAes("", "");
        decryptedStrings[constants[11]] = decryptDefault("", "");
        decryptedStrings[constants[19]] = decryptAes("", "");
        decryptedStrings[constants[20]] = decryptDes("", "");
        decryptedStrings[constants[21]] = decryptDefault("", "");
        decryptedStrings[constants[23]] = decryptXor("", "");
        decryptedStrings[constants[9]] = decryptDefault("", "");
        decryptedStrings[constants[25]] = decryptAes("", "");
        decryptedStrings[constants[27]] = decryptDefault("", "");
        decryptedStrings[constants[18]] = decryptDefault("", "");
        decryptedStrings[constants[3]] = decryptDes("", "");
        decryptedStrings[constants[22]] = decryptDes("", "");
        decryptedStrings[constants[28]] = decryptAes("", "");
        decryptedStrings[constants[17]] = decryptXor("", "");
        decryptedStrings[constants[29]] = decryptDefault("", "");
        decryptedStrings[constants[31]] = decryptXor("", "");
        decryptedStrings[constants[26]] = decryptDes("", "");
        decryptedStrings[constants[13]] = decryptAes("", "");
        decryptedStrings[constants[30]] = decryptAes("", "");
        decryptedStrings[constants[24]] = decryptXor("", "");
        decryptedStrings[constants[32]] = decryptDes("", "");
        decryptedStrings[constants[33]] = decryptAes("", "");
        decryptedStrings[constants[8]] = decryptDefault("", "");
        decryptedStrings[constants[34]] = decryptDefault("", "");
        decryptedStrings[constants[35]] = decryptDes("", "");
        // Releases the raw pieces once they are no longer needed; later code reads only
        // decryptedStrings.
        encodedStrings = null;
    }

    /**
     * Computes each table value from string lengths, XOR and shifts at class load. When editing
     * these expressions, remember Java precedence: + and - bind tighter than << and >>, which bind
     * tighter than &, which binds tighter than ^. The array length must stay above the highest
     * index read anywhere, which here is 36 in decryptStrings.
     */
    private static void initConstants() {
        constants = new int[37];
        constants[0] = " ".length();
        constants[1] = (0xe ^ 0x11) << " ".length() & ~((0x18 ^ 7) << " ".length());
        constants[2] = (0x4b ^ 0x58) << " ".length();
        constants[3] = ((0x8a ^ 0x9d) << " ".length() ^ (0x69 ^ 0x42)) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = " ".length() << (" ".length() << " ".length());
        constants[7] = 0x36 ^ 0x33;
        constants[8] = " ".length() << (0x85 ^ 0x80);
        constants[9] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[10] = (0xbf ^ 0xba) << " ".length();
        constants[11] = 0xc1 ^ 0x82 ^ (0xcc ^ 0xc5) << "   ".length();
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x6a ^ 0x55 ^ (0xc ^ 5) << (" ".length() << " ".length());
        constants[14] = (0x87 ^ 0xac) << " ".length() ^ (0x4b ^ 0x1a);
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x5b ^ 0x52;
        // Under Java precedence this evaluates the additions first, then the shift, then the XOR;
        // adding parentheses in the wrong place would change the value.
        constants[17] = (0xe2 ^ 0xb3) << " ".length() ^ 92 + 1 - -78 + 10;
        constants[18] = 0x39 ^ 0x2a;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0xa1 ^ 0xaa) << "   ".length() ^ (0x70 ^ 0x25);
        constants[21] = (0x97 ^ 0x90) << " ".length();
        constants[22] = 0x88 ^ 0x9d;
        constants[23] = 0x58 ^ 0x57;
        constants[24] = 0x9f ^ 0x82;
        constants[25] = 0xbb ^ 0xaa;
        constants[26] = (17 + 0 - -16 + 172 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[27] = (0xf ^ 0x30 ^ (0x4a ^ 0x51) << " ".length()) << " ".length();
        constants[28] = (0x45 ^ 0x4e) << " ".length();
        constants[29] = "   ".length() << "   ".length();
        constants[30] = (0xbb ^ 0xbc) << (" ".length() << " ".length());
        constants[31] = (0x22 ^ 0x2b) << (" ".length() << " ".length()) ^ (0x4d ^ 0x70);
        constants[32] = (20 + 118 - 60 + 73 ^ (0xb3 ^ 0xa0) << "   ".length()) << " ".length();
        constants[33] = (0x62 ^ 0x57) << " ".length() ^ (0x33 ^ 0x46);
        constants[34] = 0x56 ^ 0x77;
        constants[35] = ((0x18 ^ 0x25) << " ".length() ^ (0xde ^ 0xb5)) << " ".length();
        constants[36] = 0xb ^ 0x28;
    }

    /**
     * A plain strict comparison, used as the loop test in decryptXor.
     */
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    /**
     * A plain inclusive comparison, used by bootstrap to separate method kinds from field kinds.
     */
    private static boolean isLessOrEqual(final int left, final int right) {
        return left <= right;
    }

    /**
     * Replace placeholders in a string with other values.
     *
     * @param str          the string
     * @param placeholders the placeholders
     * @return the replaced string
     */
    public static String replacePlaceholders(String str, Placeholder... placeholders) {
        // Each placeholder passes the previous result to replaceText, so the order of the
        // arguments matters: text written by an earlier placeholder's value is part of the input
        // seen by later ones. An empty varargs array skips the loop, and only postProcess runs.
        for (Placeholder placeholder : placeholders)
            str = replaceText(str, placeholderKey(placeholder), placeholderValue(placeholder));

        // Runs once after all placeholders, through call site 26, with no placeholder data.
        return postProcess(str);
    }

    /**
     * Replace placeholders in a list of strings with other values.
     *
     * @param strList      the list of strings
     * @param placeholders the placeholders
     * @return the replaced list of strings
     */
    public static List<String> replacePlaceholders(List<String> strList, Placeholder... placeholders) {
        // Pipeline: call site 13 turns the list into a stream, call site 12 maps each element
        // through a lambda that calls applyPlaceholders with the same shared placeholder array,
        // and call site 11 collects with the collector from call site 15. The unchecked cast to
        // List throws ClassCastException if the collected object is not a List.
        return (List<String>) collectStream(
                mapStream(listToStream(strList), str -> applyPlaceholders(str, placeholders)),
                listCollector());
    }

    /**
     * Color a string.
     *
     * @param msg the string
     * @return the colored string
     */
    public static String color(String msg) {

        // RGB Colors
        msg = normalize(msg);
        // The pattern comes from call site 29, which takes no arguments, and not from the
        // HEX_PATTERN field directly.
        Matcher matcher = createMatcher(colorPattern(), msg);
        // A StringBuffer is required because the linked appendReplacement and appendTail types
        // name StringBuffer exactly, and invokeExact accepts no other type.
        StringBuffer buffer = new StringBuffer();

        // The same matcher and buffer are threaded through every step. Each match goes from group
        // to chatColorOf to chatColorToString, and the resulting string is appended as that
        // match's replacement. Both objects are created for each call, so nothing is shared
        // between calls.
        while (find(matcher))
            appendReplacement(matcher, buffer, chatColorToString(chatColorOf(group(matcher))));

        // After the loop, appendTail returns the buffer, which is turned into a String and passed
        // with a char taken from the constants table to call site 35, whose result is returned.
        return formatColorChar((char) constants[2], bufferToString(appendTail(matcher, buffer)));
    }

    /**
     * Color a list of strings.
     *
     * @param msgList the list of strings
     * @return the colored list of strings
     */
    public static List<String> color(List<String> msgList) {
        // Same shape as the list version of replacePlaceholders, but with its own slots (40, 39,
        // 38 and 41). Each element goes through ChatUtils::color, so every string gets its own
        // matcher and buffer.
        return (List<String>) collectList(
                mapStreamColor(listToStreamColor(msgList), ChatUtils::color),
                listCollectorColor());
    }

    /**
     * Send a message to a command sender.
     *
     * @param sender  the command sender
     * @param message the message
     */
    public static void sendMessage(@NotNull CommandSender sender, String message) {

        // The array length and the index written next both come from the constants table, and the
        // array is passed whole to applyPlaceholdersTo.
        Placeholder[] placeholders = new Placeholder[constants[0]];
        // Arguments are evaluated inside out: getPlugin runs first, its result goes to getConfig,
        // then getMessages, then messageValue. The value is fetched again on every call, and
        // nothing is cached here. The key is a decrypted string.
        placeholders[constants[1]] = new Placeholder(decryptedStrings[constants[1]], messageValue(getMessages(getConfig(getPlugin()))));
        // The message gets its placeholders applied first and is then colorized, and only the
        // final string is handed to the sender through call site 20.
        sendToSender(sender, colorize(applyPlaceholdersTo(message, placeholders)));
    }


    //////////BOOTSTRAP METHODS////////////
    private static void initMethodRefs() {
        // Copies decrypted strings into the index positions that bootstrap later parses from the
        // call-site name. Any slot left unassigned stays null, and a bootstrap request for it
        // fails on split and returns null.
        methodRefs = new String[constants[8]];
        methodRefs[constants[9]] = decryptedStrings[constants[5]];
        methodRefs[constants[4]] = decryptedStrings[constants[6]];
        methodRefs[constants[10]] = decryptedStrings[constants[7]];
        methodRefs[constants[11]] = decryptedStrings[constants[12]];
        methodRefs[constants[13]] = decryptedStrings[constants[14]];
        methodRefs[constants[6]] = decryptedStrings[constants[15]];
        methodRefs[constants[12]] = decryptedStrings[constants[16]];
        methodRefs[constants[17]] = decryptedStrings[constants[10]];
        methodRefs[constants[18]] = decryptedStrings[constants[11]];
        methodRefs[constants[5]] = decryptedStrings[constants[19]];
        methodRefs[constants[16]] = decryptedStrings[constants[20]];
        methodRefs[constants[19]] = decryptedStrings[constants[21]];
        methodRefs[constants[22]] = decryptedStrings[constants[23]];
        methodRefs[constants[24]] = decryptedStrings[constants[9]];
        methodRefs[constants[3]] = decryptedStrings[constants[25]];
        methodRefs[constants[26]] = decryptedStrings[constants[27]];
        methodRefs[constants[25]] = decryptedStrings[constants[18]];
        methodRefs[constants[7]] = decryptedStrings[constants[3]];
        methodRefs[constants[27]] = decryptedStrings[constants[22]];
        methodRefs[constants[14]] = decryptedStrings[constants[28]];
        methodRefs[constants[23]] = decryptedStrings[constants[17]];
        methodRefs[constants[20]] = decryptedStrings[constants[29]];
        methodRefs[constants[30]] = decryptedStrings[constants[31]];
        methodRefs[constants[32]] = decryptedStrings[constants[26]];
        methodRefs[constants[1]] = decryptedStrings[constants[13]];
        methodRefs[constants[31]] = decryptedStrings[constants[30]];
        methodRefs[constants[0]] = decryptedStrings[constants[24]];
        methodRefs[constants[28]] = decryptedStrings[constants[32]];
        methodRefs[constants[15]] = decryptedStrings[constants[33]];
        methodRefs[constants[33]] = decryptedStrings[constants[8]];
        methodRefs[constants[21]] = decryptedStrings[constants[34]];
        methodRefs[constants[29]] = decryptedStrings[constants[35]];

        // Field types for bootstrap's getter and setter branch: a reference entry gives an index
        // into this array, so only DecimalFormat and Pattern fields can be bound.
        classes = new Class[constants[4]];
        classes[constants[0]] = DecimalFormat.class;
        classes[constants[1]] = Pattern.class;
    }
    /**
     * Template shared by every wrapper below. It reads its own cell (slot 0). When the cell is
     * empty it links a call site through bootstrapHandle, a Lookup of this class, a name and the
     * requested type, and stores the result with keep. A LinkageError is stored instead, so every
     * later call throws the same error without retrying. It then calls the target with
     * invokeExact.
     */
    private static NumberFormat createNumberFormat() {
        // An empty cell means this slot has not been linked yet, or that another thread is still
        // linking it.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // keep returns whatever ends up in the cell. If two threads race, both use the
                // first stored result.
                linked = Linkage.keep(0,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", numberFormatFactoryType()),
                        null);
            } catch (LinkageError e) {
                // BootstrapMethodError from Linkage.site is a LinkageError too, so a failed
                // bootstrap is stored here for good.
                linked = Linkage.keep(0, null, e);
            }
        }
        try {
            // The cast to NumberFormat is part of the call's type under invokeExact; without it
            // the call would ask for an Object return and throw WrongMethodTypeException. get
            // throws the stored error if linking failed.
            return (NumberFormat) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            // pass rethrows the original throwable unchanged, including checked ones; the throw
            // keyword is there only for the compiler's flow analysis.
            throw Linkage.pass(t);
        }
    }

    /**
     * Caches, in slot 1, a handle to a static method of this class with the bootstrap signature;
     * every wrapper calls this on its first link.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // A reflective failure is converted by Linkage.failure into a matching
                // LinkageError, so it is stored and thrown in the same way as other link errors.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ChatUtils.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                linked = Linkage.keep(1, null, e);
            }
        }
        // Throws the stored error on every call after a failed lookup, so linking does not retry.
        return (MethodHandle) linked.get();
    }

    /**
     * Must stay in step with the parameter list of bootstrap (Lookup, String, MethodType)
     * returning CallSite, or the findStatic lookup fails.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }

    /**
     * The type both for linking slot 0 and for its invokeExact call. Linkage.site rejects any
     * target whose type differs from it.
     */
    private static MethodType numberFormatFactoryType() {
        return MethodType.methodType(NumberFormat.class);
    }

    /**
     * Slot 2, linked to a target of type (DecimalFormat, int) returning void; the other
     * setFormatOption wrappers use the same type in their own slots.
     */
    private static void setFormatOptionA(DecimalFormat formatter, int option) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", formatOptionType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(2, null, e);
            }
        }
        // The call is a statement with no cast, so its return type is void, matching
        // formatOptionType as invokeExact requires.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(formatter, option);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by the four setFormatOption wrappers; the int is primitive, so a boxed Integer
     * argument would not match under invokeExact.
     */
    private static MethodType formatOptionType() {
        return MethodType.methodType(Void.TYPE, new Class<?>[]{DecimalFormat.class, Integer.TYPE});
    }

    /**
     * Slot 3, a no-argument call site returning DecimalFormat, which the static block passes to
     * setFormatOptionA.
     */
    private static DecimalFormat createDecimalFormatA() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", decimalFormatFactoryType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(3, null, e);
            }
        }
        try {
            // The cast to DecimalFormat makes the call's type match decimalFormatFactoryType
            // exactly.
            return (DecimalFormat) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by the four createDecimalFormat wrappers.
     */
    private static MethodType decimalFormatFactoryType() {
        return MethodType.methodType(DecimalFormat.class);
    }

    /**
     * Slot 4, same type as setFormatOptionA but linked separately, so it may resolve to a
     * different target.
     */
    private static void setFormatOptionB(DecimalFormat formatter, int option) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", formatOptionType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(4, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(formatter, option);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 5, a no-argument DecimalFormat factory paired with setFormatOptionB in the static
     * block.
     */
    private static DecimalFormat createDecimalFormatB() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", decimalFormatFactoryType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(5, null, e);
            }
        }
        try {
            return (DecimalFormat) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 6, the third (DecimalFormat, int) void call site.
     */
    private static void setFormatOptionC(DecimalFormat formatter, int option) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", formatOptionType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(6, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(formatter, option);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 7, the DecimalFormat factory paired with setFormatOptionC.
     */
    private static DecimalFormat createDecimalFormatC() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", decimalFormatFactoryType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(7, null, e);
            }
        }
        try {
            return (DecimalFormat) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 8, the last of the four setter-shaped call sites, used once in the static block.
     */
    private static void setFormatOptionD(DecimalFormat formatter, int option) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", formatOptionType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(8, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(formatter, option);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 9, the DecimalFormat factory paired with setFormatOptionD.
     */
    private static DecimalFormat createDecimalFormatD() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", decimalFormatFactoryType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(9, null, e);
            }
        }
        try {
            return (DecimalFormat) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 10, taking a String and returning a Pattern; the static block uses it once, for
     * HEX_PATTERN.
     */
    private static Pattern compilePattern(String regex) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", compilePatternType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(10, null, e);
            }
        }
        try {
            // The argument's static type String and the cast to Pattern together give the exact
            // (String)Pattern type that invokeExact checks.
            return (Pattern) ((CallSite) linked.get()).getTarget().invokeExact(regex);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required type for slot 10; Linkage.site compares the linked target's type against it
     * with equals.
     */
    private static MethodType compilePatternType() {
        return MethodType.methodType(Pattern.class, new Class<?>[]{String.class});
    }

    /**
     * Slot 11, taking a Stream and a Collector and returning Object; the caller casts the result
     * to List.
     */
    private static Object collectStream(Stream<String> stream, Collector<String, ?, List<String>> collector) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", collectType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(11, null, e);
            }
        }
        try {
            // The cast to Object is needed so the call asks for exactly the Object return declared
            // by collectType.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(stream, collector);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by collectStream and collectList; the parameter types are the raw Stream and
     * Collector classes.
     */
    private static MethodType collectType() {
        return MethodType.methodType(Object.class, new Class<?>[]{Stream.class, Collector.class});
    }

    /**
     * Slot 12, taking a Stream and a Function and returning a Stream; the list version of
     * replacePlaceholders passes a lambda that applies placeholders.
     */
    private static Stream mapStream(Stream<String> stream, Function<String, String> function) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", mapType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(12, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) linked.get()).getTarget().invokeExact(stream, function);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by mapStream and mapStreamColor.
     */
    private static MethodType mapType() {
        return MethodType.methodType(Stream.class, new Class<?>[]{Stream.class, Function.class});
    }

    /**
     * Slot 13, turning a List into a Stream for the list version of replacePlaceholders.
     */
    private static Stream listToStream(List<String> list) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", listToStreamType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(13, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by listToStream and listToStreamColor; the parameter is the raw List interface.
     */
    private static MethodType listToStreamType() {
        return MethodType.methodType(Stream.class, new Class<?>[]{List.class});
    }

    /**
     * Slot 14, taking a String and a Placeholder array and returning a String; it runs once per
     * list element from the mapping lambda.
     */
    private static String applyPlaceholders(String input, Placeholder[] placeholders) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", applyPlaceholdersType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(14, null, e);
            }
        }
        try {
            // The array is passed through unchanged, so every element sees the same Placeholder
            // objects.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(input, placeholders);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Also used by applyPlaceholdersTo. The two wrappers share the type but not the slot, so each
     * is linked separately.
     */
    private static MethodType applyPlaceholdersType() {
        return MethodType.methodType(String.class, new Class<?>[]{String.class, Placeholder[].class});
    }

    /**
     * Slot 14's companion for collection: slot 15, a no-argument call site returning a Collector
     * for collectStream.
     */
    private static Collector listCollector() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", collectorFactoryType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(15, null, e);
            }
        }
        try {
            return (Collector) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by listCollector and listCollectorColor.
     */
    private static MethodType collectorFactoryType() {
        return MethodType.methodType(Collector.class);
    }

    /**
     * Slot 16, taking Config.Messages and returning the String used as the placeholder value in
     * sendMessage.
     */
    private static String messageValue(Config.Messages messages) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", messageValueType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Typed on the nested Config.Messages class, so the target must accept exactly that type.
     */
    private static MethodType messageValueType() {
        return MethodType.methodType(String.class, new Class<?>[]{Config.Messages.class});
    }

    /**
     * Slot 17, the step in sendMessage's chain that takes a Config and returns Config.Messages.
     */
    private static Config.Messages getMessages(Config config) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", getMessagesType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(17, null, e);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (Config)Config.Messages type for slot 17.
     */
    private static MethodType getMessagesType() {
        return MethodType.methodType(Config.Messages.class, new Class<?>[]{Config.class});
    }

    /**
     * Slot 18, taking the plugin instance and returning a Config, and receiving the result of
     * getPlugin.
     */
    private static Config getConfig(TalleMexPlugin plugin) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", getConfigType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(18, null, e);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (TalleMexPlugin)Config type for slot 18.
     */
    private static MethodType getConfigType() {
        return MethodType.methodType(Config.class, new Class<?>[]{TalleMexPlugin.class});
    }

    /**
     * Slot 19, a no-argument call site returning the plugin instance; it is the first call
     * evaluated in sendMessage.
     */
    private static TalleMexPlugin getPlugin() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", getPluginType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(19, null, e);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required ()TalleMexPlugin type for slot 19.
     */
    private static MethodType getPluginType() {
        return MethodType.methodType(TalleMexPlugin.class);
    }

    /**
     * Slot 20, taking a CommandSender and a String and returning void; it receives sendMessage's
     * final text.
     */
    private static void sendToSender(CommandSender sender, String message) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", sendToSenderType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(20, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }


    /**
     * The required (CommandSender, String)void type for slot 20.
     */
    private static MethodType sendToSenderType() {
        return MethodType.methodType(Void.TYPE, new Class<?>[]{CommandSender.class, String.class});
    }

    /**
     * Slot 21, a String-to-String call site applied in sendMessage after placeholders are filled
     * in.
     */
    private static String colorize(String input) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", stringTransformType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(21, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(input);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by colorize, postProcess and normalize, each of which is linked in its own slot.
     */
    private static MethodType stringTransformType() {
        return MethodType.methodType(String.class, new Class<?>[]{String.class});
    }

    /**
     * Slot 22, with the same type as applyPlaceholders but linked separately, and used only by
     * sendMessage.
     */
    private static String applyPlaceholdersTo(String input, Placeholder[] placeholders) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", applyPlaceholdersType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(22, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(input, placeholders);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 23, called once per placeholder in replacePlaceholders with the current text, the key
     * and the value.
     */
    private static String replaceText(String input, CharSequence target, CharSequence replacement) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", replaceTextType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(23, null, e);
            }
        }
        try {
            // The static types String, CharSequence and CharSequence match replaceTextType
            // exactly; passing the String key and value widens them to CharSequence at compile
            // time.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(input, target, replacement);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (String, CharSequence, CharSequence)String type for slot 23.
     */
    private static MethodType replaceTextType() {
        return MethodType.methodType(String.class, new Class<?>[]{String.class, CharSequence.class, CharSequence.class});
    }

    /**
     * Slot 24, reading one String out of a Placeholder, used as the search text in
     * replacePlaceholders.
     */
    private static String placeholderKey(Placeholder placeholder) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", placeholderPartType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(24, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(placeholder);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Shared by placeholderKey and placeholderValue.
     */
    private static MethodType placeholderPartType() {
        return MethodType.methodType(String.class, new Class<?>[]{Placeholder.class});
    }

    /**
     * Slot 25, with the same type as placeholderKey but its own link, giving the replacement text.
     */
    private static String placeholderValue(Placeholder placeholder) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", placeholderPartType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(25, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(placeholder);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 26, the final String-to-String step of the single-string replacePlaceholders.
     */
    private static String postProcess(String input) {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", stringTransformType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(26, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(input);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 27, the first step of color, whose result becomes the matcher input.
     */
    private static String normalize(String input) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", stringTransformType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(27, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(input);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 28, taking a Pattern and a CharSequence and returning a Matcher; color passes its
     * String, widened to CharSequence.
     */
    private static Matcher createMatcher(Pattern pattern, CharSequence input) {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", createMatcherType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(28, null, e);
            }
        }
        try {
            // The CharSequence parameter type keeps this call exact even though callers pass a
            // String.
            return (Matcher) ((CallSite) linked.get()).getTarget().invokeExact(pattern, input);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (Pattern, CharSequence)Matcher type for slot 28.
     */
    private static MethodType createMatcherType() {
        return MethodType.methodType(Matcher.class, new Class<?>[]{Pattern.class, CharSequence.class});
    }

    /**
     * Slot 29, a no-argument call site returning the Pattern that color matches against.
     */
    private static Pattern colorPattern() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", colorPatternType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(29, null, e);
            }
        }
        try {
            return (Pattern) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }


    /**
     * The required ()Pattern type for slot 29.
     */
    private static MethodType colorPatternType() {
        return MethodType.methodType(Pattern.class);
    }

    /**
     * Slot 30, the loop test in color; a false result ends the replacement loop.
     */
    private static boolean find(Matcher matcher) {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", findType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(30, null, e);
            }
        }
        try {
            // The primitive boolean cast is needed; a Boolean cast would not match findType's
            // Boolean.TYPE under invokeExact.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(matcher);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Boolean.TYPE is the primitive boolean class, not java.lang.Boolean.
     */
    private static MethodType findType() {
        return MethodType.methodType(Boolean.TYPE, new Class<?>[]{Matcher.class});
    }

    /**
     * Slot 31, called once per match with the shared matcher, the buffer and the converted color
     * string.
     */
    private static Matcher appendReplacement(Matcher matcher, StringBuffer buffer, String replacement) {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", appendReplacementType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(31, null, e);
            }
        }
        try {
            return (Matcher) ((CallSite) linked.get()).getTarget().invokeExact(matcher, buffer, replacement);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (Matcher, StringBuffer, String)Matcher type for slot 31.
     */
    private static MethodType appendReplacementType() {
        return MethodType.methodType(Matcher.class, new Class<?>[]{Matcher.class, StringBuffer.class, String.class});
    }

    /**
     * Slot 32, turning a ChatColor from chatColorOf into the String appended for each match.
     */
    private static String chatColorToString(ChatColor color) {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", chatColorToStringType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(32, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(color);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Typed on BungeeCord's ChatColor, the class imported at the top.
     */
    private static MethodType chatColorToStringType() {
        return MethodType.methodType(String.class, new Class<?>[]{ChatColor.class});
    }

    /**
     * Slot 33, taking the matched text from group and returning a ChatColor.
     */
    private static ChatColor chatColorOf(String colorCode) {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", chatColorOfType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(33, null, e);
            }
        }
        try {
            return (ChatColor) ((CallSite) linked.get()).getTarget().invokeExact(colorCode);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (String)ChatColor type for slot 33.
     */
    private static MethodType chatColorOfType() {
        return MethodType.methodType(ChatColor.class, new Class<?>[]{String.class});
    }

    /**
     * Slot 34, reading the matched text from the shared matcher inside color's loop.
     */
    private static String group(Matcher matcher) {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", groupType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(34, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(matcher);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (Matcher)String type for slot 34.
     */
    private static MethodType groupType() {
        return MethodType.methodType(String.class, new Class<?>[]{Matcher.class});
    }

    /**
     * Slot 35, the final step of color, taking a char from the constants table and the built
     * string.
     */
    private static String formatColorChar(char colorChar, String colorCode) {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", formatColorCharType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(35, null, e);
            }
        }
        try {
            // The char parameter must stay primitive; color casts an int from the table to char so
            // the call type is (char, String).
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(colorChar, colorCode);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Character.TYPE is primitive char, matching the cast in color.
     */
    private static MethodType formatColorCharType() {
        return MethodType.methodType(String.class, new Class<?>[]{Character.TYPE, String.class});
    }

    /**
     * Slot 36, turning the buffer returned by appendTail into a String.
     */
    private static String bufferToString(StringBuffer sb) {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", bufferToStringType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(36, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(sb);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (StringBuffer)String type for slot 36.
     */
    private static MethodType bufferToStringType() {
        return MethodType.methodType(String.class, new Class<?>[]{StringBuffer.class});
    }

    /**
     * Slot 37, called once after color's loop, returning the buffer used by bufferToString.
     */
    private static StringBuffer appendTail(Matcher matcher, StringBuffer buffer) {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", appendTailType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(37, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(matcher, buffer);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The required (Matcher, StringBuffer)StringBuffer type for slot 37.
     */
    private static MethodType appendTailType() {
        return MethodType.methodType(StringBuffer.class, new Class<?>[]{Matcher.class, StringBuffer.class});
    }

    /**
     * Slot 38, with the same type as collectStream but used only by the list version of color.
     */
    private static Object collectList(Stream<String> stream, Collector<String, ?, List<String>> collector) {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", collectType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(38, null, e);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(stream, collector);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }


    /**
     * Slot 39, mapping each element through ChatUtils::color for the list version of color.
     */
    private static Stream mapStreamColor(Stream<String> stream, Function<String, String> function) {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", mapType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(39, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) linked.get()).getTarget().invokeExact(stream, function);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 40, the list-to-stream step for the list version of color.
     */
    private static Stream listToStreamColor(List<String> list) {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", listToStreamType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(40, null, e);
            }
        }
        try {
            return (Stream) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Slot 41, the last slot, supplying the collector for the list version of color.
     */
    private static Collector listCollectorColor() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "", collectorFactoryType()),
                        null);
            } catch (LinkageError e) {
                linked = Linkage.keep(41, null, e);
            }
        }
        try {
            return (Collector) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (final Throwable t) {
            throw Linkage.pass(t);
        }
    }


    /**
     * Caches one linking result per call site: either a value (a CallSite, or a MethodHandle for
     * slot 1) or the LinkageError that linking raised. Entries never change once set.
     */
    private static final class Linkage {
        /**
         * Holds 42 slots, 0 to 41, and each is used by exactly one method of ChatUtils; a new
         * wrapper needs a larger array and a fresh index.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(42);
        /**
         * The linked object; null only when error is set.
         */
        final Object value;
        /**
         * A non-null value here makes get throw it, so a failed link stays failed for the life of
         * the class.
         */
        final LinkageError error;

        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins: compareAndSet only stores into an empty slot, so a racing thread's
         * result is discarded.
         */
        static Linkage keep(final int slot, final Object value, final LinkageError error) {
            cells.compareAndSet(slot, null, new Linkage(value, error));
            // Returns the stored entry rather than the new one, so all threads use the same call
            // site or the same error.
            return cells.get(slot);
        }

        /**
         * Throws the cached error itself, so every caller sees the identical error object.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap handle with the Lookup, name and type, and checks the result.
         * Checked and runtime exceptions are wrapped in BootstrapMethodError, which the wrappers
         * catch as a LinkageError and cache.
         */
        static Object site(final MethodHandle bootstrap, final Object... parameters) {
            try {
                // invokeWithArguments adapts the Object array to the bootstrap's (Lookup, String,
                // MethodType) parameters, so the order is fixed.
                final Object value = bootstrap.invokeWithArguments(parameters);
                // Also catches bootstrap returning null after its own failure, since null is not
                // an instance of CallSite.
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // parameters[2] is the MethodType the wrapper asked for; without this check a
                // mismatched target would fail only later, inside invokeExact.
                if (!((CallSite) value).getTarget().type().equals(parameters[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error e) {
                throw e;
            } catch (final Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(final MethodHandle bootstrap, final Object... parameters) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) parameters[2]).invoke(bootstrap.invokeWithArguments(parameters));
            } catch (Error e) {
                throw e;
            } catch (final Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError so that bootstrapHandle
         * can cache it. A cause that is already a LinkageError is returned as it is.
         */
        static LinkageError failure(final ReflectiveOperationException reflective) {
            if (reflective.getCause() instanceof LinkageError) {
                return (LinkageError) reflective.getCause();
            }
            // The base case. The checks below overwrite it, and the three exception types are
            // disjoint, so at most one of them applies.
            LinkageError normalized = new IncompatibleClassChangeError(reflective.getMessage());
            if (reflective instanceof IllegalAccessException) {
                normalized = new IllegalAccessError(reflective.getMessage());
            }
            if (reflective instanceof NoSuchMethodException) {
                normalized = new NoSuchMethodError(reflective.getMessage());
            }
            if (reflective instanceof NoSuchFieldException) {
                normalized = new NoSuchFieldError(reflective.getMessage());
            }
            // Points the new error at the underlying cause when there is one, otherwise at the
            // reflective exception itself.
            normalized.initCause(reflective.getCause() == null ? reflective : reflective.getCause());
            return normalized;
        }

        /**
         * Rethrows any throwable without wrapping it. T is inferred as RuntimeException at each
         * call site and the cast is erased, so checked exceptions pass through too. It never
         * returns normally; the RuntimeException return type exists only so callers can write
         * throw.
         */
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T) t;
        }
    }


}
