package net.tallemex.plugin.command;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation.Permission;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.SubCommand;
import net.tallemex.plugin.util.chat.Placeholder;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command(value = "credits", alias = {"credit", "kredi"})
public class CreditsCommand extends BaseCommand {

        private static int[] indices;
        private static String[] decodedStrings;
        private static String[] encodedStrings;

        /* ───────────── /credits remove ───────────── */

        @Permission("credits.remove")
        @SubCommand(value = "remove", alias = "sil")
        public void removeCommand ( CommandSender sender, String targetName, Double amount){
            amount = roundAmount(unboxAmount(amount));

            // CreditManager çekme kodu
            withdrawCredits(getCreditManager(getPlugin(this)), targetName, amountForRemoval(amount));

            // 2) Transaction logı
            recordTransaction(getStorage(getPluginInstance(this)), targetName, null, amountForLog(amount), indices[4]);

            // --- Bukkit Player kontrolünü her zaman yap ---
            Player bp = findPlayer(targetName);

            // --- Oyuncu Bukkit üzerinde varsa PlayerStore üzerinde balance güncelle ---
            if (hasPlayer(bp)) {
                CachedPlayer cachedStore = getCachedPlayer(getPlayerStore(getPluginService(this)), targetName);
                setBalance(cachedStore, getBalance(cachedStore) - amountForCache(amount));
            }

            // 6) Başarı mesajı
            String rawSuccess = getMessageText(getMessageSection(getMessageFile(getPluginForMessages(this))));
            Placeholder[] placeholders = new Placeholder[indices[4]];
            placeholders[indices[1]] = new Placeholder(decodedStrings[indices[9]], formatAmount(amountForMessage(amount)));
            placeholders[indices[0]] = new Placeholder(decodedStrings[indices[10]], targetName);
            sendMessage(sender, replacePlaceholders(rawSuccess, placeholders));
            "".length();
            if ("   ".length() == 0) {
                return;
            }
        }

        // Fills the message string table from the encoded table, then drops the encoded one
        private static void initStrings () {
            decodedStrings = new String[indices[53]];
            decodedStrings[indices[1]] = decodeStringA(encodedStrings[indices[1]], encodedStrings[indices[0]]);
            decodedStrings[indices[0]] = decodeXor(encodedStrings[indices[4]], encodedStrings[indices[2]]);
            decodedStrings[indices[4]] = decodeStringB(encodedStrings[indices[3]], encodedStrings[indices[5]]);
            decodedStrings[indices[2]] = decodeStringC(encodedStrings[indices[6]], encodedStrings[indices[7]]);
            decodedStrings[indices[3]] = decodeStringC(encodedStrings[indices[8]], encodedStrings[indices[9]]);
            decodedStrings[indices[5]] = decodeStringA(encodedStrings[indices[10]], encodedStrings[indices[11]]);
            decodedStrings[indices[6]] = decodeStringB(encodedStrings[indices[12]], encodedStrings[indices[13]]);
            decodedStrings[indices[7]] = decodeStringC(encodedStrings[indices[16]], encodedStrings[indices[18]]);
            decodedStrings[indices[8]] = decodeStringC(encodedStrings[indices[20]], encodedStrings[indices[15]]);
            decodedStrings[indices[9]] = decodeStringA(encodedStrings[indices[22]], encodedStrings[indices[24]]);
            decodedStrings[indices[10]] = decodeXor(encodedStrings[indices[25]], encodedStrings[indices[27]]);
            decodedStrings[indices[11]] = decodeStringA(encodedStrings[indices[29]], encodedStrings[indices[19]]);
            decodedStrings[indices[12]] = decodeXor(encodedStrings[indices[21]], encodedStrings[indices[31]]);
            decodedStrings[indices[13]] = decodeStringC(encodedStrings[indices[17]], encodedStrings[indices[26]]);
            decodedStrings[indices[16]] = decodeStringA("",
                    "");
            decodedStrings[indices[18]] = decodeXor("", "");
            decodedStrings[indices[20]] = decodeStringC("",
                    "");
            decodedStrings[indices[15]] = decodeStringB("",
                    "");
            decodedStrings[indices[22]] = decodeStringA("",
                    "");
            decodedStrings[indices[24]] = decodeXor("",
                    "");
            decodedStrings[indices[25]] = decodeStringB("",
                    "");
            decodedStrings[indices[27]] = decodeStringA("",
                    "");
            decodedStrings[indices[29]] = decodeStringA("",
                    "");
            decodedStrings[indices[19]] = decodeStringB("",
                    "");
            decodedStrings[indices[21]] = decodeStringA("",
                    "");
            decodedStrings[indices[31]] = decodeStringA("",
                    "");
            decodedStrings[indices[17]] = decodeXor("",
                    "");
            decodedStrings[indices[26]] = decodeStringB("", "");
            decodedStrings[indices[33]] = decodeStringB("",
                    "");
            decodedStrings[indices[34]] = decodeStringC("",
                    "");
            decodedStrings[indices[35]] = decodeStringC("",
                    "");
            decodedStrings[indices[36]] = decodeStringA("",
                    "");
            decodedStrings[indices[30]] = decodeStringA("", "");
            decodedStrings[indices[28]] = decodeStringA("",
                    "");
            decodedStrings[indices[23]] = decodeStringB("", "");
            decodedStrings[indices[32]] = decodeStringB("",
                    "");
            decodedStrings[indices[37]] = decodeStringA("",
                    "");
            decodedStrings[indices[38]] = decodeStringC("",
                    "");
            decodedStrings[indices[39]] = decodeXor("", "");
            decodedStrings[indices[14]] = decodeStringB("",
                    "");
            decodedStrings[indices[40]] = decodeXor("", "");
            decodedStrings[indices[41]] = decodeStringA("",
                    "");
            decodedStrings[indices[42]] = decodeXor("",
                    "");
            decodedStrings[indices[43]] = decodeStringC("",
                    "");
            decodedStrings[indices[44]] = decodeStringB("",
                    "");
            decodedStrings[indices[45]] = decodeStringA("",
                    "");
            decodedStrings[indices[46]] = decodeStringB("",
                    "");
            decodedStrings[indices[47]] = decodeStringA("",
                    "");
            decodedStrings[indices[48]] = decodeStringC("",
                    "");
            decodedStrings[indices[49]] = decodeStringA("",
                    "");
            decodedStrings[indices[50]] = decodeStringA("",
                    "");
            decodedStrings[indices[51]] = decodeStringA("",
                    "");
            decodedStrings[indices[52]] = decodeXor("", "");
            encodedStrings = null;
            "".length();
            if (" ".length() <= -" ".length()) {
                return;
            }
        }

        // Base64-decodes the input and XORs it with the repeating key
        private static String decodeXor (String encoded, String key) {
            int[] state = new int[4];
            String decoded = new String(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder builder = new StringBuilder();
            char[] keyChars = key.toCharArray();
            state[0] = indices[1];
            char[] chars = decoded.toCharArray();
            state[1] = chars.length;
            state[2] = indices[1];
            while (isBefore(state[2], state[1])) {
                state[3] = chars[state[2]];
                builder.append((char) (state[3] ^ keyChars[state[0] % keyChars.length]));
                "".length();
                state[0]++;
                state[2]++;
                "".length();
                if ("   ".length() <= " ".length()) {
                    return null;
                }
            }
            String result = String.valueOf(builder);
            "".length();
            if (-(102 + 79 - 63 + 71 ^ 168 + 145 - 279 + 151) >= 0) {
                return null;
            }
            return result;
        }

        @SubCommand(value = "send", alias = {"gönder", "gonder"})
        @Permission("credits.send")
        public void sendCommand (Player sender, String targetName, Double amount){
            amount = roundAmountInput(unboxAmountInput(amount));
            String senderName = getPlayerName(sender);
            if (isSelfTransfer(namesMatch(normalizeName(trimName(lowerCaseName(targetName))), normalizeOther(trimOther(lowerCaseOther(senderName)))) ? 1 : 0)) {
                sendNotice(sender, getErrorMessageText(getMessageSectionFor(getMessageFileFor(getPluginForMessagesNotice(this)))));
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isNotPositive(compareDoubles(toDoubleValue(amount), 0.0))) {
                sendError(sender, getErrorMessage(getErrorSection(getErrorFile(getPluginForErrors(this)))));
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                Player bt = findTarget(targetName);
                if (isOffline(bt)) {
                    sendOffline(sender, getOfflineMessage(getOfflineSection(getOfflineFile(getPluginForOffline(this)))));
                    "".length();
                    if ((((0xe3 ^ 0x9e) << " ".length() ^ 47 + 146 - 133 + 113)
                            & (0x61 ^ 0x78 ^ (0x67 ^ 0x40) << " ".length() ^ -" ".length())) != 0) {
                        return;
                    }
                } else {
                    double bal = getBalanceOf(getCreditStoreA(getPluginForCreditA(this)), getPlayerKeyA(sender));
                    if (hasInsufficientBalance(compareDoubles(bal, toAmountDouble(amount)))) {
                        sendInsufficient(sender, getInsufficientMessage(getInsufficientSection(getInsufficientFile(getPluginForInsufficient(this)))));
                        "".length();
                        if ("   ".length() < " ".length()) {
                            return;
                        }
                    } else {
                        removeCredits(getCreditStoreB(getPluginForCreditB(this)), getPlayerKeyB(sender), toAmountWithdraw(amount));
                        CachedPlayer scp = getCachedPlayerA(getCreditStoreC(getPluginForCreditC(this)), sender);
                        setBalanceA(scp, getBalanceA(scp) - toAmountA(amount));

                        addCredits(getCreditStoreD(getPluginForCreditD(this)), targetName, toAmountB(amount));
                        CachedPlayer tcp = getCachedPlayerB(getCreditStoreD2(getPluginForCreditE(this)), targetName);
                        setBalanceB(tcp, getBalanceB(tcp) + toAmountC(amount));

                        logTransactionA(getLoggerA(getPluginForLoggerA(this)), getUuidOfSender(sender), targetName,
                                toAmountD(amount), indices[2]);
                        logTransactionB(getLoggerB(getPluginForLoggerB(this)), targetName, getPlayerKeyC(sender),
                                toAmountE(amount), indices[3]);

                        String raw = getSuccessText(getSuccessSection(getSuccessFile(getPluginForSuccess(this))));
                        Placeholder[] placeholders = new Placeholder[indices[4]];
                        placeholders[indices[1]] = new Placeholder(decodedStrings[indices[0]], formatAmountText(scaleAmountB(amount)));
                        placeholders[indices[0]] = new Placeholder(decodedStrings[indices[4]], getPlayerNameOf(bt));
                        sendMessageA(sender, replaceAllPlaceholders(raw, placeholders));

                        CommandSender targetSender = (CommandSender) getSenderOf(bt);
                        String raw2 = getSuccessTextB(getSuccessSectionB(getSuccessFileB(getPluginForSuccessB(this))));
                        Placeholder[] placeholders2 = new Placeholder[indices[4]];
                        placeholders2[indices[1]] = new Placeholder(decodedStrings[indices[2]], formatAmountF(scaleAmountC(amount)));
                        placeholders2[indices[0]] = new Placeholder(decodedStrings[indices[3]], getPlayerNameB(sender));
                        sendMessageB(targetSender, replaceAllPlaceholdersB(raw2, placeholders2));
                        "".length();
                        if (-" ".length() > -" ".length()) {
                            return;
                        }
                    }
                }
            }
        }

}
