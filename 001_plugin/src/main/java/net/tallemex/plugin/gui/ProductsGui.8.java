package net.tallemex.plugin.gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.player.PlayerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.PaginatedGui;
import net.tallemex.plugin.util.chat.Placeholder;
import org.bukkit.entity.Player;

/**
 * Products GUI class
 */
public class ProductsGui {

    // Each site links its call site once, caches it (or the linkage error) in its slot, then invokes it.
    private static BaseItemBuilder site$178(ItemBuilder builder, String name) {
        // Slot 179 belongs to this method alone. Every site$N method reads and writes slot N+1, so
        // site$178 uses 179 and site$213 uses 214. Borrowing another method's slot would hand this
        // method a call site linked for a different name and type.
        Linkage$ linked = Linkage$.cells.get(179);
        // Two threads can both find the slot empty and both link, because nothing here serializes
        // that check. Linking therefore has to tolerate running more than once for the same slot.
        if (linked == null) {
            try {
                // Only LinkageError is caught. Any other throwable from linking leaves the method
                // before keep is called, so nothing is stored for this slot.
                linked = Linkage$.keep(179, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$49()), null);
            } catch (LinkageError error) {
                // The failure is kept with a null call site and the error as the third argument.
                // The get() call below is then made on this record rather than on a linked site.
                linked = Linkage$.keep(179, null, error);
            }
        }
        try {
            // invokeExact compares the call's own static type, here (ItemBuilder, String)
            // returning BaseItemBuilder, with the target's type and applies no conversion.
            // Changing the cast or the declared argument types throws WrongMethodTypeException.
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, goes through pass. Putting throw in front lets the
            // compiler treat the method as ending here, so no return is needed after the catch.
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$179(String text) {
        Linkage$ linked = Linkage$.cells.get(180);
        if (linked == null) {
            try {
                linked = Linkage$.keep(180, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(180, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * invokeExact passes the placeholders array as a single argument and does not spread it.
     * Callers must build the array themselves, even an empty one.
     */
    private static String site$180(String text, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(181);
        if (linked == null) {
            try {
                linked = Linkage$.keep(181, Linkage$.site(handle$0(), MethodHandles.lookup(), "11", type$17()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(181, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The return type is the raw List. The call's descriptor must name List exactly, so a narrower
     * cast such as ArrayList would break the exact match.
     */
    private static List site$181(Config.Menu.ProductsMenu productsMenu) {
        Linkage$ linked = Linkage$.cells.get(182);
        if (linked == null) {
            try {
                linked = Linkage$.keep(182, Linkage$.site(handle$0(), MethodHandles.lookup(), "40", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(182, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$182(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(183);
        if (linked == null) {
            try {
                linked = Linkage$.keep(183, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(183, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$183(Config config) {
        Linkage$ linked = Linkage$.cells.get(184);
        if (linked == null) {
            try {
                linked = Linkage$.keep(184, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(184, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$184(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(185);
        if (linked == null) {
            try {
                linked = Linkage$.keep(185, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(185, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$185, site$192, site$203 and site$209 link the same name with type$1, but each keeps its
     * own slot. The first call to each one links separately, and a failure in one is not shared
     * with the others.
     */
    private static TalleMexPlugin site$185() {
        Linkage$ linked = Linkage$.cells.get(186);
        if (linked == null) {
            try {
                linked = Linkage$.keep(186, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(186, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$186(StringBuilder builder) {
        Linkage$ linked = Linkage$.cells.get(187);
        if (linked == null) {
            try {
                linked = Linkage$.keep(187, Linkage$.site(handle$0(), MethodHandles.lookup(), "39", type$14()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(187, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * site$187 and site$188 link the same name and type yet hold slots 188 and 189. Merging them
     * means choosing one slot and dropping the other.
     */
    private static StringBuilder site$187(StringBuilder builder, String text) {
        Linkage$ linked = Linkage$.cells.get(188);
        if (linked == null) {
            try {
                linked = Linkage$.keep(188, Linkage$.site(handle$0(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(188, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuilder site$188(StringBuilder builder, String text) {
        Linkage$ linked = Linkage$.cells.get(189);
        if (linked == null) {
            try {
                linked = Linkage$.keep(189, Linkage$.site(handle$0(), MethodHandles.lookup(), "38", type$15()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(189, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$189(CachedPlayer cachedPlayer) {
        Linkage$ linked = Linkage$.cells.get(190);
        if (linked == null) {
            try {
                linked = Linkage$.keep(190, Linkage$.site(handle$0(), MethodHandles.lookup(), "37", type$69()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(190, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(cachedPlayer);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static CachedPlayer site$190(PlayerManager playerManager, String name) {
        Linkage$ linked = Linkage$.cells.get(191);
        if (linked == null) {
            try {
                linked = Linkage$.keep(191, Linkage$.site(handle$0(), MethodHandles.lookup(), "36", type$19()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(191, null, error);
            }
        }
        try {
            return (CachedPlayer) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static PlayerManager site$191(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(192);
        if (linked == null) {
            try {
                linked = Linkage$.keep(192, Linkage$.site(handle$0(), MethodHandles.lookup(), "34", type$20()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(192, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$192() {
        Linkage$ linked = Linkage$.cells.get(193);
        if (linked == null) {
            try {
                linked = Linkage$.keep(193, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(193, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$193(Player player) {
        Linkage$ linked = Linkage$.cells.get(194);
        if (linked == null) {
            try {
                linked = Linkage$.keep(194, Linkage$.site(handle$0(), MethodHandles.lookup(), "35", type$13()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(194, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static GuiItem site$194(ItemBuilder builder) {
        Linkage$ linked = Linkage$.cells.get(195);
        if (linked == null) {
            try {
                linked = Linkage$.keep(195, Linkage$.site(handle$0(), MethodHandles.lookup(), "42", type$70()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(195, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * A new MethodType is built on every call, but this is only reached while a slot using it is
     * still empty.
     */
    private static MethodType type$70() {
        // The parameter classes must follow the argument order of the invokeExact call in
        // site$194.
        Class<?>[] parameters = {ItemBuilder.class};
        return MethodType.methodType(GuiItem.class, parameters);
    }

    private static BaseItemBuilder site$195(ItemBuilder builder, List lore) {
        Linkage$ linked = Linkage$.cells.get(196);
        if (linked == null) {
            try {
                linked = Linkage$.keep(196, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(196, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$196(List lines) {
        Linkage$ linked = Linkage$.cells.get(197);
        if (linked == null) {
            try {
                linked = Linkage$.keep(197, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(197, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$197(List lines, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(198);
        if (linked == null) {
            try {
                linked = Linkage$.keep(198, Linkage$.site(handle$0(), MethodHandles.lookup(), "41", type$71()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(198, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Used only by site$197. Its shape has to stay (List, Placeholder[]) returning List to match
     * that call exactly.
     */
    private static MethodType type$71() {
        // Placeholder[].class is the array class, matching the second argument as passed by
        // site$197.
        Class<?>[] parameters = {List.class, Placeholder[].class};
        return MethodType.methodType(List.class, parameters);
    }

    private static void site$198(PaginatedGui gui, int slot, GuiItem item) {
        Linkage$ linked = Linkage$.cells.get(199);
        if (linked == null) {
            try {
                linked = Linkage$.keep(199, Linkage$.site(handle$0(), MethodHandles.lookup(), "44", type$72()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(199, null, error);
            }
        }
        // There is no cast because the call is a statement, so its call type returns void. That
        // must match the void.class in type$72.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$72() {
        // int.class is the primitive type. site$198, site$204 and site$210 pass an int, and a
        // boxed Integer here would not match under invokeExact.
        Class<?>[] parameters = {PaginatedGui.class, int.class, GuiItem.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * site$199, site$205 and site$211 share type$37 but link different names ("43", "45", "46").
     * Their signatures are identical, yet they are not interchangeable.
     */
    private static int site$199(Config.Menu.ProductsMenu productsMenu) {
        Linkage$ linked = Linkage$.cells.get(200);
        if (linked == null) {
            try {
                linked = Linkage$.keep(200, Linkage$.site(handle$0(), MethodHandles.lookup(), "43", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(200, null, error);
            }
        }
        try {
            // The (int) cast fixes the call's return type as primitive int. A cast such as (long)
            // or (Integer) would not match type$37 under invokeExact.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This links the same name and type as site$182, site$206 and site$212, each in a separate
     * slot.
     */
    private static Config.Menu.ProductsMenu site$200(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(201);
        if (linked == null) {
            try {
                linked = Linkage$.keep(201, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(201, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$201(Config config) {
        Linkage$ linked = Linkage$.cells.get(202);
        if (linked == null) {
            try {
                linked = Linkage$.keep(202, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(202, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$202(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(203);
        if (linked == null) {
            try {
                linked = Linkage$.keep(203, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(203, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$203() {
        Linkage$ linked = Linkage$.cells.get(204);
        if (linked == null) {
            try {
                linked = Linkage$.keep(204, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(204, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name and type as site$198 and site$210, but linked and cached in slot 205.
     */
    private static void site$204(PaginatedGui gui, int slot, GuiItem item) {
        Linkage$ linked = Linkage$.cells.get(205);
        if (linked == null) {
            try {
                linked = Linkage$.keep(205, Linkage$.site(handle$0(), MethodHandles.lookup(), "44", type$72()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(205, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$205(Config.Menu.ProductsMenu productsMenu) {
        Linkage$ linked = Linkage$.cells.get(206);
        if (linked == null) {
            try {
                linked = Linkage$.keep(206, Linkage$.site(handle$0(), MethodHandles.lookup(), "45", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(206, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$206(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(207);
        if (linked == null) {
            try {
                linked = Linkage$.keep(207, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(207, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$207(Config config) {
        Linkage$ linked = Linkage$.cells.get(208);
        if (linked == null) {
            try {
                linked = Linkage$.keep(208, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(208, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$208(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(209);
        if (linked == null) {
            try {
                linked = Linkage$.keep(209, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(209, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$209() {
        Linkage$ linked = Linkage$.cells.get(210);
        if (linked == null) {
            try {
                linked = Linkage$.keep(210, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(210, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$210(PaginatedGui gui, int slot, GuiItem item) {
        Linkage$ linked = Linkage$.cells.get(211);
        if (linked == null) {
            try {
                linked = Linkage$.keep(211, Linkage$.site(handle$0(), MethodHandles.lookup(), "44", type$72()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(211, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$211(Config.Menu.ProductsMenu productsMenu) {
        Linkage$ linked = Linkage$.cells.get(212);
        if (linked == null) {
            try {
                linked = Linkage$.keep(212, Linkage$.site(handle$0(), MethodHandles.lookup(), "46", type$37()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(212, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu.ProductsMenu site$212(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(213);
        if (linked == null) {
            try {
                linked = Linkage$.keep(213, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(213, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$213(Config config) {
        Linkage$ linked = Linkage$.cells.get(214);
        if (linked == null) {
            try {
                linked = Linkage$.keep(214, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(214, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
