/*
 * Builds an inventory menu with one clickable item per Server held by the plugin's ServerManager,
 * and clicking an item opens the CategorySelectionGui that the plugin maps to that server for the
 * player who clicked. The plugin, config and library method calls in the constructor and init go
 * through private static wrappers. On first use, each wrapper links a CallSite through bootstrap
 * and caches it in its own Linkage cell, so later calls reuse that target. bootstrap reads its
 * targets from bootstrapTargets, which the static initializer fills in a fixed order: constants,
 * then file-name parts taken from the stack, then decoded strings, then targets and field types.
 * Construct the GUI first, then call init to fill it.
 */
package net.tallemex.plugin.gui;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.server.Server;
import net.tallemex.plugin.server.ServerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.GuiAction;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.BaseGui;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.util.chat.Placeholder;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ServerSelectionGui extends BaseGui {

    /**
     * Integer table filled by initConstants and read by every other static initializer, by
     * bootstrap and by the decrypt helpers for indexes, array sizes and selector values.
     */
    private static int[] constants;
    /**
     * Data and key pieces for the first decoded strings, taken from a source file name.
     * initStrings sets this to null once it has read them.
     */
    private static String[] fileNameParts;
    /**
     * Set only after the super constructor returns, so the constructor's own lookups take the
     * plugin from the parameter rather than from this field.
     */
    private final TalleMexPlugin plugin;
    /**
     * Encoded link targets indexed by the number that bootstrap parses from its name argument.
     * Each entry splits into owner class, member name, kind marker and descriptor or field type
     * index.
     */
    private static String[] bootstrapTargets;
    /**
     * Field types used when a target's kind marker selects a getter or setter. The descriptor part
     * of the entry is parsed as an index into this array.
     */
    private static Class[] fieldTypes;
    /**
     * Decoded strings. Slot 0 is the placeholder token used in lore, slot constants[0] is the
     * separator bootstrap splits targets on, and other slots are copied into bootstrapTargets.
     */
    private static String[] strings;

    static {
        // Order matters: each later initializer reads arrays built by the earlier ones.
        // initStrings needs fileNameParts, and initBootstrapTargets copies from strings, so any
        // reordering would index null arrays.
        initConstants();
        initFileNames();
        initStrings();
        initBootstrapTargets();
    }

    /**
     * The menu size and title are read from the config's servers menu through two separate wrapper
     * chains, each with its own cells. The title is passed through titleOf, and the third argument
     * is the Set returned by emptySet.
     */
    public ServerSelectionGui(TalleMexPlugin plugin) {
        super(
                menuSizeOf(serversMenuOfLast(menuOfLast(configOfLast(plugin)))),
                titleOf(serversMenuTitle(serversMenuOfAgain(menuOfAgain(configOfAgain(plugin))))),
                emptySet()
        );
        // Must stay after super, because Java allows no instance field assignment before the
        // superclass constructor call.
        this.plugin = plugin;
    }

    /**
     * Adds one GuiItem per server, in the order the server collection's iterator yields them. Each
     * pass reads the lore list from config again and fills the placeholder with that server's
     * name, so every item has its own lore.
     */
    public void init() {
        // Resolves the plugin through this GUI's field, then the ServerManager, then its server
        // collection, and takes a fresh iterator from that collection.
        Iterator iterator = iteratorOf(serversOf(serverManagerOf(pluginOf(this))));
        // The hasNext result is turned into 1 or 0 and tested by notZero, so the loop ends exactly
        // when the iterator is exhausted.
        while (notZero(hasNext(iterator) ? 1 : 0)) {
            Server server = (Server) next(iterator);
            // The server's ItemStack goes through copyItem before the builder is created, and the
            // builder then receives the lore below.
            ItemBuilder builder = itemBuilderOf(copyItem(serverItem(server)));
            List<String> lore = serverEntries(serversMenuOf(menuOf(configOf(pluginOfSecond(this)))));
            // A single placeholder binds the token in strings slot 0 to the server name. For a
            // server named "lobby", every occurrence of that token in the lore lines is replaced
            // with "lobby".
            Placeholder[] placeholders = new Placeholder[]{new Placeholder(strings[0], serverName(server))};
            GuiItem item = buildGuiItem(
                    (ItemBuilder) withLore(builder, replacePlaceholders(lore, placeholders)),
                    event -> {
                        CategorySelectionGui categoryGui = (CategorySelectionGui) mapGet(pluginMap(pluginOfThird(this)), server);
                        openCategory(categoryGui, clickedEntity(event));
                    }
            );
            // Each pass hands setItems a one-element array, so items are added one server at a
            // time.
            setItems(this, new GuiItem[]{item});
        }
    }

    /**
     * Returns the handle to this class's bootstrap method, cached in cell 1. A lookup failure is
     * stored as a LinkageError, so every later call rethrows the same error instead of retrying.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup().findStatic(ServerSelectionGui.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective exceptions are checked, so failure turns them into the matching
                // LinkageError before they are cached.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // get rethrows a cached error before it would return the handle.
        return (MethodHandle) linked.get();
    }

    /**
     * Standard bootstrap signature: a Lookup, a name and a MethodType in, a CallSite out.
     * findStatic in bootstrapHandle needs this exact type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    // Builds a call site from an encoded target entry: owner class, member name, a kind marker
    // whose length selects the lookup, and a method descriptor or field type index.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String index, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        // One-element array holding the kind marker's length, which selects the kind of lookup
        // below.
        int[] kind = new int[1];
        ConstantCallSite site;
        try {
            // The name argument is parsed as the index into bootstrapTargets, and the entry is
            // split on the separator string. A non-numeric name or an out-of-range index throws,
            // ends in the catch below, and returns null.
            String[] parts = bootstrapTargets[Integer.parseInt(index)].split(strings[constants[0]]);
            // Loads the owner class by name with Class.forName.
            Class<?> owner = Class.forName(parts[constants[1]]);
            String name = parts[constants[0]];
            MethodHandle handle = null;
            // Only the length of the kind marker matters, not its characters.
            kind[0] = parts[constants[2]].length();
            // Lengths up to constants[3] mean a method, whose fourth part is a JVM method
            // descriptor resolved against this class's loader. Longer markers mean a field.
            if (intLessEq(kind[0], constants[3])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[3]],
                        ServerSelectionGui.class.getClassLoader());
                // A length equal to constants[3] binds an instance method, so the receiver becomes
                // the handle's first parameter. Shorter lengths bind a static method.
                if (intEquals(kind[0], constants[3])) {
                    handle = lookup.findVirtual(owner, name, methodType);
                } else {
                    handle = lookup.findStatic(owner, name, methodType);
                }
            } else {
                // For fields, the fourth part is a decimal index into fieldTypes rather than a
                // descriptor.
                Class fieldType = fieldTypes[Integer.parseInt(parts[constants[3]])];
                // Getters and setters are chosen by exact length: constants[2] gives an instance
                // getter, constants[4] a static getter, constants[5] an instance setter, and any
                // other length a static setter.
                if (intEquals(kind[0], constants[2])) {
                    handle = lookup.findGetter(owner, name, fieldType);
                } else if (intEquals(kind[0], constants[4])) {
                    handle = lookup.findStaticGetter(owner, name, fieldType);
                } else if (intEquals(kind[0], constants[5])) {
                    handle = lookup.findSetter(owner, name, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, name, fieldType);
                }
            }
            // ConstantCallSite fixes the target for good. Each wrapper caches this site, so a
            // member is resolved at most once per cell.
            site = new ConstantCallSite(handle);
        } catch (Exception e) {
            // Any failure is printed and null is returned. Linkage.site then rejects the null as
            // not being a CallSite, and the calling wrapper caches that as a LinkageError.
            e.printStackTrace();
            return null;
        }
        return site;
    }

    /**
     * Calls iterator on a Collection through cell 0. The first call links the site through the
     * bootstrap handle with the Lookup, name and expected MethodType. Later calls read the cached
     * Linkage and invoke its target directly.
     */
    private static Iterator iteratorOf(Collection collection) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", iteratorOfType()), null);
            } catch (LinkageError error) {
                // Linkage.site reports every failure as an Error, so catching LinkageError here
                // keeps the failure in the cell and the same error is rethrown on every later
                // call.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's symbolic type to match the target's type exactly. The
            // (Iterator) cast and the Collection argument produce (Collection)Iterator, which
            // Linkage.site has already checked against the site.
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(collection);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable. pass rethrows it unchanged without wrapping, and the
            // leading throw lets the compiler see that the method ends here.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Exact type the cell-0 site must have: (Collection)Iterator.
     */
    private static MethodType iteratorOfType() {
        Class<?>[] parameters = {Collection.class};
        return MethodType.methodType(Iterator.class, parameters);
    }

    /**
     * Reads the server collection from a ServerManager through cell 2. The result feeds iteratorOf
     * in init.
     */
    private static Collection serversOf(ServerManager manager) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serversOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (Collection) ((CallSite) linked.get()).getTarget().invokeExact(manager);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serversOfType() {
        Class<?>[] parameters = {ServerManager.class};
        return MethodType.methodType(Collection.class, parameters);
    }

    /**
     * Gets the ServerManager from the plugin through cell 3.
     */
    private static ServerManager serverManagerOf(TalleMexPlugin plugin) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverManagerOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (ServerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serverManagerOfType() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(ServerManager.class, parameters);
    }

    /**
     * Returns the plugin held by a ServerSelectionGui instance through cell 4. The
     * (ServerSelectionGui)TalleMexPlugin type matches a getter on that class. fieldTypes includes
     * TalleMexPlugin, which such a getter would need.
     */
    private static TalleMexPlugin pluginOf(ServerSelectionGui gui) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by pluginOf, pluginOfSecond and pluginOfThird, which link through cells 4, 14 and 22
     * but must all end up with this same type.
     */
    private static MethodType pluginOfType() {
        Class<?>[] parameters = {ServerSelectionGui.class};
        return MethodType.methodType(TalleMexPlugin.class, parameters);
    }

    /**
     * Cell 5. The (boolean) cast makes the symbolic return type the primitive boolean, which the
     * target must match. A boxed Boolean return would make linking fail the type check.
     */
    private static boolean hasNext(Iterator iterator) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType hasNextType() {
        Class<?>[] parameters = {Iterator.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Cell 6. The return type is Object, so init has to cast each element to Server. An element of
     * another type would throw ClassCastException there.
     */
    private static Object next(Iterator iterator) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType nextType() {
        Class<?>[] parameters = {Iterator.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Cell 7. Wraps an ItemStack in an ItemBuilder, which init then passes through withLore and
     * buildGuiItem.
     */
    private static ItemBuilder itemBuilderOf(ItemStack item) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", itemBuilderOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType itemBuilderOfType() {
        Class<?>[] parameters = {ItemStack.class};
        return MethodType.methodType(ItemBuilder.class, parameters);
    }

    /**
     * Cell 8. Takes and returns an ItemStack. init applies it to the server's item before
     * building.
     */
    private static ItemStack copyItem(ItemStack item) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", copyItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType copyItemType() {
        Class<?>[] parameters = {ItemStack.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    /**
     * Cell 9. Reads the ItemStack that represents one server.
     */
    private static ItemStack serverItem(Server server) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(server);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serverItemType() {
        Class<?>[] parameters = {Server.class};
        return MethodType.methodType(ItemStack.class, parameters);
    }

    /**
     * Cell 10. Returns the raw List of lore lines from the servers menu config. init passes it
     * straight to replacePlaceholders.
     */
    private static List serverEntries(Config.Menu.ServersMenu serversMenu) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverEntriesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(serversMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serverEntriesType() {
        Class<?>[] parameters = {Config.Menu.ServersMenu.class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Cell 11. Steps from Config.Menu to its servers menu. It is used only by init's lore chain;
     * the constructor uses cells 26 and 31 for the same step.
     */
    private static Config.Menu.ServersMenu serversMenuOf(Config.Menu menu) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serversMenuOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (Config.Menu.ServersMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serversMenuOfType() {
        Class<?>[] parameters = {Config.Menu.class};
        return MethodType.methodType(Config.Menu.ServersMenu.class, parameters);
    }

    /**
     * Cell 12. Steps from Config to its Menu for init's lore chain.
     */
    private static Config.Menu menuOf(Config config) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", menuOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType menuOfType() {
        Class<?>[] parameters = {Config.class};
        return MethodType.methodType(Config.Menu.class, parameters);
    }

    /**
     * Cell 13. Reads the plugin's Config for init's lore chain. The constructor's two chains use
     * cells 28 and 33.
     */
    private static Config configOf(TalleMexPlugin plugin) {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType configOfType() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Config.class, parameters);
    }

    /**
     * Same call shape as pluginOf but linked in its own cell 14. If cell 4 fails to link, this
     * cell still tries to link on its own.
     */
    private static TalleMexPlugin pluginOfSecond(ServerSelectionGui gui) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 15. Supplies the text that goes into the lore placeholder.
     */
    private static String serverName(Server server) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(server);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serverNameType() {
        Class<?>[] parameters = {Server.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 16. Combines a builder and a click action into a GuiItem.
     */
    private static GuiItem buildGuiItem(ItemBuilder builder, GuiAction<InventoryClickEvent> action) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", buildGuiItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            // The action is cast to raw GuiAction so that the call's symbolic type is exactly
            // (ItemBuilder, GuiAction)GuiItem. The generic parameter type alone would not change
            // the erased type, but the cast keeps it explicit.
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(builder, (GuiAction) action);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType buildGuiItemType() {
        Class<?>[] parameters = {ItemBuilder.class, GuiAction.class};
        return MethodType.methodType(GuiItem.class, parameters);
    }

    /**
     * Cell 17. Applies the lore list to the builder and returns it as BaseItemBuilder. init casts
     * the result back to ItemBuilder before building.
     */
    private static BaseItemBuilder withLore(ItemBuilder builder, List lore) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", withLoreType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, lore);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType withLoreType() {
        Class<?>[] parameters = {ItemBuilder.class, List.class};
        return MethodType.methodType(BaseItemBuilder.class, parameters);
    }

    /**
     * Cell 18. Takes the lore lines and a Placeholder array and returns the list with the
     * placeholders filled in.
     */
    private static List replacePlaceholders(List lines, Placeholder[] placeholders) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", replacePlaceholdersType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(lines, placeholders);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType replacePlaceholdersType() {
        Class<?>[] parameters = {List.class, Placeholder[].class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Cell 19. Shows the given CategorySelectionGui to the given entity. If the map has no entry
     * for the server, the null from mapGet is passed on to the target.
     */
    private static void openCategory(CategorySelectionGui gui, HumanEntity entity) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", openCategoryType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType openCategoryType() {
        Class<?>[] parameters = {CategorySelectionGui.class, HumanEntity.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 20. Map lookup with Object key and value. The caller casts the result to
     * CategorySelectionGui.
     */
    private static Object mapGet(Map map, Object key) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapGetType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(map, key);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType mapGetType() {
        Class<?>[] parameters = {Map.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * Cell 21. Reads from the plugin the Map that relates each Server to a CategorySelectionGui.
     */
    private static Map pluginMap(TalleMexPlugin plugin) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginMapType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType pluginMapType() {
        Class<?>[] parameters = {TalleMexPlugin.class};
        return MethodType.methodType(Map.class, parameters);
    }

    /**
     * Third plugin lookup, cell 22. Called only inside the click action, so it is linked on the
     * first click rather than during init.
     */
    private static TalleMexPlugin pluginOfThird(ServerSelectionGui gui) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", pluginOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 23. Gives the entity that clicked, from the InventoryClickEvent.
     */
    private static HumanEntity clickedEntity(InventoryClickEvent event) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", clickedEntityType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (HumanEntity) ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType clickedEntityType() {
        Class<?>[] parameters = {InventoryClickEvent.class};
        return MethodType.methodType(HumanEntity.class, parameters);
    }

    /**
     * Cell 24. Adds the given items to this GUI. The first parameter is the GUI itself, so the
     * target takes the instance as receiver.
     */
    private static void setItems(ServerSelectionGui gui, GuiItem[] items) {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", setItemsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, items);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType setItemsType() {
        Class<?>[] parameters = {ServerSelectionGui.class, GuiItem[].class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Cell 25. Reads the menu size as a primitive int. The (int) cast is needed for the exact type
     * match.
     */
    private static int menuSizeOf(Config.Menu.ServersMenu serversMenu) {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", menuSizeOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(serversMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType menuSizeOfType() {
        Class<?>[] parameters = {Config.Menu.ServersMenu.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Cell 26. Servers-menu step for the constructor's size chain.
     */
    private static Config.Menu.ServersMenu serversMenuOfLast(Config.Menu menu) {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serversMenuOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (Config.Menu.ServersMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 27. Menu step for the constructor's size chain.
     */
    private static Config.Menu menuOfLast(Config config) {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", menuOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 28. Config step for the constructor's size chain. It runs before any instance field is
     * set, because it is evaluated inside the super call.
     */
    private static Config configOfLast(TalleMexPlugin plugin) {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 29. Maps the raw title string to the one passed to the superclass constructor.
     */
    private static String titleOf(String text) {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", titleOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType titleOfType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 30. Reads the title text from the servers menu.
     */
    private static String serversMenuTitle(Config.Menu.ServersMenu serversMenu) {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serversMenuTitleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(serversMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType serversMenuTitleType() {
        Class<?>[] parameters = {Config.Menu.ServersMenu.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 31. Servers-menu step for the constructor's title chain.
     */
    private static Config.Menu.ServersMenu serversMenuOfAgain(Config.Menu menu) {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serversMenuOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (Config.Menu.ServersMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 32. Menu step for the constructor's title chain.
     */
    private static Config.Menu menuOfAgain(Config config) {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", menuOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 33. Config step for the constructor's title chain.
     */
    private static Config configOfAgain(TalleMexPlugin plugin) {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", configOfType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 34, the last of the 35 cells. It takes no arguments, so its target has type ()Set.
     * fieldTypes includes Set, which a static getter would need.
     */
    private static Set emptySet() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", emptySetType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType emptySetType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Set.class, parameters);
    }

    /**
     * Fills strings, sized by constants[28]. The first five slots are decoded from data and key
     * pairs in fileNameParts, and the remaining slots from literal pairs. The XOR, AES, DES and
     * default decoders are mixed across the slots.
     */
    private static void initStrings() {
        strings = new String[constants[28]];
        // Each call passes the data piece first and the key piece second, so the two fileNameParts
        // indexes in each call must stay paired.
        strings[constants[1]] = decryptXor(fileNameParts[constants[1]], fileNameParts[constants[0]]);
        strings[constants[0]] = decryptXor(fileNameParts[constants[3]], fileNameParts[constants[2]]);
        strings[constants[3]] = decryptAes(fileNameParts[constants[4]], fileNameParts[constants[5]]);
        strings[constants[2]] = decryptAes(fileNameParts[constants[9]], fileNameParts[constants[10]]);
        strings[constants[4]] = decryptXor(fileNameParts[constants[12]], fileNameParts[constants[14]]);
        strings[constants[5]] = decryptDefault("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decryptAes("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[16]] = decryptXor("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[18]] = decryptDes("", "");
        strings[constants[15]] = decryptDefault("", "");
        strings[constants[19]] = decryptXor("", "");
        strings[constants[20]] = decryptDefault("", "");
        strings[constants[22]] = decryptXor("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[23]] = decryptDes("", "");
        strings[constants[24]] = decryptAes("", "");
        strings[constants[25]] = decryptXor("", "");
        strings[constants[7]] = decryptAes("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[13]] = decryptAes("", "");
        strings[constants[26]] = decryptAes("", "");
        strings[constants[17]] = decryptDefault("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[27]] = decryptXor("", "");
        // Dropping the parts means nothing else can read them later. initBootstrapTargets relies
        // only on strings.
        fileNameParts = null;
    }

    /**
     * Copies decoded strings into bootstrapTargets under a different index order. The index a
     * wrapper passes therefore selects the strings slot through this mapping, not directly.
     */
    private static void initBootstrapTargets() {
        bootstrapTargets = new String[constants[6]];
        bootstrapTargets[constants[7]] = strings[constants[3]];
        bootstrapTargets[constants[8]] = strings[constants[2]];
        bootstrapTargets[constants[4]] = strings[constants[4]];
        bootstrapTargets[constants[9]] = strings[constants[5]];
        bootstrapTargets[constants[1]] = strings[constants[9]];
        bootstrapTargets[constants[0]] = strings[constants[10]];
        bootstrapTargets[constants[11]] = strings[constants[12]];
        bootstrapTargets[constants[13]] = strings[constants[14]];
        bootstrapTargets[constants[15]] = strings[constants[16]];
        bootstrapTargets[constants[17]] = strings[constants[11]];
        bootstrapTargets[constants[5]] = strings[constants[18]];
        bootstrapTargets[constants[14]] = strings[constants[15]];
        bootstrapTargets[constants[16]] = strings[constants[19]];
        bootstrapTargets[constants[18]] = strings[constants[20]];
        bootstrapTargets[constants[21]] = strings[constants[22]];
        bootstrapTargets[constants[20]] = strings[constants[8]];
        bootstrapTargets[constants[3]] = strings[constants[23]];
        bootstrapTargets[constants[23]] = strings[constants[24]];
        bootstrapTargets[constants[24]] = strings[constants[25]];
        bootstrapTargets[constants[19]] = strings[constants[7]];
        bootstrapTargets[constants[25]] = strings[constants[21]];
        bootstrapTargets[constants[12]] = strings[constants[13]];
        bootstrapTargets[constants[22]] = strings[constants[26]];
        bootstrapTargets[constants[10]] = strings[constants[17]];
        bootstrapTargets[constants[2]] = strings[constants[6]];
        bootstrapTargets[constants[26]] = strings[constants[27]];
        // Only the two slots below are filled, so any field entry in a target must name one of
        // these two indexes.
        fieldTypes = new Class[constants[3]];
        fieldTypes[constants[1]] = Set.class;
        fieldTypes[constants[0]] = TalleMexPlugin.class;
    }

    /**
     * Reads the file name of one stack frame of this static initialization and splits a substring
     * of it into the pieces that initStrings decodes. The frame index is constants[1]. getFileName
     * can return null when no source information is present, and the substring call would then
     * throw during class initialization.
     */
    private static void initFileNames() {
        java.lang.StackTraceElement element = new Exception().getStackTrace()[constants[1]];
        String fileName = element.getFileName();
        fileNameParts = fileName.substring(fileName.indexOf("") + constants[0], fileName.lastIndexOf("")).split("");
    }

    /**
     * Hashes the key's UTF-8 bytes with a MessageDigest and uses the digest as the AES key. The
     * data is Base64-decoded, then decrypted, and the plaintext is read as UTF-8.
     */
    private static String decryptAes(String data, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    "AES"
            );
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES");
            // Opens the cipher in the mode given by constants[3], the same selector the DES and
            // default variants use.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and null is returned, which leaves a null slot in strings
            // and, through initBootstrapTargets, in bootstrapTargets.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptAes, except the digest is cut or zero-padded by Arrays.copyOf to
     * constants[12] bytes, because DES needs a key of fixed length.
     */
    private static String decryptDes(String data, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(
                    java.util.Arrays.copyOf(
                            java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                            constants[12]
                    ),
                    "DES"
            );
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as the AES and DES variants, but the key spec and cipher use the algorithm name
     * given here rather than a fixed one.
     */
    private static String decryptDefault(String data, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    ""
            );
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the data to UTF-8 text, then XORs each character with a key character,
     * cycling through the key. A key with no characters makes the modulo divide by zero as soon as
     * there is data to process.
     */
    private static String decryptXor(String data, String key) {
        // Slot 0 holds the running key index, slot 1 the data length, slot 2 the loop position and
        // slot 3 the current key character.
        int[] array = new int[4];
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position starts at constants[1] rather than at the data position, so the pairing
        // of data and key characters is offset by that amount.
        array[0] = constants[1];
        char[] dataChars = decoded.toCharArray();
        array[1] = dataChars.length;
        for (array[2] = constants[1]; intLess(array[2], array[1]); array[2]++) {
            int charValue = dataChars[array[2]];
            // The modulo wraps the key. With a two-character key, successive data characters
            // alternate between its two characters.
            array[3] = keyChars[array[0] % keyChars.length];
            // XOR reverses itself, so applying the same key sequence to the output gives the input
            // back.
            result.append((char) (charValue ^ array[3]));
            array[0]++;
        }
        return String.valueOf(result);
    }

    /**
     * Used by init's loop test, which passes 1 or 0 from hasNext.
     */
    private static boolean notZero(int value) {
        return value != 0;
    }

    /**
     * Bound check for the XOR loop's position against the data length.
     */
    private static boolean intLess(int left, int right) {
        return left < right;
    }

    /**
     * Compares the kind-marker length in bootstrap to select a lookup.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    /**
     * Splits method kinds from field kinds in bootstrap.
     */
    private static boolean intLessEq(int left, int right) {
        return left <= right;
    }

    /**
     * Fills the 29-entry table from literal integer expressions. The values are used as array
     * indexes, array sizes and selector lengths, so changing any one shifts which string, target
     * or lookup kind the other code picks.
     */
    private static void initConstants() {
        constants = new int[29];
        constants[0] = 1;
        constants[1] = (15 ^ 30) << 1 & ~((39 ^ 54) << 1);
        constants[2] = 3;
        constants[3] = 1 << 1;
        constants[4] = 1 << (1 << 1);
        constants[5] = 120 ^ 125;
        constants[6] = (188 ^ 177) << 1;
        constants[7] = (144 ^ 137) << (1 << 1) ^ (193 ^ 176);
        constants[8] = 185 ^ 168;
        constants[9] = 3 << 1;
        constants[10] = (129 ^ 132) << 1 ^ (7 ^ 10);
        constants[11] = 89 ^ 82;
        constants[12] = 1 << 3;
        constants[13] = 27 ^ 12;
        constants[14] = 91 ^ 20 ^ (224 ^ 195) << 1;
        constants[15] = 12 ^ 77 ^ (163 ^ 176) << (1 << 1);
        constants[16] = ((146 ^ 149) << 3 ^ (73 ^ 116)) << 1;
        constants[17] = 64 ^ 89;
        constants[18] = 3 << (1 << 1);
        constants[19] = (137 ^ 142) << 1;
        constants[20] = 91 ^ 84;
        constants[21] = (174 ^ 165) << 1;
        constants[22] = 1 << (1 << (1 << 1));
        constants[23] = (34 ^ 43) << 1;
        constants[24] = 142 ^ 157;
        constants[25] = (103 ^ 98) << (1 << 1);
        constants[26] = 3 << 3;
        constants[27] = 57 ^ 34;
        constants[28] = (136 + 141 - 190 + 98 ^ (233 ^ 182) << 1) << (1 << 1);
    }

    // Caches each linked call site, or the error raised while linking it, per cell.
    private static final class Linkage {
        /**
         * One cell per linked item. Cell 1 holds the bootstrap handle and cells 0 and 2 to 34 hold
         * call sites, so all 35 cells are used.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(35);
        /**
         * The linked object, a MethodHandle or a CallSite. It is null when linking failed.
         */
        final Object value;
        /**
         * The cached linking failure. If it is set, get throws it instead of returning value.
         */
        final LinkageError error;

        /**
         * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares
         * no checked exceptions. The RuntimeException return type lets callers write throw
         * pass(...), although the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Invokes a bootstrap handle and passes its result through an identity handle typed by
         * arguments[2]. That raises ClassCastException, wrapped as BootstrapMethodError, if the
         * result is not of that class.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // A handle taking fewer than two parameters, or not taking a Lookup first, is
                // rejected before it is invoked.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * The error check comes first, so a failed cell rethrows the same error instance on every
         * access.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap handle with the Lookup, name and MethodType and checks the result
         * before it is cached. Because of this check, the cast and invokeExact in each wrapper
         * meet a target of the expected type.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object site = bootstrap.invokeWithArguments(arguments);
                // A null result from bootstrap fails this check as well, because instanceof is
                // false for null.
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the MethodType the wrapper expects. Any difference, even boxed
                // against primitive, is rejected here at link time rather than at the first
                // invocation.
                if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective exception into the matching LinkageError. An IllegalAccessException
         * becomes IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and any other type becomes
         * IncompatibleClassChangeError. The message is kept.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            // A cause that is already a LinkageError is returned as it is, rather than being
            // wrapped again.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(thrown.getMessage());
            }
            // Each error here is newly built with only a message, so initCause can set its cause.
            // That cause is the original cause if there is one, otherwise the exception itself.
            linkageError.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return linkageError;
        }

        /**
         * Stores the result only if the cell is still empty, then returns whatever the cell holds.
         * If two threads link the same cell at once, both get the value that was stored first.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Exactly one of value and error is meant to be set: keep receives either a value with a
         * null error or a null value with an error.
         */
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
    }
}
