package net.tallemex.plugin.gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.product.category.CategoryManager;
import net.tallemex.plugin.server.Server;
import net.tallemex.plugin.server.ServerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.GuiAction;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.PaginatedGui;
import net.tallemex.plugin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class ProductsGui {

    // Each site$ method links its call site on first use, caches it in Linkage$.cells by index,
    // and invokes its target; a failed link is cached as well and rethrown on every call.
    private static Material site$107(XMaterial xMaterial) {
        // The cell index is always one above this method's number (site$107 uses cell 108). Every
        // site keeps its own index, so giving two methods the same number would make one of them
        // run the other's target.
        Linkage$ linked = Linkage$.cells.get(108);
        if (linked == null) {
            try {
                // Only a LinkageError is caught and stored in the cell. Any other exception thrown
                // while linking escapes, leaves the cell empty, and linking is tried again on the
                // next call.
                linked = Linkage$.keep(108, Linkage$.site(handle$0(), MethodHandles.lookup(), "18", type$51()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(108, null, error);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to match type$51 exactly, cast included:
            // (XMaterial)Material. Removing the (Material) cast or widening the parameter throws
            // WrongMethodTypeException at runtime, and the compiler does not catch it.
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(xMaterial);
        } catch (Throwable thrown) {
            // Anything the target throws goes through Linkage$.pass, so callers see the target's
            // own failure, not a wrapper from this method.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This type and the argument list and cast at every site using it must agree. Editing one
     * without the others breaks those sites only when they are first called.
     */
    private static MethodType type$51() {
        Class<?>[] parameters = {XMaterial.class};
        return MethodType.methodType(Material.class, parameters);
    }

    /**
     * A site with no arguments still goes through the same cell check. The call here is
     * invokeExact() with nothing passed, matching the empty parameter array in type$52.
     */
    private static XMaterial site$108() {
        Linkage$ linked = Linkage$.cells.get(109);
        if (linked == null) {
            try {
                linked = Linkage$.keep(109, Linkage$.site(handle$0(), MethodHandles.lookup(), "17", type$52()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(109, null, error);
            }
        }
        try {
            // An exception from the target is not cached, so a later call tries the target again
            // on the same linked site.
            return (XMaterial) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * An empty parameter array gives the type ()XMaterial.
     */
    private static MethodType type$52() {
        Class<?>[] parameters = {};
        return MethodType.methodType(XMaterial.class, parameters);
    }

    private static String site$109(String text) {
        Linkage$ linked = Linkage$.cells.get(110);
        if (linked == null) {
            try {
                linked = Linkage$.keep(110, Linkage$.site(handle$0(), MethodHandles.lookup(), "12", type$46()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(110, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$110(Config.Menu.ProductsMenu productsMenu) {
        Linkage$ linked = Linkage$.cells.get(111);
        if (linked == null) {
            try {
                linked = Linkage$.keep(111, Linkage$.site(handle$0(), MethodHandles.lookup(), "20", type$40()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(111, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Uses the same name "4" and type$38 as site$117, but a separate cell (112 against 118). The
     * two link and fail on their own.
     */
    private static Config.Menu.ProductsMenu site$111(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(112);
        if (linked == null) {
            try {
                linked = Linkage$.keep(112, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(112, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name "3" and type$39 as site$118, with its own cell 113.
     */
    private static Config.Menu site$112(Config config) {
        Linkage$ linked = Linkage$.cells.get(113);
        if (linked == null) {
            try {
                linked = Linkage$.keep(113, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(113, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same name "2" and type$8 as site$119, with its own cell 114.
     */
    private static Config site$113(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(114);
        if (linked == null) {
            try {
                linked = Linkage$.keep(114, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(114, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The name "1" with type$1 is linked by five sites (cells 115, 121, 127, 130 and 134). Each
     * cell is filled on that site's first call, so a LinkageError is stored again for each of
     * them.
     */
    private static TalleMexPlugin site$114() {
        Linkage$ linked = Linkage$.cells.get(115);
        if (linked == null) {
            try {
                linked = Linkage$.keep(115, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(115, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static List site$115(List list) {
        Linkage$ linked = Linkage$.cells.get(116);
        if (linked == null) {
            try {
                linked = Linkage$.keep(116, Linkage$.site(handle$0(), MethodHandles.lookup(), "23", type$53()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(116, null, error);
            }
        }
        try {
            // A raw List is passed and returned. Because generics are erased, this matches
            // List.class in type$53 exactly, and adding a type argument here does not change the
            // method type.
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes a List and returns a List. The same raw type sits on both sides, so invokeExact needs
     * no cast on the argument.
     */
    private static MethodType type$53() {
        Class<?>[] parameters = {List.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static List site$116(Config.Menu.ProductsMenu productsMenu) {
        Linkage$ linked = Linkage$.cells.get(117);
        if (linked == null) {
            try {
                linked = Linkage$.keep(117, Linkage$.site(handle$0(), MethodHandles.lookup(), "22", type$54()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(117, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(productsMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$54() {
        Class<?>[] parameters = {Config.Menu.ProductsMenu.class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Repeats the link made by site$111 (name "4", type$38) in a separate cell, 118.
     */
    private static Config.Menu.ProductsMenu site$117(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(118);
        if (linked == null) {
            try {
                linked = Linkage$.keep(118, Linkage$.site(handle$0(), MethodHandles.lookup(), "4", type$38()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(118, null, error);
            }
        }
        try {
            return (Config.Menu.ProductsMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config.Menu site$118(Config config) {
        Linkage$ linked = Linkage$.cells.get(119);
        if (linked == null) {
            try {
                linked = Linkage$.keep(119, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(119, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$119(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(120);
        if (linked == null) {
            try {
                linked = Linkage$.keep(120, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(120, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$120() {
        Linkage$ linked = Linkage$.cells.get(121);
        if (linked == null) {
            try {
                linked = Linkage$.keep(121, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(121, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The result is cast to the primitive int to match int.class in type$55. Casting to Integer
     * would change the symbolic return type and the exact invocation would fail.
     */
    private static int site$121(PaginatedGui gui) {
        Linkage$ linked = Linkage$.cells.get(122);
        if (linked == null) {
            try {
                linked = Linkage$.keep(122, Linkage$.site(handle$0(), MethodHandles.lookup(), "108", type$55()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(122, null, error);
            }
        }
        try {
            // Unboxing does not happen with invokeExact. The (int) cast declares the call's return
            // type; it does not convert the value.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes a PaginatedGui and returns an int.
     */
    private static MethodType type$55() {
        Class<?>[] parameters = {PaginatedGui.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Same name "109" and type$2 as site$134, in its own cell 123.
     */
    private static int site$122(Category category) {
        Linkage$ linked = Linkage$.cells.get(123);
        if (linked == null) {
            try {
                linked = Linkage$.keep(123, Linkage$.site(handle$0(), MethodHandles.lookup(), "109", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(123, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$123(CategorySelectionGui selectionGui, HumanEntity entity) {
        Linkage$ linked = Linkage$.cells.get(124);
        if (linked == null) {
            try {
                linked = Linkage$.keep(124, Linkage$.site(handle$0(), MethodHandles.lookup(), "114", type$56()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(124, null, error);
            }
        }
        // A void target is called as a bare statement with no cast, because any cast would give
        // the call a non-void return type that type$56 does not have.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(selectionGui, entity);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The two parameters must be passed in this order, CategorySelectionGui then HumanEntity.
     */
    private static MethodType type$56() {
        Class<?>[] parameters = {CategorySelectionGui.class, HumanEntity.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Object site$124(Map map, Object key) {
        Linkage$ linked = Linkage$.cells.get(125);
        if (linked == null) {
            try {
                linked = Linkage$.keep(125, Linkage$.site(handle$0(), MethodHandles.lookup(), "113", type$57()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(125, null, error);
            }
        }
        try {
            // The (Object) cast looks redundant but is what sets the symbolic return type to
            // Object for type$57. Without it the expression's return type changes and the exact
            // match fails.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Both the key parameter and the return type are plain Object, so any key type can be passed
     * through without a cast.
     */
    private static MethodType type$57() {
        Class<?>[] parameters = {Map.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static Map site$125(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(126);
        if (linked == null) {
            try {
                linked = Linkage$.keep(126, Linkage$.site(handle$0(), MethodHandles.lookup(), "110", type$58()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(126, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$58() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static TalleMexPlugin site$126() {
        Linkage$ linked = Linkage$.cells.get(127);
        if (linked == null) {
            try {
                linked = Linkage$.keep(127, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(127, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * serverId must reach the call as a primitive int to match int.class in type$59. Passing an
     * Integer here would not be unboxed by invokeExact.
     */
    private static Server site$127(ServerManager serverManager, int serverId) {
        Linkage$ linked = Linkage$.cells.get(128);
        if (linked == null) {
            try {
                linked = Linkage$.keep(128, Linkage$.site(handle$0(), MethodHandles.lookup(), "112", type$59()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(128, null, error);
            }
        }
        try {
            // The argument order is ServerManager then int, and it must follow type$59.
            return (Server) ((CallSite) linked.get()).getTarget().invokeExact(serverManager, serverId);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$59() {
        Class<?>[] parameters = {ServerManager.class, int.class};
        return MethodType.methodType(Server.class, parameters);
    }

    private static ServerManager site$128(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(129);
        if (linked == null) {
            try {
                linked = Linkage$.keep(129, Linkage$.site(handle$0(), MethodHandles.lookup(), "111", type$60()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(129, null, error);
            }
        }
        try {
            return (ServerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$60() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(ServerManager.class, parameters);
    }

    private static TalleMexPlugin site$129() {
        Linkage$ linked = Linkage$.cells.get(130);
        if (linked == null) {
            try {
                linked = Linkage$.keep(130, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(130, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Uses name "81" with the same type$2 as site$122 and site$134. The shared type does not mean
     * a shared target.
     */
    private static int site$130(Category category) {
        Linkage$ linked = Linkage$.cells.get(131);
        if (linked == null) {
            try {
                linked = Linkage$.keep(131, Linkage$.site(handle$0(), MethodHandles.lookup(), "81", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(131, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * categoryId is a primitive int for the same exact-match reason as site$127.
     */
    private static Category site$131(CategoryManager categoryManager, int categoryId) {
        Linkage$ linked = Linkage$.cells.get(132);
        if (linked == null) {
            try {
                linked = Linkage$.keep(132, Linkage$.site(handle$0(), MethodHandles.lookup(), "115", type$61()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(132, null, error);
            }
        }
        try {
            return (Category) ((CallSite) linked.get()).getTarget().invokeExact(categoryManager, categoryId);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$61() {
        Class<?>[] parameters = {CategoryManager.class, int.class};
        return MethodType.methodType(Category.class, parameters);
    }

    private static CategoryManager site$132(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(133);
        if (linked == null) {
            try {
                linked = Linkage$.keep(133, Linkage$.site(handle$0(), MethodHandles.lookup(), "47", type$62()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(133, null, error);
            }
        }
        try {
            return (CategoryManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$62() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(CategoryManager.class, parameters);
    }

    private static TalleMexPlugin site$133() {
        Linkage$ linked = Linkage$.cells.get(134);
        if (linked == null) {
            try {
                linked = Linkage$.keep(134, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(134, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Repeats name "109" with type$2 as in site$122, with its own cell 135.
     */
    private static int site$134(Category category) {
        Linkage$ linked = Linkage$.cells.get(135);
        if (linked == null) {
            try {
                linked = Linkage$.keep(135, Linkage$.site(handle$0(), MethodHandles.lookup(), "109", type$2()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(135, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$135(Player player, Category category) {
        Linkage$ linked = Linkage$.cells.get(136);
        if (linked == null) {
            try {
                linked = Linkage$.keep(136, Linkage$.site(handle$0(), MethodHandles.lookup(), "106", type$63()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(136, null, error);
            }
        }
        // A void call, so there is no cast. The argument order Player then Category follows
        // type$63.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$63() {
        Class<?>[] parameters = {Player.class, Category.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The result is cast to the primitive boolean to match boolean.class in type$64.
     */
    private static boolean site$136(PaginatedGui gui) {
        Linkage$ linked = Linkage$.cells.get(137);
        if (linked == null) {
            try {
                linked = Linkage$.keep(137, Linkage$.site(handle$0(), MethodHandles.lookup(), "116", type$64()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(137, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$64() {
        Class<?>[] parameters = {PaginatedGui.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * The builder parameter is declared as ItemBuilder, not BaseItemBuilder. It has to match the
     * first parameter of type$47 exactly.
     */
    private static GuiItem site$137(ItemBuilder builder, GuiAction action) {
        Linkage$ linked = Linkage$.cells.get(138);
        if (linked == null) {
            try {
                linked = Linkage$.keep(138, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(138, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, action);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The returned value is typed BaseItemBuilder, the supertype, even though an ItemBuilder goes
     * in. The cast has to stay at BaseItemBuilder to match type$48.
     */
    private static BaseItemBuilder site$138(ItemBuilder builder, List lore) {
        Linkage$ linked = Linkage$.cells.get(139);
        if (linked == null) {
            try {
                linked = Linkage$.keep(139, Linkage$.site(handle$0(), MethodHandles.lookup(), "24", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(139, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same shape as site$138, a builder in and a BaseItemBuilder out, but with a String second
     * argument. It is linked with name "21" and type$49.
     */
    private static BaseItemBuilder site$139(ItemBuilder builder, String name) {
        Linkage$ linked = Linkage$.cells.get(140);
        if (linked == null) {
            try {
                linked = Linkage$.keep(140, Linkage$.site(handle$0(), MethodHandles.lookup(), "21", type$49()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(140, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, name);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Takes a Material and returns an ItemBuilder. The result of site$107, a Material, can be
     * passed straight in without any conversion.
     */
    private static ItemBuilder site$140(Material material) {
        Linkage$ linked = Linkage$.cells.get(141);
        if (linked == null) {
            try {
                linked = Linkage$.keep(141, Linkage$.site(handle$0(), MethodHandles.lookup(), "19", type$50()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(141, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
