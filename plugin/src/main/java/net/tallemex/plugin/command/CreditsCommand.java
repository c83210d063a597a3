/*
 * Handles the remove and send subcommands of the credits command. remove lowers a named player's
 * balance. send checks the sender, the amount, whether the target is online and the sender's
 * balance, then moves the amount from the sender to the target and logs both sides. Each step goes
 * through a static site$ helper, which on first use asks bootstrap to resolve a member from the
 * memberRows table, checks that member's type against a type$ method and caches the CallSite or
 * the error in a Linkage$ cell. The static initializer must fill constants, the encoded strings,
 * the decoded strings and the member rows in that order, because each table is read by the next.
 * Placeholder keys are read from decodedStrings.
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
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation.Permission;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.SubCommand;
import net.tallemex.plugin.util.chat.Placeholder;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Credits command of the TalleMex plugin.
 */
/**
 * Registered as "credits" with the aliases "credit" and "kredi". The static helpers below each
 * wrap one linked call with a fixed name, method type and cache slot.
 */
@Command(value = "credits", alias = {"credit", "kredi"})
public class CreditsCommand extends BaseCommand {

        // Index table filled once by initConstants. Nearly every array index and size in this
        // class goes through it, so its values decide which strings, placeholder slots and log
        // kinds are used.
        private static int[] constants;
        // Fifty-three strings filled by initStrings. The command methods take their placeholder
        // keys from it, and bootstrap takes its row separator from slot 5.
        private static String[] decodedStrings;
        // Holds the split pieces only from initEncodedStrings until the end of initStrings, which
        // sets it to null.
        private static String[] encodedStrings;
        // Set once in the constructor. The command methods get the plugin through sites typed
        // (CreditsCommand)TalleMexPlugin, passing this object as the argument.
        private final TalleMexPlugin plugin;

        // Built once in TalleMexPlugin.onEnable and handed straight to the command manager for
        // registration.
        public CreditsCommand(TalleMexPlugin plugin) {
            this.plugin = plugin;
        }

        /* ───────────── /credits remove ───────────── */

        @Permission("credits.remove")
        @SubCommand(value = "remove", alias = "sil")
        public void removeCommand ( CommandSender sender, String targetName, Double amount){
            // The amount goes through an unbox site (cell 67) and then a box site (cell 66), and
            // the result replaces the parameter. The database call, the log entry, the cached
            // update and the message all read this new Double.
            amount = site$65(site$66(amount));

            // Kredi çekme kodu
            site$67(site$68(site$69(this)), targetName, site$70(amount));

            // Transaction logı
            site$71(site$72(site$73(this)), targetName, null, site$74(amount), constants[4]);

            // --- Bukkit Player kontrolünü her zaman yap ---
            Player targetPlayer = site$75(targetName);

            // --- Oyuncu Bukkit üzerinde varsa CachedPlayer üzerinde balance güncelle ---
            if (hasPlayer(targetPlayer)) {
                // Reached only when the name resolves to a Player. The database deduction and the
                // log entry above run in both cases, but the cached balance is changed only for a
                // target the lookup finds.
                CachedPlayer cachedPlayer = site$76(site$77(site$78(this)), targetName);
                // Reads the cached balance (cell 81), subtracts the unboxed amount (cell 82) and
                // writes the difference (cell 80). For example, a balance of 100.0 and an amount
                // of 30.0 store 70.0.
                site$79(cachedPlayer, site$80(cachedPlayer) - site$81(amount));
            }

            // Başarı mesajı
            String rawSuccess = site$82(site$83(site$84(site$85(this))));
            // constants[4] is 2, so the array has two slots. constants[1] is 0 and constants[0] is
            // 1, so the amount goes in slot 0 and the player name in slot 1.
            Placeholder[] placeholders = new Placeholder[constants[4]];
            // The key is decodedStrings[9]. The amount text comes from the double-to-String site
            // in cell 87, after cell 88 unboxes the amount.
            placeholders[constants[1]] = new Placeholder(decodedStrings[constants[9]], site$86(site$87(amount)));
            // The key is decodedStrings[10], paired with the target name exactly as typed in the
            // command.
            placeholders[constants[0]] = new Placeholder(decodedStrings[constants[10]], targetName);
            // Cell 90 formats the raw text with both placeholders, and cell 89 delivers it. sender
            // is a CommandSender, so the console can receive it as well as a player.
            site$88(sender, site$89(rawSuccess, placeholders));
            "".length();
            if ("   ".length() == 0) {
                return;
            }
        }

        // Fills the message string table from the encoded table, then drops the encoded one
        private static void initStrings () {
            // constants[53] is 53, which gives slots 0 to 52. Every index below goes through
            // constants, so constants[2] is slot 3 and constants[4] is slot 2.
            decodedStrings = new String[constants[53]];
            // Each of these assignments takes a text and a key from two encodedStrings entries and
            // picks a decryptor for each slot. decryptAes, decryptDes and decryptDefault return
            // null on failure, and that null is stored. decryptXor has no catch, so a failure
            // there escapes the static initializer as ExceptionInInitializerError.
            decodedStrings[constants[1]] = decryptAes(encodedStrings[constants[1]], encodedStrings[constants[0]]);
            decodedStrings[constants[0]] = decryptXor(encodedStrings[constants[4]], encodedStrings[constants[2]]);
            decodedStrings[constants[4]] = decryptDes(encodedStrings[constants[3]], encodedStrings[constants[5]]);
            decodedStrings[constants[2]] = decryptDefault(encodedStrings[constants[6]], encodedStrings[constants[7]]);
            decodedStrings[constants[3]] = decryptDefault(encodedStrings[constants[8]], encodedStrings[constants[9]]);
            decodedStrings[constants[5]] = decryptAes(encodedStrings[constants[10]], encodedStrings[constants[11]]);
            decodedStrings[constants[6]] = decryptDes(encodedStrings[constants[12]], encodedStrings[constants[13]]);
            decodedStrings[constants[7]] = decryptDefault(encodedStrings[constants[16]], encodedStrings[constants[18]]);
            decodedStrings[constants[8]] = decryptDefault(encodedStrings[constants[20]], encodedStrings[constants[15]]);
            decodedStrings[constants[9]] = decryptAes(encodedStrings[constants[22]], encodedStrings[constants[24]]);
            decodedStrings[constants[10]] = decryptXor(encodedStrings[constants[25]], encodedStrings[constants[27]]);
            decodedStrings[constants[11]] = decryptAes(encodedStrings[constants[29]], encodedStrings[constants[19]]);
            decodedStrings[constants[12]] = decryptXor(encodedStrings[constants[21]], encodedStrings[constants[31]]);
            decodedStrings[constants[13]] = decryptDefault(encodedStrings[constants[17]], encodedStrings[constants[26]]);
            // From here on, both arguments are literals passed straight to the decryptors, not
            // entries read from encodedStrings.
            decodedStrings[constants[16]] = decryptAes("",
                    "");
            decodedStrings[constants[18]] = decryptXor("", "");
            decodedStrings[constants[20]] = decryptDefault("",
                    "");
            decodedStrings[constants[15]] = decryptDes("",
                    "");
            decodedStrings[constants[22]] = decryptAes("",
                    "");
            decodedStrings[constants[24]] = decryptXor("",
                    "");
            decodedStrings[constants[25]] = decryptDes("",
                    "");
            decodedStrings[constants[27]] = decryptAes("",
                    "");
            decodedStrings[constants[29]] = decryptAes("",
                    "");
            decodedStrings[constants[19]] = decryptDes("",
                    "");
            decodedStrings[constants[21]] = decryptAes("",
                    "");
            decodedStrings[constants[31]] = decryptAes("",
                    "");
            decodedStrings[constants[17]] = decryptXor("",
                    "");
            decodedStrings[constants[26]] = decryptDes("", "");
            decodedStrings[constants[33]] = decryptDes("",
                    "");
            decodedStrings[constants[34]] = decryptDefault("",
                    "");
            decodedStrings[constants[35]] = decryptDefault("",
                    "");
            decodedStrings[constants[36]] = decryptAes("",
                    "");
            decodedStrings[constants[30]] = decryptAes("", "");
            decodedStrings[constants[28]] = decryptAes("",
                    "");
            decodedStrings[constants[23]] = decryptDes("", "");
            decodedStrings[constants[32]] = decryptDes("",
                    "");
            decodedStrings[constants[37]] = decryptAes("",
                    "");
            decodedStrings[constants[38]] = decryptDefault("",
                    "");
            decodedStrings[constants[39]] = decryptXor("", "");
            decodedStrings[constants[14]] = decryptDes("",
                    "");
            decodedStrings[constants[40]] = decryptXor("", "");
            decodedStrings[constants[41]] = decryptAes("",
                    "");
            decodedStrings[constants[42]] = decryptXor("",
                    "");
            decodedStrings[constants[43]] = decryptDefault("",
                    "");
            decodedStrings[constants[44]] = decryptDes("",
                    "");
            decodedStrings[constants[45]] = decryptAes("",
                    "");
            decodedStrings[constants[46]] = decryptDes("",
                    "");
            decodedStrings[constants[47]] = decryptAes("",
                    "");
            decodedStrings[constants[48]] = decryptDefault("",
                    "");
            decodedStrings[constants[49]] = decryptAes("",
                    "");
            decodedStrings[constants[50]] = decryptAes("",
                    "");
            decodedStrings[constants[51]] = decryptAes("",
                    "");
            decodedStrings[constants[52]] = decryptXor("", "");
            // After this, decodedStrings is the only copy of the strings. A second run of
            // initStrings would index into null, so the method can only run once, from the static
            // initializer.
            encodedStrings = null;
            "".length();
            if (" ".length() <= -" ".length()) {
                return;
            }
        }

        // Base64-decodes the input and XORs it with the repeating key
        private static String decryptXor (String encoded, String key) {
            // state holds, in order, the key position, the input length, the input position and
            // the current char.
            int[] state = new int[4];
            // The basic Base64 decoder is strict. Input with characters outside the standard
            // alphabet throws IllegalArgumentException, and nothing in this method catches it.
            String decoded = new String(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder builder = new StringBuilder();
            char[] keyChars = key.toCharArray();
            // Key position starts at constants[1], which is 0.
            state[0] = constants[1];
            char[] chars = decoded.toCharArray();
            state[1] = chars.length;
            state[2] = constants[1];
            // Loops while the input position is below the length. isBefore is a plain less-than.
            while (isBefore(state[2], state[1])) {
                state[3] = chars[state[2]];
                // Each char is XORed with the key char at position % key length, so the key
                // repeats. With a 3-char key, input chars 0 to 4 use key chars 0, 1, 2, 0, 1. An
                // empty key with non-empty input makes the modulo throw ArithmeticException.
                builder.append((char) (state[3] ^ keyChars[state[0] % keyChars.length]));
                "".length();
                state[0]++;
                state[2]++;
                "".length();
                if ("   ".length() <= " ".length()) {
                    return null;
                }
            }
            // The result is built only after every char has been processed.
            String result = String.valueOf(builder);
            "".length();
            if (-(102 + 79 - 63 + 71 ^ 168 + 145 - 279 + 151) >= 0) {
                return null;
            }
            return result;
        }

        // The first parameter is a Player, not a CommandSender as in removeCommand. The transfer
        // reads and lowers the sender's own balance, and looks up the sender's cached record from
        // the Player object.
        @SubCommand(value = "send", alias = {"gönder", "gonder"})
        @Permission("credits.send")
        public void sendCommand (Player sender, String targetName, Double amount){
            // Unboxes (cell 92) and boxes again (cell 91), like removeCommand but through separate
            // cells. The checks below all read the returned Double.
            amount = site$90(site$91(amount));
            // Sender name from the (Player)String site in cell 93. In this method it is used only
            // for the self-transfer check; the later steps read the name from sender again.
            String senderName = site$92(sender);
            // The target name goes through a String-to-String site (cell 97) and an Object-to-int
            // site (cell 96). The sender name goes through a String-to-String site (cell 100) and
            // a String-to-int site (cell 99). Both ints are boxed, site$93 compares them, and its
            // boolean becomes 1 or 0 for isSelfTransfer. A true result sends the message below and
            // ends the command.
            if (isSelfTransfer(site$93(site$94(site$95(site$96(targetName))), site$97(site$98(site$99(senderName)))) ? 1 : 0)) {
                // Text for a self-transfer. It is reached through the plugin, Config and Messages
                // sites in cells 105, 104 and 103, and the text site in cell 102 with name "17".
                site$100(sender, site$101(site$102(site$103(site$104(this)))));
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isNotPositive(compareDouble(site$105(amount), 0.0))) {
                site$106(sender, site$107(site$108(site$109(site$110(this)))));
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                // The typed name is resolved to a Player through cell 112, and a null result
                // counts as offline. This runs only after the name and amount checks have passed.
                Player targetPlayer = site$111(targetName);
                if (isOffline(targetPlayer)) {
                    site$112(sender, site$113(site$114(site$115(site$116(this)))));
                    "".length();
                    if ((((0xe3 ^ 0x9e) << " ".length() ^ 47 + 146 - 133 + 113)
                            & (0x61 ^ 0x78 ^ (0x67 ^ 0x40) << " ".length() ^ -" ".length())) != 0) {
                        return;
                    }
                } else {
                    // The balance comes from the database by sender name (cells 118 to 121), not
                    // from the cached record that is updated further down.
                    double balance = site$117(site$118(site$119(this)), site$120(sender));
                    // Only a balance below the amount stops here. A balance of 50.0 with an amount
                    // of 50.0 compares to 0 and goes on; 49.5 compares to -1 and stops.
                    if (hasInsufficientBalance(compareDouble(balance, site$121(amount)))) {
                        site$122(sender, site$123(site$124(site$125(site$126(this)))));
                        "".length();
                        if ("   ".length() < " ".length()) {
                            return;
                        }
                    } else {
                        // Database debit of the sender by name through cell 128. It links the same
                        // name "24" and type$3 that removeCommand uses for its deduction.
                        site$127(site$128(site$129(this)), site$130(sender), site$131(amount));
                        // The sender's cached record is found from the Player object (cell 133,
                        // name "5"). The target's record below is found by typed name (cell 143,
                        // name "28").
                        CachedPlayer senderCachedPlayer = site$132(site$133(site$134(this)), sender);
                        // Cached balance minus the amount. For example, 120.0 minus 20.0 stores
                        // 100.0. The database and the cached record are written by separate calls.
                        site$135(senderCachedPlayer, site$136(senderCachedPlayer) - site$137(amount));

                        // Database credit of the target by typed name through name "27". The debit
                        // above uses "24"; both have type$3.
                        site$138(site$139(site$140(this)), targetName, site$141(amount));
                        CachedPlayer targetCachedPlayer = site$142(site$143(site$144(this)), targetName);
                        // Adds the amount to the target's cached balance, the mirror of the sender
                        // update above. For example, 40.0 plus 20.0 stores 60.0.
                        site$145(targetCachedPlayer, site$146(targetCachedPlayer) + site$147(amount));

                        // Log call from the sender's side: the sender name as source, the typed
                        // name as target, and kind constants[2], which is 3.
                        site$148(site$149(site$150(this)), site$151(sender), targetName,
                                site$152(amount), constants[2]);
                        // Second log call, with source and target swapped and kind constants[3],
                        // which is 4. One transfer makes two log calls, told apart by kind.
                        site$153(site$154(site$155(this)), targetName, site$156(sender),
                                site$157(amount), constants[3]);

                        // The sender's confirmation text, picked by name "30" in cell 159.
                        String message = site$158(site$159(site$160(site$161(this))));
                        Placeholder[] placeholders = new Placeholder[constants[4]];
                        // Slot 0 pairs decodedStrings[1] with the amount text. Slot 1 below pairs
                        // decodedStrings[2] with the name read from the target Player object, not
                        // with the typed name.
                        placeholders[constants[1]] = new Placeholder(decodedStrings[constants[0]], site$162(site$163(amount)));
                        placeholders[constants[0]] = new Placeholder(decodedStrings[constants[4]], site$164(targetPlayer));
                        site$165(sender, site$166(message, placeholders));

                        // The Object-to-Object site in cell 168 is given the target Player. The
                        // cast makes the result a CommandSender for delivery and throws
                        // ClassCastException if the target returns anything else.
                        CommandSender targetSender = (CommandSender) site$167(targetPlayer);
                        // The receiving player's text, picked by name "33" in cell 169.
                        String targetMessage = site$168(site$169(site$170(site$171(this))));
                        Placeholder[] targetPlaceholders = new Placeholder[constants[4]];
                        // The receiver's placeholders use keys decodedStrings[3] and
                        // decodedStrings[4], separate from the sender's keys 1 and 2. The second
                        // slot holds the sender's name from cell 175.
                        targetPlaceholders[constants[1]] = new Placeholder(decodedStrings[constants[2]], site$172(site$173(amount)));
                        targetPlaceholders[constants[0]] = new Placeholder(decodedStrings[constants[3]], site$174(sender));
                        site$175(targetSender, site$176(targetMessage, targetPlaceholders));
                        "".length();
                        if (-" ".length() > -" ".length()) {
                            return;
                        }
                    }
                }
            }
        }



    // Each site$ method links its call site once, caches it (or the linkage error) by index,
    // and then invokes the linked target.
    private static TalleMexPlugin site$32(CreditsCommand command) {
        // Each site$N method reads cell N+1, and every method has a cell of its own. Methods that
        // link the same name and type, such as the several "0" sites, are still linked and cached
        // separately. A new site needs an unused index, or it will reuse another site's linkage.
        Linkage$ linked = Linkage$.cells.get(33);
        // A null cell means neither a CallSite nor an error has been stored yet. Once keep fills
        // the cell, this branch is skipped from then on.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive, so the site is resolved with
                // CreditsCommand's access rights. The same call made from another class may
                // resolve differently or fail.
                linked = Linkage$.keep(33, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                // A LinkageError is stored instead of propagating here, so this call and later
                // ones continue to the cell's get().
                linked = Linkage$.keep(33, null, error);
            }
        }
        // invokeExact matches the call's static types exactly, and the TalleMexPlugin cast is part
        // of them. Removing or changing the cast changes the expected type and fails with
        // WrongMethodTypeException.
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so it has to be caught. Throwing what
            // pass returns ends the method without a return after the catch.
            throw Linkage$.pass(thrown);
        }
    }

    // With no result used, the static type of this call is (CommandSender, String)void. The target
    // linked from type$16 must match it exactly.
    private static void site$33(CommandSender sender, String message) {
        // type$16 fits a virtual member of CommandSender that takes one String and returns void,
        // or a static method that takes both. The kind code in the member row decides which lookup
        // is used.
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                // The sender-and-message sites (cells 34, 54 and 64) share name "8" and type$16
                // but are linked independently.
                linked = Linkage$.keep(34, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(34, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Because invokeExact is signature-polymorphic, the Placeholder[] is passed as one argument,
    // not spread as varargs. The linked type must take a Placeholder[] parameter.
    private static String site$34(String message, Placeholder[] placeholders) {
        // A null element in the array reaches the linked target unchanged. This helper neither
        // copies nor checks the array.
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                // Sites "7" with type$17 (cells 35, 55 and 65) all format a message with a
                // placeholder array.
                linked = Linkage$.keep(35, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // This site takes a primitive double and returns a boxed Double, so its linked type must be
    // exactly (double)Double.
    private static Double site$35(double value) {
        Linkage$ linked = Linkage$.cells.get(36);
        if (linked == null) {
            try {
                // Name "10" with type$1 is the box step. It pairs with the "9" unbox step, as in
                // removeCommand's first line.
                linked = Linkage$.keep(36, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(36, null, error);
            }
        }
        try {
            // The Double cast fixes the call's return type. Without it the return type is Object,
            // which would not match.
            return (Double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // This site is the reverse of site$35: it takes a boxed Double and yields a primitive. The
    // (double) cast makes the expected return type primitive double.
    private static double site$36(Double value) {
        Linkage$ linked = Linkage$.cells.get(37);
        if (linked == null) {
            try {
                // Name "9" with type$2 is the unbox step. Every Double-to-double site in this
                // class links this same pair, each in its own cell.
                linked = Linkage$.keep(37, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(37, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // site$37 and site$67 have the same signature and share type$3, but they link different names
    // ("37" and "24"). They are not interchangeable.
    private static void site$37(Database database, String playerName, double amount) {
        Linkage$ linked = Linkage$.cells.get(38);
        if (linked == null) {
            try {
                // type$3 returns void, so a member that returns a value fails the equality check
                // in Linkage$.site and is stored as an error instead of being linked.
                linked = Linkage$.keep(38, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "37", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(38, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, playerName, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Each Database access gets its own cell (39 here, 69 for site$68), even though both link "21"
    // with type$4.
    private static Database site$38(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(39);
        if (linked == null) {
            try {
                // For a no-argument member of TalleMexPlugin, findVirtual gives exactly this
                // (TalleMexPlugin)Database shape, with the plugin as the receiver.
                linked = Linkage$.keep(39, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(39, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Same pair as site$32, but the first call here runs bootstrap again. Linking happens once per
    // cell, not once per name.
    private static TalleMexPlugin site$39(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(40, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 41. A null Double is passed to the linked target as it is. Any unboxing happens inside
    // that target, not in this helper.
    private static double site$40(Double value) {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(41, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The result is whatever the linked target returns for the name. Nothing here checks it for
    // null.
    private static Player site$41(String playerName) {
        Linkage$ linked = Linkage$.cells.get(42);
        if (linked == null) {
            try {
                // Name "19" with type$7 is also linked by site$75 and site$111, the Player lookups
                // of removeCommand and sendCommand.
                linked = Linkage$.keep(42, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "19", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(42, null, error);
            }
        }
        try {
            return (Player) ((CallSite) linked.get()).getTarget().invokeExact(playerName);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // site$42 resolves a CachedPlayer from a name through "28", while site$60 resolves one from a
    // Player through "5". The sites differ in both name and type.
    private static CachedPlayer site$42(PlayerManager playerManager, String playerName) {
        Linkage$ linked = Linkage$.cells.get(43);
        if (linked == null) {
            try {
                // Cells 43, 77 and 143 link this same "28" and type$8 pair. All three depend on
                // memberRows[28].
                linked = Linkage$.keep(43, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "28", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, playerName);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 44 links "4" with type$9: the plugin in, its PlayerManager out. This is the hop before
    // a cached-record lookup.
    private static PlayerManager site$43(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 45. An error stored here does not affect the other cells that link "0"; each of them
    // still tries to link on its own first call.
    private static TalleMexPlugin site$44(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The amount is passed as a primitive double, so type$10 must declare double and not Double.
    private static void site$45(CachedPlayer cachedPlayer, double amount) {
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                // Name "26" with type$10 is the cached-balance write, also linked in cells 80, 136
                // and 146. In each use the command methods compute the new value before the call.
                linked = Linkage$.keep(46, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "26", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 47. Linkage$.site compares method types for equality, so a target typed (Double)Double
    // or (double)double is rejected before anything is cached.
    private static double site$46(Double value) {
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // site$47 and site$55 both take Config.Messages and return a String with type$12, but they
    // link different names ("38" and "3"). Swapping them returns a different message.
    private static String site$47(Config.Messages messages) {
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                // The message-text sites differ only by name: "38" here, and "3", "17", "18",
                // "20", "23", "30", "33" and "36" elsewhere. Each name picks its own row in
                // memberRows.
                linked = Linkage$.keep(48, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "38", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The Messages lookup goes plugin to Config to Messages through separate sites (site$49 then
    // site$48, site$57 then site$56). Each step links on its own first use.
    private static Config.Messages site$48(Config config) {
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                // Name "2" with type$13 turns a Config into its Config.Messages. A null Config is
                // passed to the linked target unchecked.
                linked = Linkage$.keep(49, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 50 links "1" with type$14 to get the Config from the plugin. This is the first hop of
    // the plugin, Config, Messages, text chain.
    private static Config site$49(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 51. The command object is passed as an argument, not captured in the handle, so one
    // cached target serves every CreditsCommand instance.
    private static TalleMexPlugin site$50(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The double is passed unboxed, so the linked type must take a primitive double and return
    // String.
    private static String site$51(double amount) {
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                // Name "31" with type$15 turns an amount into placeholder text. removeCommand and
                // sendCommand reach this name through cells 87, 163 and 173.
                linked = Linkage$.keep(52, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "31", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 53, an unbox site. Its primitive result lets callers add or subtract amounts without a
    // further unboxing step.
    private static double site$52(Double value) {
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 54, a delivery site linked with "8" and type$16. It returns nothing, so its result
    // cannot be checked.
    private static void site$53(CommandSender sender, String message) {
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 55, a format site linked with "7" and type$17. It takes the raw text and a placeholder
    // array and returns the String that the callers then deliver.
    private static String site$54(String message, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$55(Config.Messages messages) {
        // Cell 56. A failure linking "3" is stored here alone and leaves the other type$12 sites
        // untouched.
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                // Name "3" differs from the "38" used in site$47, even though both sites share
                // type$12.
                linked = Linkage$.keep(56, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "3", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 57, Config to Config.Messages. Every type$13 site in this class links this same name
    // "2".
    private static Config.Messages site$56(Config config) {
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 58, plugin to Config. Every type$14 site in this class links this same name "1".
    private static Config site$57(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage$.keep(58, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(58, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 59. When the cell holds an error, linked.get() throws it before getTarget runs, so
    // invokeExact is not reached.
    private static TalleMexPlugin site$58(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage$.keep(59, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(59, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The call here is typed (CachedPlayer)String, which type$19 below must describe exactly.
    private static String site$59(CachedPlayer cachedPlayer) {
        Linkage$ linked = Linkage$.cells.get(60);
        if (linked == null) {
            try {
                // Name "6" with type$19 is linked only in this helper, so cell 60 is the one place
                // this link is cached.
                linked = Linkage$.keep(60, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "6", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // This must stay (CachedPlayer)String to match site$59's invokeExact. Any change to that
    // method's parameter or cast has to be mirrored here.
    private static MethodType type$19() {
        Class<?>[] parameters = {CachedPlayer.class};
        return MethodType.methodType(String.class, parameters);
    }

    // The call here is typed (PlayerManager, Player)CachedPlayer, matching type$20.
    private static CachedPlayer site$60(PlayerManager playerManager, Player player) {
        Linkage$ linked = Linkage$.cells.get(61);
        if (linked == null) {
            try {
                // Name "5" with type$20 is linked again in cell 133 by site$132, which sendCommand
                // uses to fetch the sender's cached record.
                linked = Linkage$.keep(61, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "5", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(61, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The parameter order must be PlayerManager then Player, as in site$60. invokeExact does not
    // reorder or convert arguments.
    private static MethodType type$20() {
        Class<?>[] parameters = {PlayerManager.class, Player.class};
        return MethodType.methodType(CachedPlayer.class, parameters);
    }

    // site$43 and site$61 both fetch the PlayerManager with "4" and type$9, each through its own
    // cell (44 and 62).
    private static PlayerManager site$61(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(62);
        if (linked == null) {
            try {
                // Only the link is cached. The PlayerManager itself is fetched through the target
                // on every call.
                linked = Linkage$.keep(62, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(62, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 63. A throwable from the target, checked ones included, leaves through Linkage$.pass
    // unwrapped.
    private static TalleMexPlugin site$62(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage$.keep(63, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(63, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 64, a delivery site. type$16 returns void, matching the call below, which uses no
    // result.
    private static void site$63(CommandSender sender, String message) {
        Linkage$ linked = Linkage$.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage$.keep(64, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(64, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 65, a format site. type$17 names Placeholder[] itself, which the argument's static type
    // matches exactly.
    private static String site$64(String message, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage$.keep(65, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 66. removeCommand calls this on the value site$66 has just unboxed, and the returned
    // Double is the one the rest of removeCommand reads.
    private static Double site$65(double value) {
        Linkage$ linked = Linkage$.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage$.keep(66, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(66, null, error);
            }
        }
        try {
            return (Double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 67. This is removeCommand's first step: the incoming Double is unboxed here before
    // site$65 boxes it again.
    private static double site$66(Double value) {
        Linkage$ linked = Linkage$.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage$.keep(67, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(67, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 68. This is removeCommand's database deduction, given the typed name and the amount
    // unboxed by site$70.
    private static void site$67(Database database, String playerName, double amount) {
        Linkage$ linked = Linkage$.cells.get(68);
        if (linked == null) {
            try {
                // Name "24" is linked here with the same type$3 as the "37" site in site$37.
                linked = Linkage$.keep(68, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "24", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(68, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, playerName, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 69. It gives removeCommand the Database for its deduction, from the plugin returned by
    // site$69.
    private static Database site$68(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage$.keep(69, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(69, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    // Each site method links its call site on first use, caches it (or the linkage error) in its slot, then invokes it.
    private static TalleMexPlugin site$69(CreditsCommand command) {
        // Each helper reads the slot numbered one above its own suffix (site$69 reads 70, site$105
        // reads 106). Slots must stay distinct. If a slot is already filled, linking is skipped
        // and the stored link is used as is, even if it was made for a different type.
        Linkage$ linked = Linkage$.cells.get(70);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive, so it yields a lookup with this
                // class's access. Linking therefore resolves as seen from CreditsCommand, not from
                // Linkage$.
                linked = Linkage$.keep(70, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                // A LinkageError is handed to keep in place of a site, so the slot records the
                // failure instead of staying empty. Any other exception thrown while linking
                // leaves this method without writing the slot.
                linked = Linkage$.keep(70, null, error);
            }
        }
        // With invokeExact, the cast and the static argument types form the call descriptor. Here
        // that is (CreditsCommand)TalleMexPlugin, and it must equal type$5 exactly. Changing or
        // dropping the cast throws WrongMethodTypeException.
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and these helpers declare no throws clause. For this
            // line to compile, pass must return an unchecked throwable.
            throw Linkage$.pass(thrown);
        }
    }

    // Takes a boxed Double and returns a primitive double. type$2 must describe exactly
    // (Double)double, or the exact call below rejects it.
    private static double site$70(Double value) {
        Linkage$ linked = Linkage$.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage$.keep(71, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(71, null, error);
            }
        }
        try {
            // The cast is to primitive double, not Double. The primitive return is part of the
            // exact descriptor.
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // No cast on the call means a void return. amount and kind stay primitive, so type$6 must be
    // (Database,String,String,double,int)void. Boxing either one changes the descriptor.
    private static void site$71(Database database, String source, String target, double amount, int kind) {
        // removeCommand passes its target name as source, null as target and kind constants[4],
        // which is 2. The null goes to the target as is.
        Linkage$ linked = Linkage$.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage$.keep(72, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "29", type$6()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(72, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, source, target, amount, kind);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 73. It fetches the Database for removeCommand's log call separately from the one
    // site$68 returned for the deduction.
    private static Database site$72(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage$.keep(73, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(73, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Same name and type as site$69 but its own slot (74), so this call site is linked separately
    // and can fail separately.
    private static TalleMexPlugin site$73(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage$.keep(74, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(74, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 75. It unboxes the amount for removeCommand's log call.
    private static double site$74(Double value) {
        Linkage$ linked = Linkage$.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage$.keep(75, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(75, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 76. This is removeCommand's Player lookup by typed name; a null result skips the
    // cached-balance update.
    private static Player site$75(String name) {
        Linkage$ linked = Linkage$.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage$.keep(76, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "19", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(76, null, error);
            }
        }
        try {
            return (Player) ((CallSite) linked.get()).getTarget().invokeExact(name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 77. It fetches the cached record by the same typed name the Player lookup used.
    private static CachedPlayer site$76(PlayerManager playerManager, String name) {
        Linkage$ linked = Linkage$.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage$.keep(77, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "28", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(77, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 78. The PlayerManager for removeCommand's cached-record lookup.
    private static PlayerManager site$77(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage$.keep(78, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(78, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 79. The plugin at the start of that PlayerManager lookup.
    private static TalleMexPlugin site$78(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(79);
        if (linked == null) {
            try {
                linked = Linkage$.keep(79, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(79, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Void return with a primitive double argument, so type$10 must be (CachedPlayer,double)void.
    private static void site$79(CachedPlayer cachedPlayer, double amount) {
        // removeCommand passes the old balance minus the amount, both read before this call runs.
        Linkage$ linked = Linkage$.cells.get(80);
        if (linked == null) {
            try {
                linked = Linkage$.keep(80, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "26", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(80, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 81 links "25" with type$11 and reads the cached balance that removeCommand then lowers
    // through site$79.
    private static double site$80(CachedPlayer cachedPlayer) {
        Linkage$ linked = Linkage$.cells.get(81);
        if (linked == null) {
            try {
                linked = Linkage$.keep(81, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "25", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(81, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 82. It unboxes the amount for removeCommand's subtraction.
    private static double site$81(Double value) {
        Linkage$ linked = Linkage$.cells.get(82);
        if (linked == null) {
            try {
                linked = Linkage$.keep(82, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(82, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // site$82 and site$101 both use type$12 but link different names. The method type alone does
    // not decide the target.
    private static String site$82(Config.Messages messages) {
        Linkage$ linked = Linkage$.cells.get(83);
        if (linked == null) {
            try {
                // Name "36" picks removeCommand's success text.
                linked = Linkage$.keep(83, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "36", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(83, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 84. The Messages for removeCommand's success text.
    private static Config.Messages site$83(Config config) {
        Linkage$ linked = Linkage$.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage$.keep(84, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(84, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 85. The Config for that Messages lookup.
    private static Config site$84(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage$.keep(85, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(85, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 86. The nested calls run innermost first: this plugin fetch, then Config, then
    // Messages, then the text.
    private static TalleMexPlugin site$85(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage$.keep(86, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(86, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 87. The amount text for removeCommand's first placeholder slot.
    private static String site$86(double amount) {
        Linkage$ linked = Linkage$.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage$.keep(87, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "31", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 88. It unboxes the amount passed to site$86.
    private static double site$87(Double value) {
        Linkage$ linked = Linkage$.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage$.keep(88, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(88, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 89. It delivers removeCommand's formatted text to the sender.
    private static void site$88(CommandSender sender, String message) {
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage$.keep(89, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(89, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The Placeholder[] is passed as one array argument, not spread as varargs. The last parameter
    // of type$17 must be Placeholder[] itself.
    private static String site$89(String text, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(90);
        if (linked == null) {
            try {
                // Cell 90 formats removeCommand's success text with the amount and target-name
                // placeholders.
                linked = Linkage$.keep(90, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "7", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The reverse of the Double-to-double helpers: a primitive double in and a boxed Double out,
    // matching type$1.
    private static Double site$90(double value) {
        Linkage$ linked = Linkage$.cells.get(91);
        if (linked == null) {
            try {
                // sendCommand replaces its amount with the Double returned here before any check
                // runs.
                linked = Linkage$.keep(91, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "10", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(91, null, error);
            }
        }
        try {
            return (Double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 92. This is sendCommand's first unbox, feeding site$90.
    private static double site$91(Double value) {
        Linkage$ linked = Linkage$.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage$.keep(92, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(92, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 93 links "11" with type$21 to get a name from a Player. The same pair is linked in
    // cells 121, 131, 152, 157, 165 and 175.
    private static String site$92(Player player) {
        Linkage$ linked = Linkage$.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage$.keep(93, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Builds (Player)String for site$92. A new MethodType is requested on every call, but equal
    // types compare equal, so exact invocation still matches.
    private static MethodType type$21() {
        Class<?>[] parameters = {Player.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Parameter order is Integer first, then Object, and the result is a primitive boolean.
    // Swapping the arguments changes the descriptor.
    private static boolean site$93(Integer left, Object right) {
        Linkage$ linked = Linkage$.cells.get(94);
        if (linked == null) {
            try {
                // Name "16" gives the comparison behind isSelfTransfer. Its (Integer, Object)
                // shape takes the target-side value as Integer and the sender-side value as
                // Object.
                linked = Linkage$.keep(94, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "16", type$22()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(94, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Must stay (Integer,Object)boolean to match the exact call in site$93.
    private static MethodType type$22() {
        Class<?>[] parameters = {Integer.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    // Cell 95. It boxes the int computed from the target name.
    private static Integer site$94(int value) {
        Linkage$ linked = Linkage$.cells.get(95);
        if (linked == null) {
            try {
                linked = Linkage$.keep(95, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "14", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(95, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Shared by site$94 and site$97. Editing it changes the expected descriptor of both, and both
    // helpers pass a primitive int and cast the result to Integer.
    private static MethodType type$23() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    // Cell 96. It turns the String from site$96 into an int, taking it as an Object.
    private static int site$95(Object value) {
        Linkage$ linked = Linkage$.cells.get(96);
        if (linked == null) {
            try {
                linked = Linkage$.keep(96, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "13", type$24()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(96, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // (Object)int for site$95. The argument is typed Object, so callers with a narrower static
    // type still match once the value is passed through this helper.
    private static MethodType type$24() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    // Cell 97. This is the first step applied to the target name in the self-transfer check.
    private static String site$96(String text) {
        Linkage$ linked = Linkage$.cells.get(97);
        if (linked == null) {
            try {
                linked = Linkage$.keep(97, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(97, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Shared by site$96 and site$99, which link the same name in separate slots (97 and 100).
    private static MethodType type$25() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    // Same name and type as site$94 but slot 98, so it is linked on its own first use.
    private static Integer site$97(int value) {
        Linkage$ linked = Linkage$.cells.get(98);
        if (linked == null) {
            try {
                // Boxes the int from the sender side, which site$93 then takes as its Object
                // argument.
                linked = Linkage$.keep(98, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "14", type$23()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(98, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 99. Unlike site$95 on the target side, it takes a String and links "15" with type$26.
    private static int site$98(String text) {
        Linkage$ linked = Linkage$.cells.get(99);
        if (linked == null) {
            try {
                linked = Linkage$.keep(99, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "15", type$26()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(99, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Same parameter list as type$25 but an int return. The two are not interchangeable under
    // invokeExact.
    private static MethodType type$26() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    // Cell 100. It links the same "12" as site$96, so both names go through the same member before
    // the later steps.
    private static String site$99(String text) {
        Linkage$ linked = Linkage$.cells.get(100);
        if (linked == null) {
            try {
                linked = Linkage$.keep(100, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "12", type$25()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(100, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Same name and type as site$88 but slot 101, so a link failure recorded for one slot does not
    // affect the other.
    private static void site$100(CommandSender sender, String message) {
        Linkage$ linked = Linkage$.cells.get(101);
        if (linked == null) {
            try {
                // Delivers the self-transfer text. The command then skips every branch that
                // changes a balance.
                linked = Linkage$.keep(101, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(101, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 102. Name "17" picks the text sent when the two compared values match.
    private static String site$101(Config.Messages messages) {
        Linkage$ linked = Linkage$.cells.get(102);
        if (linked == null) {
            try {
                linked = Linkage$.keep(102, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "17", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(102, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 103. The Messages for the self-transfer text.
    private static Config.Messages site$102(Config config) {
        Linkage$ linked = Linkage$.cells.get(103);
        if (linked == null) {
            try {
                linked = Linkage$.keep(103, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(103, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 104. The Config for that Messages lookup.
    private static Config site$103(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(104);
        if (linked == null) {
            try {
                linked = Linkage$.keep(104, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(104, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // This is the fifth helper to link this name with type$5, after slots 70, 74, 79 and 86. Each
    // keeps its own cached result.
    private static TalleMexPlugin site$104(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(105);
        if (linked == null) {
            try {
                linked = Linkage$.keep(105, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(105, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 106. It unboxes the amount for the compareDouble check against 0.0.
    private static double site$105(Double value) {
        Linkage$ linked = Linkage$.cells.get(106);
        if (linked == null) {
            try {
                linked = Linkage$.keep(106, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(106, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


   // Call sites keep their linking state here so repeat executions jump through a cached handle.
   private static final class Linkage$ {
      /**
       * Sized 178 so every index used below (145 to 177) is in range. A new call site needs its
       * own unused index under 178, or it will share, and so reuse, another site's linkage.
       */
      static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(178);
      /**
       * The linked CallSite, or the bootstrap MethodHandle for cell 1. Callers pass null here
       * whenever they pass an error.
       */
      final Object value;
      /**
       * A non-null value marks a failed link. The callers of keep pass either a value with a null
       * error or a null value with an error.
       */
      final LinkageError error;

      /**
       * Both fields are final, so an instance never changes. A cell changes state only when null
       * is replaced by one of these.
       */
      Linkage$(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Only the first store into a cell wins. If another thread linked the same cell first, this
       * call's result is dropped and the winner's is returned, so every caller of a cell sees one
       * CallSite or one error. The bootstrap itself may still run more than once under contention.
       */
      static Linkage$ keep(int cell, Object value, LinkageError error) {
         // compareAndSet against null succeeds only on an empty cell. Its boolean result is
         // ignored because the get below reads whichever entry is stored.
         cells.compareAndSet(cell, (Linkage$)null, new Linkage$(value, error));
         return cells.get(cell);
      }

      /**
       * A cell that failed to link keeps its error and rethrows that same instance on every later
       * call, so linking is never retried.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments[2] must be the expected MethodType; the argument order is lookup, name, type.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            // invokeWithArguments spreads the array over bootstrap's (Lookup, String, MethodType)
            // parameters and allows conversions, unlike the exact calls in the site helpers.
            Object made = bootstrap.invokeWithArguments(arguments);
            // Both checks run inside the try, so the ClassCastException and
            // WrongMethodTypeException raised here are wrapped in BootstrapMethodError below. A
            // target whose type differs from arguments[2] fails here rather than at every later
            // invokeExact.
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            // Errors pass out unwrapped, including a LinkageError the bootstrap raised itself.
            // Only non-Error throwables are wrapped.
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Accepts only a bootstrap that takes at least two parameters with a Lookup first; any other
       * shape is rejected with a BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               // Passing the result through an identity handle for the class in arguments[2] casts
               // it to that class. A value of the wrong class fails here and is wrapped below.
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * If the reflective exception already carries a LinkageError as its cause, that error is
       * returned as is. Otherwise the exception is mapped to the matching error, with
       * IncompatibleClassChangeError when no specific type fits.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // Starts from the general error and replaces it when a more specific type matches. For
            // example, a NoSuchMethodException becomes a NoSuchMethodError carrying the same
            // message.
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
            // reflective exception itself. initCause is safe here because these errors were built
            // without a cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * Rethrows any throwable, checked ones included, without wrapping, because the cast to T is
       * erased. The RuntimeException return type only lets callers write "throw pass(...)"; this
       * method never returns normally.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }

   // Each site method owns the cell one above its own number (here 145). Several methods share the
   // same bootstrap name and type but still link separately through their own cells.
   private static TalleMexPlugin site$144(CreditsCommand command) {
      Linkage$ linked = Linkage$.cells.get(145);
      // This read takes no lock. Concurrent first calls may all link, and keep settles which
      // result is stored.
      if (linked == null) {
         try {
            linked = Linkage$.keep(145, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(145, (Object)null, error);
         }
      }

      try {
         // invokeExact needs the call's static types, including the cast on the result, to equal
         // the target type exactly. site() has already checked that target type against type$5, so
         // changing the parameter or return type here breaks with WrongMethodTypeException.
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 146. The call shape (CachedPlayer, double) returning void must match type$10 exactly.
   private static void site$145(CachedPlayer player, double credits) {
      // sendCommand writes the target's cached balance plus the amount through this cell.
      Linkage$ linked = Linkage$.cells.get(146);
      if (linked == null) {
         try {
            linked = Linkage$.keep(146, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "26", type$10()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(146, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(player, credits);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 147. The result is read as a primitive double, so the target type must return double and
   // not Double.
   private static double site$146(CachedPlayer player) {
      // Reads the target's cached balance before the addition in sendCommand.
      Linkage$ linked = Linkage$.cells.get(147);
      if (linked == null) {
         try {
            linked = Linkage$.keep(147, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "25", type$11()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(147, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 148. Takes a boxed Double and returns a primitive double. The same shape is reused by
   // the other sites linked with type$2.
   private static double site$147(Double value) {
      // Unboxes the amount for that addition.
      Linkage$ linked = Linkage$.cells.get(148);
      if (linked == null) {
         try {
            linked = Linkage$.keep(148, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(148, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 149. The argument order (Database, String, String, double, int) must match type$6
   // exactly, or the call fails with WrongMethodTypeException.
   private static void site$148(Database database, String source, String target, double amount, int type) {
      // sendCommand's first log call: the sender name as source, the typed target name as target,
      // and kind 3.
      Linkage$ linked = Linkage$.cells.get(149);
      if (linked == null) {
         try {
            linked = Linkage$.keep(149, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "29", type$6()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(149, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(database, source, target, amount, type);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 150.
   private static Database site$149(TalleMexPlugin plugin) {
      // The Database for that first log call.
      Linkage$ linked = Linkage$.cells.get(150);
      if (linked == null) {
         try {
            linked = Linkage$.keep(150, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "21", type$4()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(150, (Object)null, error);
         }
      }

      try {
         return (Database)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 159. Returns a String from Config.Messages under type$12.
   private static String site$158(Config.Messages messages) {
      // Name "30" picks the sender's confirmation text in sendCommand.
      Linkage$ linked = Linkage$.cells.get(159);
      if (linked == null) {
         try {
            linked = Linkage$.keep(159, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "30", type$12()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(159, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(messages);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 160.
   private static Config.Messages site$159(Config config) {
      // The Messages for the confirmation text.
      Linkage$ linked = Linkage$.cells.get(160);
      if (linked == null) {
         try {
            linked = Linkage$.keep(160, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "2", type$13()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(160, (Object)null, error);
         }
      }

      try {
         return (Config.Messages)((CallSite)linked.get()).getTarget().invokeExact(config);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 161.
   private static Config site$160(TalleMexPlugin plugin) {
      // The Config for that Messages lookup.
      Linkage$ linked = Linkage$.cells.get(161);
      if (linked == null) {
         try {
            linked = Linkage$.keep(161, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "1", type$14()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(161, (Object)null, error);
         }
      }

      try {
         return (Config)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Same name and type as site$144, but linked in its own cell (151).
   private static TalleMexPlugin site$150(CreditsCommand command) {
      // The plugin for the first log call's Database lookup.
      Linkage$ linked = Linkage$.cells.get(151);
      if (linked == null) {
         try {
            linked = Linkage$.keep(151, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(151, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 152. The Player to String shape matches type$21.
   private static String site$151(Player player) {
      // The sender name used as the first log call's source.
      Linkage$ linked = Linkage$.cells.get(152);
      if (linked == null) {
         try {
            linked = Linkage$.keep(152, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(152, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 153.
   private static double site$152(Double value) {
      // The amount for the first log call.
      Linkage$ linked = Linkage$.cells.get(153);
      if (linked == null) {
         try {
            linked = Linkage$.keep(153, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(153, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 155. Method numbers and cell indices do not follow file order, so check the index before
   // copying a method.
   private static Database site$154(TalleMexPlugin plugin) {
      // The Database for the second log call.
      Linkage$ linked = Linkage$.cells.get(155);
      if (linked == null) {
         try {
            linked = Linkage$.keep(155, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "21", type$4()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(155, (Object)null, error);
         }
      }

      try {
         return (Database)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 154. Same shape as site$148 and also checked against type$6.
   private static void site$153(Database database, String source, String target, double amount, int type) {
      // sendCommand's second log call: the typed target name as source, the sender name as target,
      // and kind 4.
      Linkage$ linked = Linkage$.cells.get(154);
      if (linked == null) {
         try {
            linked = Linkage$.keep(154, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "29", type$6()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(154, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(database, source, target, amount, type);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 156.
   private static TalleMexPlugin site$155(CreditsCommand command) {
      // The plugin for the second log call's Database lookup.
      Linkage$ linked = Linkage$.cells.get(156);
      if (linked == null) {
         try {
            linked = Linkage$.keep(156, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(156, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 157.
   private static String site$156(Player player) {
      // The sender name, which is the second log call's target.
      Linkage$ linked = Linkage$.cells.get(157);
      if (linked == null) {
         try {
            linked = Linkage$.keep(157, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(157, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 158.
   private static double site$157(Double value) {
      // The amount for the second log call.
      Linkage$ linked = Linkage$.cells.get(158);
      if (linked == null) {
         try {
            linked = Linkage$.keep(158, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(158, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 169. Same shape as site$158, linked under a different name.
   private static String site$168(Config.Messages messages) {
      // Name "33" picks the text sent to the receiving player.
      Linkage$ linked = Linkage$.cells.get(169);
      if (linked == null) {
         try {
            linked = Linkage$.keep(169, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "33", type$12()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(169, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(messages);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 170.
   private static Config.Messages site$169(Config config) {
      // The Messages for the receiver's text.
      Linkage$ linked = Linkage$.cells.get(170);
      if (linked == null) {
         try {
            linked = Linkage$.keep(170, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "2", type$13()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(170, (Object)null, error);
         }
      }

      try {
         return (Config.Messages)((CallSite)linked.get()).getTarget().invokeExact(config);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 171.
   private static Config site$170(TalleMexPlugin plugin) {
      // The Config for that Messages lookup.
      Linkage$ linked = Linkage$.cells.get(171);
      if (linked == null) {
         try {
            linked = Linkage$.keep(171, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "1", type$14()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(171, (Object)null, error);
         }
      }

      try {
         return (Config)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 162.
   private static TalleMexPlugin site$161(CreditsCommand command) {
      // The plugin at the start of the confirmation-text chain, which runs through cells 162, 161,
      // 160 and 159.
      Linkage$ linked = Linkage$.cells.get(162);
      if (linked == null) {
         try {
            linked = Linkage$.keep(162, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(162, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 163. Takes a primitive double, unlike the Double-taking sites, to match type$15.
   private static String site$162(double value) {
      // The amount text for the sender's confirmation, slot 0.
      Linkage$ linked = Linkage$.cells.get(163);
      if (linked == null) {
         try {
            linked = Linkage$.keep(163, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "31", type$15()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(163, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 164.
   private static double site$163(Double value) {
      // Unboxes the amount passed to site$162.
      Linkage$ linked = Linkage$.cells.get(164);
      if (linked == null) {
         try {
            linked = Linkage$.keep(164, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(164, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 165.
   private static String site$164(Player player) {
      // The target's name from the Player object, for the sender's second placeholder.
      Linkage$ linked = Linkage$.cells.get(165);
      if (linked == null) {
         try {
            linked = Linkage$.keep(165, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(165, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 166. Returns void; the target type from type$16 must return void too.
   private static void site$165(CommandSender sender, String message) {
      // Delivers the confirmation to the sender.
      Linkage$ linked = Linkage$.cells.get(166);
      if (linked == null) {
         try {
            linked = Linkage$.keep(166, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "8", type$16()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(166, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, message);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 167. The placeholders are passed as one array argument, not as varargs, because
   // invokeExact does no varargs collection.
   private static String site$166(String message, Placeholder[] placeholders) {
      // Formats the sender's confirmation with its two placeholders.
      Linkage$ linked = Linkage$.cells.get(167);
      if (linked == null) {
         try {
            linked = Linkage$.keep(167, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "7", type$17()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(167, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(message, placeholders);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 168. Object in and Object out, matching type$27 below.
   private static Object site$167(Object value) {
      // sendCommand passes the target Player here and casts the result to CommandSender before
      // delivery.
      Linkage$ linked = Linkage$.cells.get(168);
      if (linked == null) {
         try {
            linked = Linkage$.keep(168, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "32", type$27()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(168, (Object)null, error);
         }
      }

      try {
         return (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // (Object)Object. Used by site$167, whose invokeExact call must keep exactly these types.
   private static MethodType type$27() {
      Class<?>[] parameters = new Class<?>[]{Object.class};
      return MethodType.methodType(Object.class, parameters);
   }

   // Cell 172.
   private static TalleMexPlugin site$171(CreditsCommand command) {
      // The plugin at the start of the receiver-text chain, which runs through cells 172, 171, 170
      // and 169.
      Linkage$ linked = Linkage$.cells.get(172);
      if (linked == null) {
         try {
            linked = Linkage$.keep(172, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(172, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 173.
   private static String site$172(double value) {
      // The amount text for the receiver's notice.
      Linkage$ linked = Linkage$.cells.get(173);
      if (linked == null) {
         try {
            linked = Linkage$.keep(173, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "31", type$15()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(173, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 174.
   private static double site$173(Double value) {
      // Unboxes the amount passed to site$172.
      Linkage$ linked = Linkage$.cells.get(174);
      if (linked == null) {
         try {
            linked = Linkage$.keep(174, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(174, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 175.
   private static String site$174(Player player) {
      // The sender's name for the receiver's second placeholder.
      Linkage$ linked = Linkage$.cells.get(175);
      if (linked == null) {
         try {
            linked = Linkage$.keep(175, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(175, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 176.
   private static void site$175(CommandSender sender, String message) {
      // Delivers the notice to the target after the cast in sendCommand.
      Linkage$ linked = Linkage$.cells.get(176);
      if (linked == null) {
         try {
            linked = Linkage$.keep(176, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "8", type$16()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(176, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, message);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 177, the highest index used and the last slot in the 178-cell array.
   private static String site$176(String message, Placeholder[] placeholders) {
      // Formats the receiver's notice with its two placeholders.
      Linkage$ linked = Linkage$.cells.get(177);
      if (linked == null) {
         try {
            linked = Linkage$.keep(177, Linkage$.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "7", type$17()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(177, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(message, placeholders);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }
    // Rows indexed by call-site name. bootstrap parses the name as an int and splits the row at
    // decodedStrings[5] into the owner class, member name, kind code, and either a descriptor or a
    // field-type index.
    private static String[] memberRows;
    // Field types for getter and setter rows, picked by the index in the row's fourth part.
    private static Class[] fieldTypes;

    static {
        // The order is required. The other three steps read constants, initStrings reads and then
        // clears encodedStrings, and bootstrap later needs decodedStrings[5].
        initConstants();
        initEncodedStrings();
        initStrings();
        initMemberRows();
    }

    // Index table used by the string decoding, the placeholders and the call-site linking
    private static void initConstants() {
        // The size 54 covers every constants index used in this class, the highest being 53.
        constants = new int[54];
        // The first five entries are permuted: index 0 holds 1, 1 holds 0, 2 holds 3, 3 holds 4
        // and 4 holds 2. For example, constants[4] is 2 and constants[1] is 0.
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 3;
        constants[3] = 4;
        constants[4] = 2;
        // The loop runs from 5 below 54, so indices 5 to 53 hold their own value. For example,
        // constants[39] is 39 and constants[53] is 53.
        for (int i = 5; isBefore(i, 54); i++) {
            constants[i] = i;
        }
    }

    // The encoded strings are carried in the class's source file name.
    private static void initEncodedStrings() {
        // Frame 0 of a new exception's stack trace is this method, so getFileName gives this
        // class's source file name. It is null when the class records no file name, and the next
        // line then throws, which fails class initialization.
        String fileName = new Exception().getStackTrace()[constants[1]].getFileName();
        encodedStrings = fileName.substring(fileName.indexOf("") + constants[0], fileName.lastIndexOf("")).split("");
    }

    // The member rows are decoded strings, absent here; the tables are only allocated.
    private static void initMemberRows() {
        // constants[39] is 39, so rows exist for names "0" to "38". A larger name throws
        // ArrayIndexOutOfBoundsException inside bootstrap, and its catch turns that into a null
        // result.
        memberRows = new String[constants[39]];
        // constants[0] is 1, which leaves a single field-type slot, index 0.
        fieldTypes = new Class[constants[0]];
    }

    // Resolves a call site from the member rows: owner, member name, kind and descriptor.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        try {
            // The call-site name is the row index; for example, name "21" reads memberRows[21]. A
            // non-numeric name throws NumberFormatException, which the catch below handles.
            String[] parts = memberRows[Integer.parseInt(name)].split(decodedStrings[constants[5]]);
            Class<?> owner = Class.forName(parts[constants[1]]);
            String memberName = parts[constants[0]];
            MethodHandle handle;
            // The kind is the length of the third part, not its content. Lengths 0 and 1 give a
            // static method, 2 a virtual method, 3 a getter, 4 a static getter, 5 a setter, and
            // anything longer a static setter.
            int kind = parts[constants[4]].length();
            if (isAtMost(kind, constants[4])) {
                // The descriptor is parsed with this class's loader, so every class it names must
                // be visible to that loader.
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[2]], CreditsCommand.class.getClassLoader());
                if (isSame(kind, constants[4])) {
                    // findVirtual puts the owner class first in the handle's type, which is why
                    // shapes such as type$4 begin with the receiver class.
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For field kinds the fourth part is an index into fieldTypes, not a descriptor.
                Class<?> fieldType = fieldTypes[Integer.parseInt(parts[constants[2]])];
                if (isSame(kind, constants[2])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (isSame(kind, constants[3])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (isSame(kind, constants[5])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // A ConstantCallSite keeps the same target, so the handle resolved on first use stays
            // in the cell from then on.
            return new ConstantCallSite(handle);
        } catch (Exception e) {
            // Any failure is printed and becomes null. Linkage$.site then rejects the null as not
            // a CallSite, and the BootstrapMethodError it raises is stored in the cell and thrown
            // on every later call.
            e.printStackTrace();
            return null;
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 holds the bootstrap MethodHandle itself, not a CallSite. Every site helper reads
        // it from here.
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // findStatic needs the exact (Lookup, String, MethodType)CallSite signature from
                // bootstrapType. The private bootstrap can be found because this lookup belongs to
                // CreditsCommand.
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(CreditsCommand.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure, such as a missing method, becomes the matching
                // LinkageError through failure. Every later helper call then gets that stored
                // error.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // Rethrows the stored error when linking failed. Otherwise this casts the stored value,
        // which this method put in the cell as a MethodHandle.
        return (MethodHandle) linked.get();
    }

    // Must match bootstrap's declared parameters and return type, because findStatic compares them
    // exactly.
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    // Base64-decodes the input, decrypts it, and reads the bytes as UTF-8. The key is a digest of
    // the key text, not the text itself.
    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from an unknown algorithm to bad padding, is printed and returns null,
            // which initStrings stores as it is.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // DES keys are 8 bytes, so the digest is cut to its first constants[8] bytes, which is
            // 8.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Same steps as decryptAes, except that the key and cipher algorithm names come from this
    // method's own literals.
    private static String decryptDefault(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Plain less-than, used for loop bounds in initConstants and decryptXor.
    private static boolean isBefore(int a, int b) {
        return a < b;
    }

    // Less-or-equal. bootstrap uses it to separate method kinds, 0 to 2, from field kinds.
    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    // Integer equality, used for the kind codes in bootstrap.
    private static boolean isSame(int a, int b) {
        return a == b;
    }

    // removeCommand changes the cached balance only when this returns true.
    private static boolean hasPlayer(Player player) {
        return player != null;
    }

    // sendCommand stops with the offline text when this returns true.
    private static boolean isOffline(Player player) {
        return player == null;
    }

    // Takes the 1 or 0 made from site$93's boolean. Any non-zero value counts as a match.
    private static boolean isSelfTransfer(int value) {
        return value != 0;
    }

    // A result of 0 or -1 means the amount is not above 0.0, and sendCommand stops.
    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    // Only -1 from compareDouble, meaning a balance strictly below the amount, counts as
    // insufficient.
    private static boolean hasInsufficientBalance(int value) {
        return value < 0;
    }

    // Three-way compare returning 1, 0 or -1. A NaN on either side makes both tests false, so
    // compareDouble(NaN, 0.0) returns -1.
    private static int compareDouble(double a, double b) {
        return a > b ? 1 : a == b ? 0 : -1;
    }

    // Cell 107. Delivers the text for an amount that is not above zero.
    private static void site$106(CommandSender sender, String name) {
        Linkage$ linked = Linkage$.cells.get(107);
        if (linked == null) {
            try {
                linked = Linkage$.keep(107, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(107, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Name "18" picks that text.
    private static String site$107(Config.Messages messages) {
        Linkage$ linked = Linkage$.cells.get(108);
        if (linked == null) {
            try {
                linked = Linkage$.keep(108, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "18", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(108, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 109. The Messages for that text.
    private static Config.Messages site$108(Config config) {
        Linkage$ linked = Linkage$.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage$.keep(109, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(109, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 110. The Config for that Messages lookup.
    private static Config site$109(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage$.keep(110, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(110, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 111. The plugin at the start of that chain.
    private static TalleMexPlugin site$110(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage$.keep(111, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(111, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 112. sendCommand's target lookup; a null result ends the command with the offline text.
    private static Player site$111(String name) {
        Linkage$ linked = Linkage$.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage$.keep(112, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "19", type$7()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(112, null, error);
            }
        }
        try {
            return (Player) ((CallSite) linked.get()).getTarget().invokeExact(name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Delivers the offline text.
    private static void site$112(CommandSender sender, String name) {
        Linkage$ linked = Linkage$.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage$.keep(113, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(113, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Name "20" picks the offline text.
    private static String site$113(Config.Messages messages) {
        Linkage$ linked = Linkage$.cells.get(114);
        if (linked == null) {
            try {
                linked = Linkage$.keep(114, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "20", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(114, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 115. The Messages for the offline text.
    private static Config.Messages site$114(Config config) {
        Linkage$ linked = Linkage$.cells.get(115);
        if (linked == null) {
            try {
                linked = Linkage$.keep(115, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(115, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 116. The Config for that lookup.
    private static Config site$115(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(116);
        if (linked == null) {
            try {
                linked = Linkage$.keep(116, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(116, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 117. The plugin at the start of that chain.
    private static TalleMexPlugin site$116(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(117);
        if (linked == null) {
            try {
                linked = Linkage$.keep(117, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(117, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 118 links "22" with type$18 and returns the sender's balance from the Database for the
    // balance check.
    private static double site$117(Database database, String name) {
        Linkage$ linked = Linkage$.cells.get(118);
        if (linked == null) {
            try {
                linked = Linkage$.keep(118, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "22", type$18()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(118, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(database, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The Database for the balance read.
    private static Database site$118(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(119);
        if (linked == null) {
            try {
                linked = Linkage$.keep(119, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(119, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The plugin for that Database lookup.
    private static TalleMexPlugin site$119(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(120);
        if (linked == null) {
            try {
                linked = Linkage$.keep(120, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(120, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The sender name passed to the balance read.
    private static String site$120(Player player) {
        Linkage$ linked = Linkage$.cells.get(121);
        if (linked == null) {
            try {
                linked = Linkage$.keep(121, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(121, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Unboxes the amount compared against the balance.
    private static double site$121(Double value) {
        Linkage$ linked = Linkage$.cells.get(122);
        if (linked == null) {
            try {
                linked = Linkage$.keep(122, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(122, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Delivers the insufficient-balance text.
    private static void site$122(CommandSender sender, String name) {
        Linkage$ linked = Linkage$.cells.get(123);
        if (linked == null) {
            try {
                linked = Linkage$.keep(123, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "8", type$16()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(123, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Name "23" picks that text.
    private static String site$123(Config.Messages messages) {
        Linkage$ linked = Linkage$.cells.get(124);
        if (linked == null) {
            try {
                linked = Linkage$.keep(124, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "23", type$12()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(124, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 125. The Messages for that text.
    private static Config.Messages site$124(Config config) {
        Linkage$ linked = Linkage$.cells.get(125);
        if (linked == null) {
            try {
                linked = Linkage$.keep(125, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "2", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(125, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 126. The Config for that lookup.
    private static Config site$125(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(126);
        if (linked == null) {
            try {
                linked = Linkage$.keep(126, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(126, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 127. The plugin at the start of that chain.
    private static TalleMexPlugin site$126(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(127);
        if (linked == null) {
            try {
                linked = Linkage$.keep(127, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(127, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 128. sendCommand's database debit of the sender, by sender name.
    private static void site$127(Database database, String name, double amount) {
        Linkage$ linked = Linkage$.cells.get(128);
        if (linked == null) {
            try {
                linked = Linkage$.keep(128, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "24", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(128, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, name, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The Database for the debit.
    private static Database site$128(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(129);
        if (linked == null) {
            try {
                linked = Linkage$.keep(129, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(129, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The plugin for the debit's Database lookup.
    private static TalleMexPlugin site$129(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(130);
        if (linked == null) {
            try {
                linked = Linkage$.keep(130, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(130, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The sender name for the debit.
    private static String site$130(Player player) {
        Linkage$ linked = Linkage$.cells.get(131);
        if (linked == null) {
            try {
                linked = Linkage$.keep(131, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "11", type$21()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(131, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Unboxes the amount debited.
    private static double site$131(Double value) {
        Linkage$ linked = Linkage$.cells.get(132);
        if (linked == null) {
            try {
                linked = Linkage$.keep(132, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(132, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 133. The sender's cached record, found from the Player object.
    private static CachedPlayer site$132(PlayerManager playerManager, Player player) {
        Linkage$ linked = Linkage$.cells.get(133);
        if (linked == null) {
            try {
                linked = Linkage$.keep(133, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "5", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(133, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 134. The PlayerManager for that lookup.
    private static PlayerManager site$133(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(134);
        if (linked == null) {
            try {
                linked = Linkage$.keep(134, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(134, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 135. The plugin for that PlayerManager lookup.
    private static TalleMexPlugin site$134(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(135);
        if (linked == null) {
            try {
                linked = Linkage$.keep(135, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(135, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Writes the sender's cached balance minus the amount.
    private static void site$135(CachedPlayer cachedPlayer, double amount) {
        Linkage$ linked = Linkage$.cells.get(136);
        if (linked == null) {
            try {
                linked = Linkage$.keep(136, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "26", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(136, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Reads the sender's cached balance before that subtraction.
    private static double site$136(CachedPlayer cachedPlayer) {
        Linkage$ linked = Linkage$.cells.get(137);
        if (linked == null) {
            try {
                linked = Linkage$.keep(137, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "25", type$11()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(137, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Unboxes the amount subtracted.
    private static double site$137(Double value) {
        Linkage$ linked = Linkage$.cells.get(138);
        if (linked == null) {
            try {
                linked = Linkage$.keep(138, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(138, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Cell 139 with name "27". sendCommand's database credit of the target, by typed name.
    private static void site$138(Database database, String name, double amount) {
        Linkage$ linked = Linkage$.cells.get(139);
        if (linked == null) {
            try {
                linked = Linkage$.keep(139, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "27", type$3()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(139, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, name, amount);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The Database for the credit.
    private static Database site$139(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(140);
        if (linked == null) {
            try {
                linked = Linkage$.keep(140, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "21", type$4()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(140, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The plugin for the credit's Database lookup.
    private static TalleMexPlugin site$140(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(141);
        if (linked == null) {
            try {
                linked = Linkage$.keep(141, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "0", type$5()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(141, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(command);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Unboxes the amount credited.
    private static double site$141(Double value) {
        Linkage$ linked = Linkage$.cells.get(142);
        if (linked == null) {
            try {
                linked = Linkage$.keep(142, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "9", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(142, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The target's cached record by typed name, fetched only after the Player lookup has found the
    // target.
    private static CachedPlayer site$142(PlayerManager playerManager, String name) {
        Linkage$ linked = Linkage$.cells.get(143);
        if (linked == null) {
            try {
                linked = Linkage$.keep(143, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "28", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(143, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // The PlayerManager for that lookup; the plugin comes from site$144.
    private static PlayerManager site$143(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(144);
        if (linked == null) {
            try {
                linked = Linkage$.keep(144, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "4", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(144, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // (double)Double, the box step. Only a static method fits, because a virtual handle's first
    // parameter is its owner class and Class.forName cannot return the primitive double.
    private static MethodType type$1() {
        Class<?>[] parameters = {double.class};
        return MethodType.methodType(Double.class, parameters);
    }

    // (Double)double, the unbox step. A virtual member fits only with owner Double: an owner such
    // as Number gives (Number)double, which fails the equality check in Linkage$.site.
    private static MethodType type$2() {
        Class<?>[] parameters = {Double.class};
        return MethodType.methodType(double.class, parameters);
    }

    // (Database, String, double)void, shared by the names "24", "27" and "37". The name alone
    // decides which member is called.
    private static MethodType type$3() {
        Class<?>[] parameters = {Database.class, String.class, double.class};
        return MethodType.methodType(void.class, parameters);
    }

    // (TalleMexPlugin)Database. Every Database-fetching site in this class links "21" with it.
    private static MethodType type$4() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Database.class, parameters);
    }

    // (CreditsCommand)TalleMexPlugin. Every plugin-fetching site in this class links "0" with it.
    private static MethodType type$5() {
        Class<?>[] parameters = {CreditsCommand.class};
        return MethodType.methodType(TalleMexPlugin.class, parameters);
    }

    // (Database, String, String, double, int)void, the log shape: two names, the amount and a kind
    // code. The command methods pass 2 for a removal, and 3 and 4 for the two sides of a transfer.
    private static MethodType type$6() {
        Class<?>[] parameters = {Database.class, String.class, String.class, double.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    // (String)Player for lookups by typed name. A virtual fit would need String itself as the
    // owner.
    private static MethodType type$7() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(Player.class, parameters);
    }

    // (PlayerManager, String)CachedPlayer, a cached-record lookup by name.
    private static MethodType type$8() {
        Class<?>[] parameters = {PlayerManager.class, String.class};
        return MethodType.methodType(CachedPlayer.class, parameters);
    }

    // (TalleMexPlugin)PlayerManager, the hop before either cached-record lookup.
    private static MethodType type$9() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(PlayerManager.class, parameters);
    }

    // (CachedPlayer, double)void. It fits a one-argument virtual method on CachedPlayer, or a
    // field setter, which findSetter returns as (owner, field type)void.
    private static MethodType type$10() {
        Class<?>[] parameters = {CachedPlayer.class, double.class};
        return MethodType.methodType(void.class, parameters);
    }

    // (CachedPlayer)double. It fits a no-argument virtual method, or a field getter, which
    // findGetter returns as (owner)field type.
    private static MethodType type$11() {
        Class<?>[] parameters = {CachedPlayer.class};
        return MethodType.methodType(double.class, parameters);
    }

    // (Config.Messages)String, used by each message-text site. The linked name alone picks which
    // text comes back.
    private static MethodType type$12() {
        Class<?>[] parameters = {Config.Messages.class};
        return MethodType.methodType(String.class, parameters);
    }

    // (Config)Config.Messages, the middle hop of each message chain.
    private static MethodType type$13() {
        Class<?>[] parameters = {Config.class};
        return MethodType.methodType(Config.Messages.class, parameters);
    }

    // (TalleMexPlugin)Config, the hop after the plugin fetch.
    private static MethodType type$14() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Config.class, parameters);
    }

    // (double)String for amount text. Like type$1, its primitive parameter means only a static
    // method can fit.
    private static MethodType type$15() {
        Class<?>[] parameters = {double.class};
        return MethodType.methodType(String.class, parameters);
    }

    // (CommandSender, String)void, the shape of every message delivery in this class.
    private static MethodType type$16() {
        Class<?>[] parameters = {CommandSender.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    // (String, Placeholder[])String, the format shape. The array class must be Placeholder[]
    // exactly; Object[] would fail the equality check.
    private static MethodType type$17() {
        Class<?>[] parameters = {String.class, Placeholder[].class};
        return MethodType.methodType(String.class, parameters);
    }

    // (Database, String)double, the balance read by name in sendCommand.
    private static MethodType type$18() {
        Class<?>[] parameters = {Database.class, String.class};
        return MethodType.methodType(double.class, parameters);
    }
}
