package net.tallemex.plugin.gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.product.Product;
import net.tallemex.plugin.product.ProductManager;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.product.category.CategoryManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.GuiAction;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.PaginatedGui;
import net.tallemex.plugin.util.chat.Placeholder;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Static helpers for this GUI class. Each one owns a single cell of Linkage$.cells, here cells 215
 * to 248, and keeps what it links there.
 */
public class ProductsGui {

    // Each site$ method links its call site on first use, caches it (or the linkage error) in Linkage$.cells and invokes it.
    private static Config site$214(TalleMexPlugin plugin) {
        // The cell index is this method's own number plus one, so site$214 uses 215. If two
        // methods shared an index, one would pick up a CallSite linked for the other's type, and
        // invokeExact would fail.
        Linkage$ linked = Linkage$.cells.get(215);
        // This check is not synchronized. Two threads can both find the cell empty and both link.
        // The Linkage$ object returned by keep is the one used below.
        if (linked == null) {
            try {
                linked = Linkage$.keep(215, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(215, null, error);
            }
        }
        try {
            // invokeExact matches on the call's static type exactly. The (Config) cast and the
            // TalleMexPlugin parameter type must equal the type linked here. A different cast or
            // argument type changes the call's descriptor and throws WrongMethodTypeException
            // instead of converting.
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            // Every Throwable from the target, checked or not, goes through pass, so the method
            // needs no throws clause. The leading throw lets the compiler accept that no value is
            // returned on this path.
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This site links the same name and type as site$219, site$229, site$240 and site$245. Each
     * still keeps its own cell, so each is linked separately on its own first call.
     */
    private static TalleMexPlugin site$215() {
        Linkage$ linked = Linkage$.cells.get(216);
        if (linked == null) {
            try {
                linked = Linkage$.keep(216, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(216, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This site links the same name and type as site$237, but the two use different cells, 217 and
     * 238.
     */
    private static Iterator site$216(Collection collection) {
        Linkage$ linked = Linkage$.cells.get(217);
        if (linked == null) {
            try {
                linked = Linkage$.keep(217, Linkage$.site(handle$0(), MethodHandles.lookup(), "49", type$73()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(217, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(collection);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Return type first, then parameters: (Collection)Iterator. Every site that links with this
     * type must pass exactly one argument typed Collection and cast the result to Iterator.
     */
    private static MethodType type$73() {
        Class<?>[] parameters = {Collection.class};
        return MethodType.methodType(Iterator.class, parameters);
    }

    /**
     * The raw Collection in this signature is enough. Generic arguments are erased, so they play
     * no part in the exact type match.
     */
    private static Collection site$217(CategoryManager categoryManager, Category category) {
        Linkage$ linked = Linkage$.cells.get(218);
        if (linked == null) {
            try {
                linked = Linkage$.keep(218, Linkage$.site(handle$0(), MethodHandles.lookup(), "48", type$74()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(218, null, error);
            }
        }
        try {
            return (Collection) ((CallSite) linked.get()).getTarget().invokeExact(categoryManager, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Parameter order matters here: CategoryManager first, then Category, the same order as the
     * arguments in site$217.
     */
    private static MethodType type$74() {
        Class<?>[] parameters = {CategoryManager.class, Category.class};
        return MethodType.methodType(Collection.class, parameters);
    }

    private static CategoryManager site$218(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(219);
        if (linked == null) {
            try {
                linked = Linkage$.keep(219, Linkage$.site(handle$0(), MethodHandles.lookup(), "47", type$62()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(219, null, error);
            }
        }
        try {
            return (CategoryManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$219() {
        Linkage$ linked = Linkage$.cells.get(220);
        if (linked == null) {
            try {
                linked = Linkage$.keep(220, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(220, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$220(Iterator iterator) {
        Linkage$ linked = Linkage$.cells.get(221);
        if (linked == null) {
            try {
                linked = Linkage$.keep(221, Linkage$.site(handle$0(), MethodHandles.lookup(), "50", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(221, null, error);
            }
        }
        try {
            // The (boolean) cast requires the target to return primitive boolean. A target
            // returning Boolean would fail the exact match rather than being unboxed.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Object site$221(Iterator iterator) {
        Linkage$ linked = Linkage$.cells.get(222);
        if (linked == null) {
            try {
                linked = Linkage$.keep(222, Linkage$.site(handle$0(), MethodHandles.lookup(), "51", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(222, null, error);
            }
        }
        try {
            // The linked target must itself return Object. A narrower declared return type breaks
            // the exact match, so the element comes back untyped.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemBuilder site$222(ItemStack itemStack) {
        Linkage$ linked = Linkage$.cells.get(223);
        if (linked == null) {
            try {
                linked = Linkage$.keep(223, Linkage$.site(handle$0(), MethodHandles.lookup(), "32", type$65()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(223, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static ItemStack site$223(ItemStack itemStack) {
        Linkage$ linked = Linkage$.cells.get(224);
        if (linked == null) {
            try {
                linked = Linkage$.keep(224, Linkage$.site(handle$0(), MethodHandles.lookup(), "53", type$75()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(224, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (ItemStack)ItemStack: site$223 takes one ItemStack and returns one, and both sides must stay
     * exactly ItemStack.
     */
    private static MethodType type$75() {
        Class<?>[] parameters = {ItemStack.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    private static ItemStack site$224(Category category) {
        Linkage$ linked = Linkage$.cells.get(225);
        if (linked == null) {
            try {
                linked = Linkage$.keep(225, Linkage$.site(handle$0(), MethodHandles.lookup(), "52", type$76()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(225, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$76() {
        Class<?>[] parameters = {Category.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    private static List site$225(Config.Menu.CategoriesMenu categoriesMenu) {
        Linkage$ linked = Linkage$.cells.get(226);
        if (linked == null) {
            try {
                linked = Linkage$.keep(226, Linkage$.site(handle$0(), MethodHandles.lookup(), "55", type$77()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(226, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(categoriesMenu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$77() {
        Class<?>[] parameters = {Config.Menu.CategoriesMenu.class};
        return MethodType.methodType(List.class, parameters);
    }

    private static Config.Menu.CategoriesMenu site$226(Config.Menu menu) {
        Linkage$ linked = Linkage$.cells.get(227);
        if (linked == null) {
            try {
                linked = Linkage$.keep(227, Linkage$.site(handle$0(), MethodHandles.lookup(), "54", type$78()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(227, null, error);
            }
        }
        try {
            return (Config.Menu.CategoriesMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType type$78() {
        Class<?>[] parameters = {Config.Menu.class};
        return MethodType.methodType(Config.Menu.CategoriesMenu.class, parameters);
    }

    private static Config.Menu site$227(Config config) {
        Linkage$ linked = Linkage$.cells.get(228);
        if (linked == null) {
            try {
                linked = Linkage$.keep(228, Linkage$.site(handle$0(), MethodHandles.lookup(), "3", type$39()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(228, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Config site$228(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(229);
        if (linked == null) {
            try {
                linked = Linkage$.keep(229, Linkage$.site(handle$0(), MethodHandles.lookup(), "2", type$8()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(229, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$229() {
        Linkage$ linked = Linkage$.cells.get(230);
        if (linked == null) {
            try {
                linked = Linkage$.keep(230, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(230, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$230(Category category) {
        Linkage$ linked = Linkage$.cells.get(231);
        if (linked == null) {
            try {
                linked = Linkage$.keep(231, Linkage$.site(handle$0(), MethodHandles.lookup(), "10", type$41()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(231, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$231(PaginatedGui gui, GuiItem item) {
        Linkage$ linked = Linkage$.cells.get(232);
        if (linked == null) {
            try {
                linked = Linkage$.keep(232, Linkage$.site(handle$0(), MethodHandles.lookup(), "57", type$79()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(232, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, item);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The void return here pairs with the statement form of the call in site$231.
     */
    private static MethodType type$79() {
        Class<?>[] parameters = {PaginatedGui.class, GuiItem.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static GuiItem site$232(ItemBuilder builder, GuiAction action) {
        Linkage$ linked = Linkage$.cells.get(233);
        if (linked == null) {
            try {
                linked = Linkage$.keep(233, Linkage$.site(handle$0(), MethodHandles.lookup(), "25", type$47()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(233, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, action);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static BaseItemBuilder site$233(ItemBuilder builder, List lore) {
        Linkage$ linked = Linkage$.cells.get(234);
        if (linked == null) {
            try {
                linked = Linkage$.keep(234, Linkage$.site(handle$0(), MethodHandles.lookup(), "56", type$48()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(234, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The placeholders arrive as one Placeholder[] value. invokeExact passes the array as a single
     * argument, so the linked type must declare Placeholder[] as its second parameter.
     */
    private static List site$234(List lines, Placeholder[] placeholders) {
        Linkage$ linked = Linkage$.cells.get(235);
        if (linked == null) {
            try {
                linked = Linkage$.keep(235, Linkage$.site(handle$0(), MethodHandles.lookup(), "41", type$71()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(235, null, error);
            }
        }
        try {
            // Both arguments keep their declared static types, List and Placeholder[], because
            // those types are what the exact match compares against.
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines, placeholders);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static void site$235(Player player, Category category) {
        Linkage$ linked = Linkage$.cells.get(236);
        if (linked == null) {
            try {
                linked = Linkage$.keep(236, Linkage$.site(handle$0(), MethodHandles.lookup(), "106", type$63()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(236, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(player, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static HumanEntity site$236(InventoryClickEvent event) {
        Linkage$ linked = Linkage$.cells.get(237);
        if (linked == null) {
            try {
                linked = Linkage$.keep(237, Linkage$.site(handle$0(), MethodHandles.lookup(), "105", type$80()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(237, null, error);
            }
        }
        try {
            // The result is the event's HumanEntity, not a Player. Narrowing the cast here would
            // no longer match type$80.
            return (HumanEntity) ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * (InventoryClickEvent)HumanEntity: one event argument in, HumanEntity out.
     */
    private static MethodType type$80() {
        Class<?>[] parameters = {InventoryClickEvent.class};
        return MethodType.methodType(HumanEntity.class, parameters);
    }

    private static Iterator site$237(Collection collection) {
        Linkage$ linked = Linkage$.cells.get(238);
        if (linked == null) {
            try {
                linked = Linkage$.keep(238, Linkage$.site(handle$0(), MethodHandles.lookup(), "49", type$73()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(238, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(collection);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Collection site$238(ProductManager productManager, Category category) {
        Linkage$ linked = Linkage$.cells.get(239);
        if (linked == null) {
            try {
                linked = Linkage$.keep(239, Linkage$.site(handle$0(), MethodHandles.lookup(), "59", type$81()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(239, null, error);
            }
        }
        try {
            return (Collection) ((CallSite) linked.get()).getTarget().invokeExact(productManager, category);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * This type has the same shape as type$74, with ProductManager in place of CategoryManager.
     * They stay separate MethodTypes because the first parameter class differs.
     */
    private static MethodType type$81() {
        Class<?>[] parameters = {ProductManager.class, Category.class};
        return MethodType.methodType(Collection.class, parameters);
    }

    private static ProductManager site$239(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(240);
        if (linked == null) {
            try {
                linked = Linkage$.keep(240, Linkage$.site(handle$0(), MethodHandles.lookup(), "58", type$33()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(240, null, error);
            }
        }
        try {
            return (ProductManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$240() {
        Linkage$ linked = Linkage$.cells.get(241);
        if (linked == null) {
            try {
                linked = Linkage$.keep(241, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(241, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static boolean site$241(Iterator iterator) {
        Linkage$ linked = Linkage$.cells.get(242);
        if (linked == null) {
            try {
                linked = Linkage$.keep(242, Linkage$.site(handle$0(), MethodHandles.lookup(), "50", type$27()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(242, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Object site$242(Iterator iterator) {
        Linkage$ linked = Linkage$.cells.get(243);
        if (linked == null) {
            try {
                linked = Linkage$.keep(243, Linkage$.site(handle$0(), MethodHandles.lookup(), "51", type$28()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(243, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static int site$243(Database database, Product product) {
        Linkage$ linked = Linkage$.cells.get(244);
        if (linked == null) {
            try {
                linked = Linkage$.keep(244, Linkage$.site(handle$0(), MethodHandles.lookup(), "61", type$9()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(244, null, error);
            }
        }
        try {
            // The (int) cast requires a target returning primitive int. An Integer-returning
            // target would not match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(database, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static Database site$244(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(245);
        if (linked == null) {
            try {
                linked = Linkage$.keep(245, Linkage$.site(handle$0(), MethodHandles.lookup(), "60", type$10()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(245, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static TalleMexPlugin site$245() {
        Linkage$ linked = Linkage$.cells.get(246);
        if (linked == null) {
            try {
                linked = Linkage$.keep(246, Linkage$.site(handle$0(), MethodHandles.lookup(), "1", type$1()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(246, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static double site$246(ProductManager productManager, Product product) {
        Linkage$ linked = Linkage$.cells.get(247);
        if (linked == null) {
            try {
                linked = Linkage$.keep(247, Linkage$.site(handle$0(), MethodHandles.lookup(), "62", type$82()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(247, null, error);
            }
        }
        try {
            // The (double) cast likewise requires a target returning primitive double.
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(productManager, product);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * The double return must stay primitive to match the cast in site$246.
     */
    private static MethodType type$82() {
        Class<?>[] parameters = {ProductManager.class, Product.class};
        return MethodType.methodType(double.class, parameters);
    }

    /**
     * This site links the same name and type as site$239 but caches in cell 248, so the two are
     * linked independently.
     */
    private static ProductManager site$247(TalleMexPlugin plugin) {
        Linkage$ linked = Linkage$.cells.get(248);
        if (linked == null) {
            try {
                linked = Linkage$.keep(248, Linkage$.site(handle$0(), MethodHandles.lookup(), "58", type$33()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(248, null, error);
            }
        }
        try {
            return (ProductManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
