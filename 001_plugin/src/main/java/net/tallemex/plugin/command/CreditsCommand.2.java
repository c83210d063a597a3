package net.tallemex.plugin.command;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.util.chat.Placeholder;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Credits command of the TalleMex plugin.
 */
@Command(value = "credits", alias = {"credit", "kredi"})
public class CreditsCommand extends BaseCommand {

    // Each site$ method links its call site once, caches it (or the linkage error) by index,
    // and then invokes the linked target.
    private static TalleMexPlugin site$32(CreditsCommand command) {
        // Each site$N method reads cell N+1, and every method has a cell of its own. Methods that
        // link the same name and type, such as the several "0" sites, are still linked and cached
        // separately. A new site needs an unused index, or it will reuse another site's linkage.
        Linkage$ linked = Linkage$.cells.get(33);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive, so the site is resolved with
                // CreditsCommand's access rights. The same call made from another class may
                // resolve differently or fail.
                linked = Linkage$.keep(33, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$5()), null);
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
        Linkage$ linked = Linkage$.cells.get(34);
        if (linked == null) {
            try {
                // The sender-and-message sites (cells 34, 54 and 64) share name "8" and type$16
                // but are linked independently.
                linked = Linkage$.keep(34, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$16()), null);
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
        Linkage$ linked = Linkage$.cells.get(35);
        if (linked == null) {
            try {
                // Sites "7" with type$17 (cells 35, 55 and 65) all format a message with a
                // placeholder array.
                linked = Linkage$.keep(35, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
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
                linked = Linkage$.keep(36, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$1()), null);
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
                linked = Linkage$.keep(37, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$2()), null);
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
                linked = Linkage$.keep(38, Linkage$.site(handle$0(), MethodHandles.lookup(), "37", type$3()), null);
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
                linked = Linkage$.keep(39, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$4()), null);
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

    private static TalleMexPlugin site$39(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage$.keep(40, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$5()), null);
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

    private static double site$40(Double value) {
        Linkage$ linked = Linkage$.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage$.keep(41, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$2()), null);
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
                linked = Linkage$.keep(42, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$7()), null);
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
                linked = Linkage$.keep(43, Linkage$.site(handle$0(), MethodHandles.lookup(), "28", type$8()), null);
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

    private static PlayerManager site$43(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$9()), null);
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

    private static TalleMexPlugin site$44(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$5()), null);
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
                linked = Linkage$.keep(46, Linkage$.site(handle$0(), MethodHandles.lookup(), "26", type$10()), null);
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

    private static double site$46(Double value) {
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$2()), null);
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
                linked = Linkage$.keep(48, Linkage$.site(handle$0(), MethodHandles.lookup(), "38", type$12()), null);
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
                linked = Linkage$.keep(49, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$13()), null);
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

    private static Config site$49(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$14()), null);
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

    private static TalleMexPlugin site$50(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$5()), null);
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
                linked = Linkage$.keep(52, Linkage$.site(handle$0(), MethodHandles.lookup(), "31", type$15()), null);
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

    private static double site$52(Double value) {
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$2()), null);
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

    private static void site$53(CommandSender sender, String message) {
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$16()), null);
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

    private static String site$54(String message, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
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
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                // Name "3" differs from the "38" used in site$47, even though both sites share
                // type$12.
                linked = Linkage$.keep(56, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$12()), null);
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

    private static Config.Messages site$56(Config config) {
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$13()), null);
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

    private static Config site$57(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage$.keep(58, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$14()), null);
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

    private static TalleMexPlugin site$58(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage$.keep(59, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$5()), null);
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
                linked = Linkage$.keep(60, Linkage$.site(handle$0(), MethodHandles.lookup(), "6", type$19()), null);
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
                linked = Linkage$.keep(61, Linkage$.site(handle$0(), MethodHandles.lookup(), "5", type$20()), null);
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
                linked = Linkage$.keep(62, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$9()), null);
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

    private static TalleMexPlugin site$62(CreditsCommand command) {
        Linkage$ linked = Linkage$.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage$.keep(63, Linkage$.site(handle$0(), MethodHandles.lookup(), "0", type$5()), null);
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

    private static void site$63(CommandSender sender, String message) {
        Linkage$ linked = Linkage$.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage$.keep(64, Linkage$.site(handle$0(), MethodHandles.lookup(), "8", type$16()), null);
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

    private static String site$64(String message, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage$.keep(65, Linkage$.site(handle$0(), MethodHandles.lookup(), "7", type$17()), null);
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

    private static Double site$65(double value) {
        Linkage$ linked = Linkage$.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage$.keep(66, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$1()), null);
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

    private static double site$66(Double value) {
        Linkage$ linked = Linkage$.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage$.keep(67, Linkage$.site(handle$0(), MethodHandles.lookup(), "9", type$2()), null);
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

    private static void site$67(Database database, String playerName, double amount) {
        Linkage$ linked = Linkage$.cells.get(68);
        if (linked == null) {
            try {
                // Name "24" is linked here with the same type$3 as the "37" site in site$37.
                linked = Linkage$.keep(68, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$3()), null);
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

    private static Database site$68(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage$.keep(69, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$4()), null);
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
}
