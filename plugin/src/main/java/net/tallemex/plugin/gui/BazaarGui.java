/*
 * Builds a chest menu for a player from configuration and from the items the Database returns for
 * that player's numeric user id, opens it, and passes each loose item left in it on close back to
 * the Database with the same id. open gets the user id first. If the id is zero, open sends a
 * message taken from Config.Messages and stops; otherwise all menu work runs inside a scheduler
 * task, and the finished menu is opened from a second task. Almost every outside call goes through
 * a private wrapper that links a method handle on first use, through the bootstrap method and a
 * decoded string table, and caches it in the shared Linkage cell array under a fixed index. The
 * static initializer must therefore build its tables in a fixed order before any wrapper runs.
 */
package net.tallemex.plugin.gui;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.bazaar.BazaarItem;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.player.PlayerManager;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.gui.BaseGuiBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.gui.SimpleBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.BaseItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.GuiAction;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.components.util.GuiFiller;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.Gui;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.thirdparty.net.kyori.adventure.text.Component;
import net.tallemex.plugin.thirdparty.net.kyori.adventure.text.TextComponent;
import net.tallemex.plugin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class BazaarGui {
    /**
     * Raw encoded pieces taken from the source file name. initStrings reads pieces 0 to 11 in
     * pairs to fill strings[0] to strings[5], then sets this field to null.
     */
    private static String[] fileParts;
    /**
     * Decoded table of 64 entries (ints[65] is 64). initStrings assigns each slot from 0 to 63
     * exactly once, though every index is written through ints. Entries 0 to 2 are read by open,
     * entry 3 is the field separator in bootstrap, and entries 4 to 63 are copied into
     * bootstrapStrings.
     */
    private static String[] strings;
    /**
     * Lookup table of small integer constants. Every array index and literal in the class's logic
     * reads through it, so it must be filled before anything else in the static initializer runs.
     */
    private static int[] ints;
    /**
     * Field types that bootstrap can choose by number: 0 is TalleMexPlugin, 1 is XMaterial and 2
     * is Material.
     */
    private static Class[] classes;
    /**
     * Assigned last in the static initializer from call site 0, because linking that site needs
     * ints, strings, bootstrapStrings and classes to already exist.
     */
    private static final TalleMexPlugin plugin;
    /**
     * Linkage records for bootstrap, indexed by the number parsed from the call-site name. Each
     * record holds fields separated by strings[3]: owner class, member name, then a descriptor or
     * a classes index, then a kind marker whose length picks the lookup.
     */
    private static String[] bootstrapStrings;

    public BazaarGui() {
    }

    /**
     * Entry point that checks the player's user id and, unless it is zero, schedules building and
     * opening the menu. The method returns right after scheduling, so the menu is never open yet
     * when open returns. Every outside call below goes through a wrapper whose linked target comes
     * from bootstrapStrings, not from the wrapper's name.
     */
    public static void open(Player player) {
        // The plugin, manager and name steps are evaluated in this order so that getUserId
        // receives the manager from site 3 and the String from site 5.
        TalleMexPlugin plugin2 = getPlugin2();
        PlayerManager playerManager = getPlayerManager(plugin2);
        // Result of call site 2, typed (PlayerManager, String) to long. The result is effectively
        // final, so both lambdas below capture it unchanged.
        long userId = getUserId(playerManager, getPlayerName(player));
        // compareLong returns -1, 0 or 1, so isZero holds exactly when userId equals 0. For
        // example, userId 0 gives 0 and the menu is never built, while userId 7 gives 1 and
        // scheduling goes ahead.
        if (isZero(compareLong(userId, 0L))) {
            TalleMexPlugin plugin3 = getPlugin3();
            Config config = getConfig(plugin3);
            Config.Messages messages = getMessages(config);
            // Plugin, Config, Config.Messages and String come from sites 10, 9, 8 and 7 in that
            // order, and the result is sent through site 6, typed (CommandSender, String).
            sendMessage(player, getMessage(messages));
            return;
        }
        // Scheduler and plugin come from sites 12 and 13 and are passed to site 11 together with
        // the Runnable.
        BukkitScheduler scheduler = getScheduler();
        TalleMexPlugin plugin4 = getPlugin4();
        // Everything inside this lambda runs when the scheduler executes the task, after open has
        // already returned. player and userId are captured from the enclosing call.
        runTask(scheduler, plugin4, () -> {
            // A fresh SimpleBuilder from site 19 on each run, so no builder state carries over
            // from one call of open to the next.
            SimpleBuilder builder = newBuilder();
            // The row count is read through plugin, Config, Menu, StorageMenu and then int, at
            // sites 24, 23, 22, 21 and 20.
            int rows = getRows(getStorageMenu(getMenu(getConfig2(getPlugin5()))));
            // The wrappers return BaseGuiBuilder, so each result is cast back to SimpleBuilder
            // before the next step. If a linked target returned a different subtype, this cast
            // would throw ClassCastException.
            SimpleBuilder builderWithRows = (SimpleBuilder) setRows(builder, rows);
            // The StorageMenu String from site 27 passes through the String to String step at site
            // 26 before becoming the title component.
            String title = formatText(getName(getStorageMenu2(getMenu2(getConfig3(getPlugin6())))));
            SimpleBuilder builderWithTitle = (SimpleBuilder) setTitle(builderWithRows, toTextComponent(title));
            // Evaluated from the inside out: applyBuilder2 (site 16) runs first on the titled
            // builder, then applyBuilder (site 15) runs on its result, and build (site 14)
            // produces the Gui.
            Gui gui = build((SimpleBuilder) applyBuilder((SimpleBuilder) applyBuilder2(builderWithTitle)));
            // The filler from site 33 is used once, after the background item has been built.
            GuiFiller filler = getFiller(gui);
            XMaterial defaultMaterial = getXMaterial();
            ItemStack itemStack = toItemStack(defaultMaterial);
            ItemBuilder itemBuilder = createItemBuilder(itemStack);
            // The item name is strings[0], the first decoded table entry, produced from fileParts
            // pieces 0 and 1.
            BaseItemBuilder baseItemBuilder = setItemName(itemBuilder, strings[ints[0]]);
            GuiItem guiItem = buildItem((ItemBuilder) baseItemBuilder);
            // The filler item is placed before any permission slots or stored items are handled,
            // so those later steps act on a menu that has already been filled.
            fillItem(filler, guiItem);
            // Starting value for the permission loop, read from the StorageMenu through sites 43,
            // 42, 41, 40 and 39. It is used as-is when no entry matches.
            int defaultRows = getRows2(getStorageMenu3(getMenu3(getConfig4(getPlugin7()))));
            // The entries come from a List on the StorageMenu, reached through sites 49 to 45, and
            // are walked with the iterator wrappers at sites 50 and 51.
            Iterator iterator = iterator(getItems(getStorageMenu4(getMenu4(getConfig5(getPlugin8())))));
            // Each entry holds a permission and the slot count it unlocks
            while (isNonZero(hasNext(iterator) ? 1 : 0)) {
                String permissionEntry = (String) next(iterator);
                // The entry is split on strings[1] and element 0 is taken. An entry with no
                // separator yields itself as element 0.
                String permission = split(permissionEntry, strings[ints[1]])[ints[0]];
                if (isNonZero(hasPermission(player, permission) ? 1 : 0)) {
                    // Uses a second split, on strings[2], and takes element 1. An entry without
                    // that separator produces a one-element array, and indexing [1] throws
                    // ArrayIndexOutOfBoundsException inside the task.
                    defaultRows = parseInt(split2(permissionEntry, strings[ints[2]])[ints[1]]);
                }
            }
            // ints[3] is -1 and works as the skip marker. Any value of 0 or below also runs the
            // loop zero times.
            if (notEqual(defaultRows, ints[3])) {
                int slot = ints[0];
                // Covers slots 0 up to defaultRows minus 1. For example, a value of 4 calls
                // setSlot for slots 0, 1, 2 and 3.
                while (isBelow(slot, defaultRows)) {
                    setSlot(gui, slot);
                    slot++;
                }
            }
            // The list comes from site 58, typed (Database, long) to List, and is called with the
            // same userId that was checked above.
            Iterator iterator2 = iterator2(getItems2(getDatabase(getPlugin9()), userId));
            while (isNonZero(hasNext2(iterator2) ? 1 : 0)) {
                BazaarItem item = (BazaarItem) next2(iterator2);
                // setItems takes a GuiItem array, so each database item is wrapped in its own
                // one-element array and added by a separate call.
                GuiItem[] guiItemArray = new GuiItem[ints[1]];
                // GuiItem is constructed directly here, not through a wrapper. The ItemStack comes
                // from site 63, and the click lambda captures item, gui, player and userId for
                // later use.
                guiItemArray[ints[0]] = new GuiItem(toItemStack2(item), event -> {
                    // No free slot in the player's inventory
                    if (equal(getSize(getInventory(player)), ints[3])) {
                        return;
                    }
                    // Two separate sites, 66 and 68, read the event's ItemStack. The click is
                    // ignored when that stack is non-null and its Material is not the same
                    // reference as the one from site 69. A null stack, or a matching Material,
                    // goes on.
                    if (isNotNull(getItem(event)) && notSame(getType(getClickedItem(event)), getDefaultMaterial())) {
                        return;
                    }
                    // The item's int from site 73 is passed with userId to the Database call at
                    // site 70, and that call's int result decides whether anything is handed over.
                    int count = getCount(getDatabase2(getPlugin10()), userId, getQuantity(item));
                    // The menu is reopened for the player at site 74 before the count check, so
                    // this happens whatever value count has.
                    openGui(gui, player);
                    // Only a count of exactly 1 (ints[1]) adds the stack. Other values, such as 0
                    // or 2, leave the inventory unchanged.
                    if (equal(count, ints[1])) {
                        PlayerInventory playerInventory = getInventory2(player);
                        ItemStack[] stackArray = new ItemStack[ints[1]];
                        // A second ItemStack is built from the same BazaarItem at site 76,
                        // separate from the one shown in the menu at site 63.
                        stackArray[ints[0]] = toItemStack3(item);
                        // The HashMap that comes back from site 77 is discarded.
                        addItems(playerInventory, stackArray);
                    }
                });
                // Adds the single GuiItem through site 78. This happens once per database item, in
                // the order the iterator gives them.
                setItems(gui, guiItemArray);
            }
            // Stores every item placed into the menu that is not a menu item
            GuiAction<InventoryCloseEvent> onClose = event -> {
                int slot = ints[0];
                // The bound is getSize2 times ints[4], which is 9. If site 80 returns 3, slots 0
                // through 26 are checked.
                while (isBelow(slot, getSize2(gui) * ints[4])) {
                    ItemStack stack = getItem2(getInventory3(gui), slot);
                    // Short-circuit order matters: a slot that has a GuiItem is skipped before its
                    // stack is looked at, a null stack is skipped before its Material is read, and
                    // Materials are compared by reference with site 85's result.
                    if (isNull(getGuiItem(gui, slot)) && isNotNull(stack) && notSame(getType2(stack), getDefaultMaterial2())) {
                        // Each qualifying slot triggers its own save call (site 86) with the
                        // userId captured when open ran.
                        save(getDatabase3(getPlugin11()), userId, stack);
                    }
                    slot++;
                }
            };
            // Registered before the menu is opened, so the handler is already in place for the
            // first close.
            setAction(gui, onClose);
            // Scheduler and plugin come from sites 90 and 91, separate cells from the first task's
            // sites 12 and 13.
            BukkitScheduler scheduler2 = getScheduler2();
            TalleMexPlugin plugin9 = getPlugin12();
            // Submitted from inside the first task, so the menu is opened only after it has been
            // fully built and both handlers have been set.
            runTask2(scheduler2, plugin9, () -> {
                openGui2(gui, player);
            });
        });
    }

    static {
        // Must run first, because every later step reads its indices and literals from ints.
        initConstants();
        // Reads this class's source file name. It must run before initStrings, which consumes the
        // pieces.
        initFileParts();
        // Decodes the 64-entry table and clears fileParts afterwards.
        initStrings();
        // Copies strings 4 to 63 into bootstrapStrings and fills classes. Both are needed before
        // any call site is linked.
        initBootstrap();
        // First wrapper call. It links call site 0 through bootstrap, which reads
        // bootstrapStrings, strings[3] and classes, so this step has to come last.
        plugin = getPlugin();
    }

    /**
     * Most entries hold a value that differs from their index, for example ints[4] is 9, ints[5]
     * is 3 and ints[8] is 60. A use such as strings[ints[5]] therefore reads strings[3], not
     * strings[5].
     */
    private static void initConstants() {
        // 66 slots, indices 0 to 65, and each slot is assigned once below.
        ints = new int[66];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        // The only negative constant. open uses it as the marker for "no slot change" and as the
        // getSize value that stops a click.
        ints[3] = -1;
        ints[4] = 9;
        ints[5] = 3;
        ints[6] = 4;
        ints[7] = 5;
        ints[8] = 60;
        ints[9] = 59;
        ints[10] = 21;
        ints[11] = 26;
        ints[12] = 6;
        ints[13] = 13;
        ints[14] = 7;
        ints[15] = 48;
        ints[16] = 8;
        ints[17] = 19;
        ints[18] = 10;
        ints[19] = 14;
        ints[20] = 11;
        ints[21] = 52;
        ints[22] = 12;
        ints[23] = 56;
        ints[24] = 49;
        ints[25] = 43;
        ints[26] = 15;
        ints[27] = 35;
        ints[28] = 16;
        ints[29] = 47;
        ints[30] = 17;
        ints[31] = 18;
        ints[32] = 45;
        ints[33] = 37;
        ints[34] = 20;
        ints[35] = 41;
        ints[36] = 22;
        ints[37] = 23;
        ints[38] = 24;
        ints[39] = 54;
        ints[40] = 25;
        ints[41] = 53;
        ints[42] = 27;
        ints[43] = 28;
        ints[44] = 55;
        ints[45] = 29;
        ints[46] = 30;
        ints[47] = 31;
        ints[48] = 32;
        ints[49] = 44;
        ints[50] = 33;
        ints[51] = 34;
        ints[52] = 36;
        ints[53] = 40;
        ints[54] = 38;
        ints[55] = 39;
        ints[56] = 42;
        ints[57] = 50;
        ints[58] = 46;
        ints[59] = 58;
        ints[60] = 51;
        ints[61] = 57;
        ints[62] = 61;
        ints[63] = 62;
        ints[64] = 63;
        ints[65] = 64;
    }

    // The encoded string table is carried in the source file name
    private static void initFileParts() {
        // Element 0 of a freshly created exception's stack trace is the frame of this method, so
        // getFileName returns the source file attribute recorded for this class.
        String fileName = new Exception().getStackTrace()[ints[0]].getFileName();
        fileParts = fileName.substring(fileName.indexOf("") + ints[1], fileName.lastIndexOf(""))
                .split("");
    }

    private static void initStrings() {
        // ints[65] is 64, so valid indices are 0 to 63.
        strings = new String[ints[65]];
        // Only entries 0 to 5 are decoded from fileParts, using piece pairs (0,1), (2,3), (4,5),
        // (6,7), (8,9) and (10,11). Every later entry uses literal pairs written in this method.
        strings[ints[0]] = decryptDefault(fileParts[ints[0]], fileParts[ints[1]]);
        strings[ints[1]] = decryptXor(fileParts[ints[2]], fileParts[ints[5]]);
        strings[ints[2]] = decryptXor(fileParts[ints[6]], fileParts[ints[7]]);
        // ints[5] is 3, so this fills strings[3], the separator that bootstrap splits each record
        // on.
        strings[ints[5]] = decryptDes(fileParts[ints[12]], fileParts[ints[14]]);
        strings[ints[6]] = decryptDes(fileParts[ints[16]], fileParts[ints[4]]);
        strings[ints[7]] = decryptXor(fileParts[ints[18]], fileParts[ints[20]]);
        // From here on, each entry's text and key are passed as literal pairs, and the decoder is
        // chosen per entry among the four private decrypt methods.
        strings[ints[12]] = decryptDes("",
                "");
        strings[ints[14]] = decryptAes("",
                "");
        strings[ints[16]] = decryptDefault("",
                "");
        strings[ints[4]] = decryptDes("",
                "");
        strings[ints[18]] = decryptXor("",
                "");
        strings[ints[20]] = decryptAes("",
                "");
        strings[ints[22]] = decryptXor("",
                "");
        strings[ints[13]] = decryptDes("",
                "");
        strings[ints[19]] = decryptXor("",
                "");
        strings[ints[26]] = decryptAes("",
                "");
        strings[ints[28]] = decryptXor("",
                "");
        strings[ints[30]] = decryptDefault("",
                "");
        strings[ints[31]] = decryptAes("",
                "");
        strings[ints[17]] = decryptXor("",
                "");
        strings[ints[34]] = decryptDefault("",
                "");
        strings[ints[10]] = decryptDes("",
                "");
        strings[ints[36]] = decryptAes("",
                "");
        strings[ints[37]] = decryptXor("",
                "");
        strings[ints[38]] = decryptXor("",
                "");
        strings[ints[40]] = decryptXor("",
                "");
        strings[ints[11]] = decryptAes("",
                "");
        strings[ints[42]] = decryptXor("",
                "");
        strings[ints[43]] = decryptDefault("",
                "");
        strings[ints[45]] = decryptDes("",
                "");
        strings[ints[46]] = decryptDefault("",
                "");
        strings[ints[47]] = decryptXor("",
                "");
        strings[ints[48]] = decryptDefault("",
                "");
        strings[ints[50]] = decryptDes("",
                "");
        strings[ints[51]] = decryptDes("",
                "");
        strings[ints[27]] = decryptXor("",
                "");
        strings[ints[52]] = decryptDes("",
                "");
        strings[ints[33]] = decryptXor("",
                "");
        strings[ints[54]] = decryptXor("",
                "");
        strings[ints[55]] = decryptXor("",
                "");
        strings[ints[53]] = decryptAes("",
                "");
        strings[ints[35]] = decryptAes("",
                "");
        strings[ints[56]] = decryptDefault("",
                "");
        strings[ints[25]] = decryptDes("", "");
        strings[ints[49]] = decryptDes("",
                "");
        strings[ints[32]] = decryptDefault("",
                "");
        strings[ints[58]] = decryptXor("",
                "");
        strings[ints[29]] = decryptXor("",
                "");
        strings[ints[15]] = decryptDes("",
                "");
        strings[ints[24]] = decryptDefault("",
                "");
        strings[ints[57]] = decryptDefault("",
                "");
        strings[ints[60]] = decryptDes("", "");
        strings[ints[21]] = decryptXor("",
                "");
        strings[ints[41]] = decryptDes("",
                "");
        strings[ints[39]] = decryptXor("",
                "");
        strings[ints[44]] = decryptAes("", "");
        strings[ints[23]] = decryptAes("",
                "");
        strings[ints[61]] = decryptAes("",
                "");
        strings[ints[59]] = decryptXor("",
                "");
        strings[ints[9]] = decryptAes("", "");
        strings[ints[8]] = decryptDes("",
                "");
        strings[ints[62]] = decryptDes("",
                "");
        strings[ints[63]] = decryptXor("",
                "");
        strings[ints[64]] = decryptDes("",
                "");
        // Cleared once decoding has finished. Anything that reads fileParts after this point gets
        // a NullPointerException, so initStrings must not run a second time.
        fileParts = null;
    }

    /**
     * Scatters strings[4] to strings[63] into bootstrapStrings slots 0 to 59. Each target slot is
     * written exactly once. For example, ints[9] is 59 and ints[6] is 4, so bootstrapStrings[59]
     * takes strings[4].
     */
    private static void initBootstrap() {
        // ints[8] is 60, which matches the 60 source entries, strings 4 to 63.
        bootstrapStrings = new String[ints[8]];
        bootstrapStrings[ints[9]] = strings[ints[6]];
        bootstrapStrings[ints[10]] = strings[ints[7]];
        bootstrapStrings[ints[11]] = strings[ints[12]];
        bootstrapStrings[ints[13]] = strings[ints[14]];
        bootstrapStrings[ints[15]] = strings[ints[16]];
        bootstrapStrings[ints[16]] = strings[ints[4]];
        bootstrapStrings[ints[17]] = strings[ints[18]];
        bootstrapStrings[ints[19]] = strings[ints[20]];
        bootstrapStrings[ints[21]] = strings[ints[22]];
        bootstrapStrings[ints[23]] = strings[ints[13]];
        bootstrapStrings[ints[24]] = strings[ints[19]];
        bootstrapStrings[ints[25]] = strings[ints[26]];
        bootstrapStrings[ints[27]] = strings[ints[28]];
        bootstrapStrings[ints[29]] = strings[ints[30]];
        bootstrapStrings[ints[20]] = strings[ints[31]];
        bootstrapStrings[ints[32]] = strings[ints[17]];
        bootstrapStrings[ints[33]] = strings[ints[34]];
        bootstrapStrings[ints[34]] = strings[ints[10]];
        bootstrapStrings[ints[35]] = strings[ints[36]];
        bootstrapStrings[ints[30]] = strings[ints[37]];
        // ints[2] is 2 and ints[38] is 24, so slot 2 receives strings[24]. Targets are written in
        // no numeric order, which means reordering these lines changes nothing, but editing an
        // index does.
        bootstrapStrings[ints[2]] = strings[ints[38]];
        bootstrapStrings[ints[39]] = strings[ints[40]];
        bootstrapStrings[ints[41]] = strings[ints[11]];
        bootstrapStrings[ints[14]] = strings[ints[42]];
        bootstrapStrings[ints[7]] = strings[ints[43]];
        bootstrapStrings[ints[44]] = strings[ints[45]];
        bootstrapStrings[ints[4]] = strings[ints[46]];
        bootstrapStrings[ints[36]] = strings[ints[47]];
        bootstrapStrings[ints[38]] = strings[ints[48]];
        bootstrapStrings[ints[49]] = strings[ints[50]];
        bootstrapStrings[ints[43]] = strings[ints[51]];
        bootstrapStrings[ints[26]] = strings[ints[27]];
        bootstrapStrings[ints[42]] = strings[ints[52]];
        bootstrapStrings[ints[40]] = strings[ints[33]];
        bootstrapStrings[ints[53]] = strings[ints[54]];
        bootstrapStrings[ints[52]] = strings[ints[55]];
        bootstrapStrings[ints[37]] = strings[ints[53]];
        bootstrapStrings[ints[45]] = strings[ints[35]];
        bootstrapStrings[ints[5]] = strings[ints[56]];
        bootstrapStrings[ints[57]] = strings[ints[25]];
        bootstrapStrings[ints[55]] = strings[ints[49]];
        bootstrapStrings[ints[46]] = strings[ints[32]];
        bootstrapStrings[ints[58]] = strings[ints[58]];
        bootstrapStrings[ints[59]] = strings[ints[29]];
        bootstrapStrings[ints[60]] = strings[ints[15]];
        bootstrapStrings[ints[28]] = strings[ints[24]];
        bootstrapStrings[ints[47]] = strings[ints[57]];
        bootstrapStrings[ints[48]] = strings[ints[60]];
        bootstrapStrings[ints[31]] = strings[ints[21]];
        bootstrapStrings[ints[6]] = strings[ints[41]];
        bootstrapStrings[ints[18]] = strings[ints[39]];
        bootstrapStrings[ints[0]] = strings[ints[44]];
        bootstrapStrings[ints[1]] = strings[ints[23]];
        bootstrapStrings[ints[12]] = strings[ints[61]];
        bootstrapStrings[ints[61]] = strings[ints[59]];
        bootstrapStrings[ints[50]] = strings[ints[9]];
        bootstrapStrings[ints[51]] = strings[ints[8]];
        bootstrapStrings[ints[22]] = strings[ints[62]];
        bootstrapStrings[ints[54]] = strings[ints[63]];
        bootstrapStrings[ints[56]] = strings[ints[64]];
        // ints[5] is 3. The three class slots match the values 0 to 2 that bootstrap can parse
        // from a record's third field.
        classes = new Class[ints[5]];
        classes[ints[1]] = XMaterial.class;
        classes[ints[0]] = TalleMexPlugin.class;
        classes[ints[2]] = Material.class;
    }

    /**
     * Decodes the Base64 text, decrypts it with an AES key built from the digest of the key's
     * UTF-8 bytes, and reads the plaintext as UTF-8. Any exception is printed and the method
     * returns null, which leaves that table entry null without stopping the static initializer.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to decrypt.
            cipher.init(ints[2], keySpec);
            // Base64.getDecoder throws IllegalArgumentException on malformed input. Here the catch
            // block turns that into a null result.
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptAes, but uses DES. The digest is cut or zero-padded by Arrays.copyOf to
     * ints[16] bytes, which is 8, the key length DES takes.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), ints[16]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Also ints[2], decrypt mode. The doFinal input is the raw Base64-decoded bytes, and
            // any failure returns null.
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same outline as the other two cipher decoders (digest-derived key, decrypt mode ints[2],
     * Base64 input, UTF-8 output), and it also returns null on any exception.
     */
    private static String decryptDefault(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text to a UTF-8 String, then XORs each character with the key characters
     * taken in turn. Nothing is caught here, so malformed Base64 throws IllegalArgumentException
     * out of the static initializer as an ExceptionInInitializerError.
     */
    private static String decryptXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = decoded.toCharArray();
        int length = chars.length;
        int index = ints[0];
        while (isBelow(index, length)) {
            int value = chars[index];
            // keyIndex modulo the key length repeats the key. With a 3-character key, character 4
            // uses key character 4 % 3 = 1. Characters are XORed as 16-bit values, so the output
            // can hold any char.
            builder.append((char) (value ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(builder);
    }

    // Resolves the member named by the encoded entry at index "name" and binds it as a constant call site
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type)
            throws NoSuchMethodException, IllegalAccessException {
        try {
            // Parses the call-site name as an index into bootstrapStrings and splits that record
            // on strings[3]. The split uses regular-expression rules, so the separator is read as
            // a pattern.
            String[] parts = bootstrapStrings[Integer.parseInt(name)].split(strings[ints[5]]);
            // Class.forName loads and initializes the owner class named in field 0.
            Class<?> owner = Class.forName(parts[ints[0]]);
            String memberName = parts[ints[1]];
            MethodHandle handle = null;
            // Only the length of field 3 matters, not its characters. Lengths 0 to 2 select method
            // lookups and 3 or more select field accessors.
            int kind = parts[ints[5]].length();
            // For lengths 0 to 2, field 2 is a method descriptor resolved with this class's
            // loader.
            if (isAtMost(kind, ints[2])) {
                MethodType methodType = MethodType.fromMethodDescriptorString(parts[ints[2]],
                        BazaarGui.class.getClassLoader());
                // Length 2 looks up an instance method, whose handle takes the receiver as its
                // first parameter. Lengths 0 and 1 both look up a static method.
                if (equal(kind, ints[2])) {
                    handle = lookup.findVirtual(owner, memberName, methodType);
                } else {
                    handle = lookup.findStatic(owner, memberName, methodType);
                }
            } else {
                // For field accessors, field 2 is a number into classes, for example "2" selects
                // Material. A value above 2 throws ArrayIndexOutOfBoundsException, which the catch
                // block below turns into a null result.
                Class fieldType = classes[Integer.parseInt(parts[ints[2]])];
                // Length 3 is an instance getter, 4 a static getter, 5 an instance setter, and any
                // greater length a static setter.
                if (equal(kind, ints[5])) {
                    handle = lookup.findGetter(owner, memberName, fieldType);
                } else if (equal(kind, ints[6])) {
                    handle = lookup.findStaticGetter(owner, memberName, fieldType);
                } else if (equal(kind, ints[7])) {
                    handle = lookup.findSetter(owner, memberName, fieldType);
                } else {
                    handle = lookup.findStaticSetter(owner, memberName, fieldType);
                }
            }
            // A ConstantCallSite's target can never be changed, so once linked, each site always
            // calls the same member.
            return new ConstantCallSite(handle);
        } catch (Exception exception) {
            // Every failure, including a bad index, an unknown class or a missing member, ends as
            // a null return. Linkage.link then rejects null as not a CallSite and raises
            // BootstrapMethodError.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Three-way comparison of two longs, returning -1, 0 or 1. For example, compareLong(5, 0) is 1
     * and compareLong(0, 0) is 0.
     */
    private static int compareLong(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean equal(int left, int right) {
        return left == right;
    }

    private static boolean isBelow(int left, int right) {
        return left < right;
    }

    /**
     * Compares references, not equals. open uses it on Material values and item types.
     */
    private static boolean notSame(Object left, Object right) {
        return left != right;
    }

    /**
     * Call site 0, typed () to TalleMexPlugin and used only for the static plugin field. Each
     * wrapper below follows the same steps: read its own cell, link once through bootstrap if the
     * cell is empty, store the result or the linkage error, then invoke the cached target.
     */
    private static TalleMexPlugin getPlugin() {
        int callSiteIndex = 0;
        // An empty cell means this site has not been linked yet. Once a cell is set, it never
        // changes.
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                // The bootstrap handle, this class's lookup, a name and the expected type are
                // passed to Linkage.link, which checks that the returned call site has exactly the
                // type given here.
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                // A linking failure is stored in the cell, so every later call rethrows the same
                // error without running bootstrap again.
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            // invokeExact needs the exact static call type. The TalleMexPlugin cast sets the
            // return type in that type, so removing or widening it makes the call throw
            // WrongMethodTypeException.
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Rethrows whatever the target threw, checked exceptions included, without wrapping
            // them. The throw keyword only satisfies the compiler, since pass never returns.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches a static MethodHandle on this class, typed (Lookup, String, MethodType) to
     * CallSite. This is the bootstrap that every other wrapper passes to Linkage.link.
     */
    private static MethodHandle bootstrapHandle() {
        int callSiteIndex = 1;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                // The static lookup by name and type runs at most once per successful link. After
                // that, every wrapper reads the cached handle from cell 1.
                linked = Linkage.keep(callSiteIndex, MethodHandles.lookup().findStatic(BazaarGui.class, "", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures become the matching LinkageError subclass through
                // Linkage.failure, so they can be cached like other link errors.
                linked = Linkage.keep(callSiteIndex, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        // If the cell holds an error, get throws it. Callers in the other wrappers catch that
        // LinkageError and store it in their own cells.
        return (MethodHandle) linked.get();
    }

    /**
     * Parameter types in the order the JVM passes them to a bootstrap method: Lookup, name, then
     * the expected MethodType.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class});
    }

    /**
     * Shared by the twelve sites that return TalleMexPlugin with no arguments: sites 0, 4, 10, 13,
     * 24, 31, 43, 49, 60, 72, 88 and 91.
     */
    private static MethodType pluginType() {
        return MethodType.methodType(TalleMexPlugin.class, new Class[0]);
    }

    /**
     * Call site 2, typed (PlayerManager, String) to long. The long cast and the two static
     * argument types make up the exact call type.
     */
    private static long getUserId(PlayerManager playerManager, String playerName) {
        int callSiteIndex = 2;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", userIdType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(playerManager, playerName);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The long return is primitive. A target that returns Long would fail the type check in
     * Linkage.link.
     */
    private static MethodType userIdType() {
        return MethodType.methodType(long.class, new Class[]{PlayerManager.class, String.class});
    }

    /**
     * Call site 3, typed (TalleMexPlugin) to PlayerManager. Its result goes straight into
     * getUserId in open.
     */
    private static PlayerManager getPlayerManager(TalleMexPlugin plugin2) {
        int callSiteIndex = 3;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", playerManagerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (PlayerManager) ((CallSite) linked.get()).getTarget().invokeExact(plugin2);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 3.
     */
    private static MethodType playerManagerType() {
        return MethodType.methodType(PlayerManager.class, new Class[]{TalleMexPlugin.class});
    }

    /**
     * Call site 4, typed () to TalleMexPlugin. It is the first step of open.
     */
    private static TalleMexPlugin getPlugin2() {
        int callSiteIndex = 4;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 5, typed (Player) to String. Its String is the second argument of getUserId.
     */
    private static String getPlayerName(Player player) {
        int callSiteIndex = 5;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", playerNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType playerNameType() {
        return MethodType.methodType(String.class, new Class[]{Player.class});
    }

    /**
     * Call site 6, typed (CommandSender, String) to void. The call is a bare statement with no
     * cast, so its exact type has a void return. Reached only when userId is zero.
     */
    private static void sendMessage(CommandSender sender, String message) {
        int callSiteIndex = 6;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", sendMessageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(sender, message);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * A void return with CommandSender first, so a Player passes as a CommandSender by widening
     * before the exact call.
     */
    private static MethodType sendMessageType() {
        return MethodType.methodType(void.class, new Class[]{CommandSender.class, String.class});
    }

    /**
     * Call site 7, typed (Config.Messages) to String. It supplies the text sent at site 6.
     */
    private static String getMessage(Config.Messages messages) {
        int callSiteIndex = 7;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", messageType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(messages);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType messageType() {
        return MethodType.methodType(String.class, new Class[]{Config.Messages.class});
    }

    /**
     * Call site 8, typed (Config) to Config.Messages. This is the middle step of the zero-id
     * message chain.
     */
    private static Config.Messages getMessages(Config config) {
        int callSiteIndex = 8;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", messagesType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Messages) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 8.
     */
    private static MethodType messagesType() {
        return MethodType.methodType(Config.Messages.class, new Class[]{Config.class});
    }

    /**
     * Call site 9, typed (TalleMexPlugin) to Config. It is one of five Config sites; the others
     * are 23, 30, 42 and 48.
     */
    private static Config getConfig(TalleMexPlugin plugin3) {
        int callSiteIndex = 9;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", configType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin3);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by the five sites 9, 23, 30, 42 and 48, so changing it changes what Linkage.link
     * expects for all of them.
     */
    private static MethodType configType() {
        return MethodType.methodType(Config.class, new Class[]{TalleMexPlugin.class});
    }

    /**
     * Call site 10, typed () to TalleMexPlugin. Used only on the zero-id path.
     */
    private static TalleMexPlugin getPlugin3() {
        int callSiteIndex = 10;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 11, typed (BukkitScheduler, Plugin, Runnable) to BukkitTask. It submits the
     * menu-building lambda, and open ignores the returned task.
     */
    private static BukkitTask runTask(BukkitScheduler scheduler, Plugin plugin4, Runnable runnable) {
        int callSiteIndex = 11;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", runTaskType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BukkitTask) ((CallSite) linked.get()).getTarget().invokeExact(scheduler, plugin4, runnable);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared with site 89. The Plugin parameter receives a TalleMexPlugin by widening at the call.
     */
    private static MethodType runTaskType() {
        return MethodType.methodType(BukkitTask.class, new Class[]{BukkitScheduler.class, Plugin.class, Runnable.class});
    }

    /**
     * Call site 12, typed () to BukkitScheduler. It supplies the scheduler for the first task.
     */
    private static BukkitScheduler getScheduler() {
        int callSiteIndex = 12;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", schedulerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BukkitScheduler) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 12 and 90.
     */
    private static MethodType schedulerType() {
        return MethodType.methodType(BukkitScheduler.class, new Class[0]);
    }

    /**
     * Call site 13, typed () to TalleMexPlugin. It supplies the plugin argument for site 11.
     */
    private static TalleMexPlugin getPlugin4() {
        int callSiteIndex = 13;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 14, typed (SimpleBuilder) to Gui. It is the final builder step, and its Gui is
     * shared by both click handlers and the close handler.
     */
    private static Gui build(SimpleBuilder builder) {
        int callSiteIndex = 14;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", buildType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Gui) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType buildType() {
        return MethodType.methodType(Gui.class, new Class[]{SimpleBuilder.class});
    }

    /**
     * Call site 15, typed (SimpleBuilder) to BaseGuiBuilder. Applied second, to the result of site
     * 16.
     */
    private static BaseGuiBuilder applyBuilder(SimpleBuilder builder) {
        int callSiteIndex = 15;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", builderType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 15 and 16, which differ only in their cell and their linked record.
     */
    private static MethodType builderType() {
        return MethodType.methodType(BaseGuiBuilder.class, new Class[]{SimpleBuilder.class});
    }

    /**
     * Call site 16, typed (SimpleBuilder) to BaseGuiBuilder. Applied first, to the builder that
     * already has rows and a title.
     */
    private static BaseGuiBuilder applyBuilder2(SimpleBuilder builder) {
        int callSiteIndex = 16;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", builderType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 17, typed (SimpleBuilder, Component) to BaseGuiBuilder. The TextComponent from
     * site 25 is passed by widening to Component.
     */
    private static BaseGuiBuilder setTitle(SimpleBuilder builder, Component component) {
        int callSiteIndex = 17;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setTitleType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, component);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The parameter is Component, not TextComponent, so the argument's static type at the call
     * must be widened to match.
     */
    private static MethodType setTitleType() {
        return MethodType.methodType(BaseGuiBuilder.class, new Class[]{SimpleBuilder.class, Component.class});
    }

    /**
     * Call site 18, typed (SimpleBuilder, int) to BaseGuiBuilder. It receives the row count from
     * site 20.
     */
    private static BaseGuiBuilder setRows(SimpleBuilder builder, int rows) {
        int callSiteIndex = 18;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setRowsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BaseGuiBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, rows);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The int parameter is primitive, so the rows value is passed unboxed.
     */
    private static MethodType setRowsType() {
        return MethodType.methodType(BaseGuiBuilder.class, new Class[]{SimpleBuilder.class, int.class});
    }

    /**
     * Call site 19, typed () to SimpleBuilder. It creates the builder that the later steps
     * configure.
     */
    private static SimpleBuilder newBuilder() {
        int callSiteIndex = 19;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", newBuilderType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (SimpleBuilder) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * No parameters, so the linked target must be static or a getter that needs no receiver.
     */
    private static MethodType newBuilderType() {
        return MethodType.methodType(SimpleBuilder.class, new Class[0]);
    }

    /**
     * Call site 20, typed (Config.Menu.StorageMenu) to int. It gives the row count passed to
     * setRows.
     */
    private static int getRows(Config.Menu.StorageMenu storageMenu) {
        int callSiteIndex = 20;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuRowsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(storageMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 20 and 39. Integer.TYPE is the primitive int class.
     */
    private static MethodType storageMenuRowsType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{Config.Menu.StorageMenu.class});
    }

    /**
     * Call site 21, typed (Config.Menu) to Config.Menu.StorageMenu. It is part of the row-count
     * chain.
     */
    private static Config.Menu.StorageMenu getStorageMenu(Config.Menu menu) {
        int callSiteIndex = 21;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu.StorageMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by the four StorageMenu sites 21, 28, 40 and 46.
     */
    private static MethodType storageMenuType() {
        return MethodType.methodType(Config.Menu.StorageMenu.class, new Class[]{Config.Menu.class});
    }

    /**
     * Call site 22, typed (Config) to Config.Menu. It is part of the row-count chain.
     */
    private static Config.Menu getMenu(Config config) {
        int callSiteIndex = 22;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", menuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by the four Menu sites 22, 29, 41 and 47.
     */
    private static MethodType menuType() {
        return MethodType.methodType(Config.Menu.class, new Class[]{Config.class});
    }

    /**
     * Call site 23, typed (TalleMexPlugin) to Config. It feeds the row-count chain.
     */
    private static Config getConfig2(TalleMexPlugin plugin5) {
        int callSiteIndex = 23;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", configType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin5);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 24, typed () to TalleMexPlugin. It starts the row-count chain.
     */
    private static TalleMexPlugin getPlugin5() {
        int callSiteIndex = 24;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 25, typed (String) to TextComponent. It turns the formatted name into the title
     * component.
     */
    private static TextComponent toTextComponent(String text) {
        int callSiteIndex = 25;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", textComponentType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TextComponent) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 25.
     */
    private static MethodType textComponentType() {
        return MethodType.methodType(TextComponent.class, new Class[]{String.class});
    }

    /**
     * Call site 26, typed (String) to String. It runs between reading the StorageMenu name and
     * building the component.
     */
    private static String formatText(String text) {
        int callSiteIndex = 26;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", formatTextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 26.
     */
    private static MethodType formatTextType() {
        return MethodType.methodType(String.class, new Class[]{String.class});
    }

    /**
     * Call site 27, typed (Config.Menu.StorageMenu) to String. It supplies the text that becomes
     * the menu title.
     */
    private static String getName(Config.Menu.StorageMenu storageMenu) {
        int callSiteIndex = 27;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(storageMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 27.
     */
    private static MethodType storageMenuNameType() {
        return MethodType.methodType(String.class, new Class[]{Config.Menu.StorageMenu.class});
    }

    /**
     * Call site 28, typed (Config.Menu) to Config.Menu.StorageMenu. It is part of the title chain.
     */
    private static Config.Menu.StorageMenu getStorageMenu2(Config.Menu menu) {
        int callSiteIndex = 28;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu.StorageMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 29, typed (Config) to Config.Menu. It is part of the title chain.
     */
    private static Config.Menu getMenu2(Config config) {
        int callSiteIndex = 29;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", menuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 30, typed (TalleMexPlugin) to Config. It is part of the title chain.
     */
    private static Config getConfig3(TalleMexPlugin plugin6) {
        int callSiteIndex = 30;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", configType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin6);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 31, typed () to TalleMexPlugin. It starts the title chain.
     */
    private static TalleMexPlugin getPlugin6() {
        int callSiteIndex = 31;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 32, typed (GuiFiller, GuiItem) to void. It places the background item through the
     * Gui's filler.
     */
    private static void fillItem(GuiFiller filler, GuiItem item) {
        int callSiteIndex = 32;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", fillItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(filler, item);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * A void return, so the wrapper calls invokeExact as a statement with no cast.
     */
    private static MethodType fillItemType() {
        return MethodType.methodType(void.class, new Class[]{GuiFiller.class, GuiItem.class});
    }

    /**
     * Call site 33, typed (Gui) to GuiFiller. It is read right after the Gui is built.
     */
    private static GuiFiller getFiller(Gui gui) {
        int callSiteIndex = 33;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", guiFillerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (GuiFiller) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 33.
     */
    private static MethodType guiFillerType() {
        return MethodType.methodType(GuiFiller.class, new Class[]{Gui.class});
    }

    /**
     * Call site 34, typed (ItemBuilder) to GuiItem. The caller casts site 35's BaseItemBuilder
     * back to ItemBuilder before passing it in.
     */
    private static GuiItem buildItem(ItemBuilder itemBuilder) {
        int callSiteIndex = 34;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", guiItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(itemBuilder);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 34.
     */
    private static MethodType guiItemType() {
        return MethodType.methodType(GuiItem.class, new Class[]{ItemBuilder.class});
    }

    /**
     * Call site 35, typed (ItemBuilder, String) to BaseItemBuilder. It receives strings[0] as the
     * item name.
     */
    private static BaseItemBuilder setItemName(ItemBuilder itemBuilder, String name) {
        int callSiteIndex = 35;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", itemNameType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BaseItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(itemBuilder, name);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 35.
     */
    private static MethodType itemNameType() {
        return MethodType.methodType(BaseItemBuilder.class, new Class[]{ItemBuilder.class, String.class});
    }

    /**
     * Call site 36, typed (ItemStack) to ItemBuilder. It wraps the stack made at site 37.
     */
    private static ItemBuilder createItemBuilder(ItemStack itemStack) {
        int callSiteIndex = 36;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", itemBuilderType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemBuilder) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 36.
     */
    private static MethodType itemBuilderType() {
        return MethodType.methodType(ItemBuilder.class, new Class[]{ItemStack.class});
    }

    /**
     * Call site 37, typed (XMaterial) to ItemStack. It converts the material from site 38.
     */
    private static ItemStack toItemStack(XMaterial xMaterial) {
        int callSiteIndex = 37;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", itemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(xMaterial);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 37.
     */
    private static MethodType itemStackType() {
        return MethodType.methodType(ItemStack.class, new Class[]{XMaterial.class});
    }

    /**
     * Call site 38, typed () to XMaterial. It supplies the background material.
     */
    private static XMaterial getXMaterial() {
        int callSiteIndex = 38;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", xMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (XMaterial) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * No parameters. A static field getter (record kind length 4) or a static method fits this
     * type.
     */
    private static MethodType xMaterialType() {
        return MethodType.methodType(XMaterial.class, new Class[0]);
    }

    /**
     * Call site 39, typed (Config.Menu.StorageMenu) to int. It gives the starting value for the
     * permission loop.
     */
    private static int getRows2(Config.Menu.StorageMenu storageMenu) {
        int callSiteIndex = 39;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuRowsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(storageMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 40, typed (Config.Menu) to Config.Menu.StorageMenu. It feeds site 39.
     */
    private static Config.Menu.StorageMenu getStorageMenu3(Config.Menu menu) {
        int callSiteIndex = 40;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu.StorageMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 41, typed (Config) to Config.Menu. It feeds site 40.
     */
    private static Config.Menu getMenu3(Config config) {
        int callSiteIndex = 41;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", menuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 42, typed (TalleMexPlugin) to Config. It feeds site 41.
     */
    private static Config getConfig4(TalleMexPlugin plugin7) {
        int callSiteIndex = 42;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", configType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin7);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 43, typed () to TalleMexPlugin. It starts the starting-value chain.
     */
    private static TalleMexPlugin getPlugin7() {
        int callSiteIndex = 43;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 44, typed (List) to Iterator. It walks the permission entries.
     */
    private static Iterator iterator(List list) {
        int callSiteIndex = 44;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", iteratorType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 44 and 57. Raw List and Iterator types, so elements come back as Object and
     * are cast by the caller.
     */
    private static MethodType iteratorType() {
        return MethodType.methodType(Iterator.class, new Class[]{List.class});
    }

    /**
     * Call site 45, typed (Config.Menu.StorageMenu) to List. It supplies the permission entries.
     */
    private static List getItems(Config.Menu.StorageMenu storageMenu) {
        int callSiteIndex = 45;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", itemsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(storageMenu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 45.
     */
    private static MethodType itemsType() {
        return MethodType.methodType(List.class, new Class[]{Config.Menu.StorageMenu.class});
    }

    /**
     * Call site 46, typed (Config.Menu) to Config.Menu.StorageMenu. It feeds site 45.
     */
    private static Config.Menu.StorageMenu getStorageMenu4(Config.Menu menu) {
        int callSiteIndex = 46;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", storageMenuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu.StorageMenu) ((CallSite) linked.get()).getTarget().invokeExact(menu);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 47, typed (Config) to Config.Menu. It feeds site 46.
     */
    private static Config.Menu getMenu4(Config config) {
        int callSiteIndex = 47;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", menuType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config.Menu) ((CallSite) linked.get()).getTarget().invokeExact(config);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 48, typed (TalleMexPlugin) to Config. It feeds site 47.
     */
    private static Config getConfig5(TalleMexPlugin plugin8) {
        int callSiteIndex = 48;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", configType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Config) ((CallSite) linked.get()).getTarget().invokeExact(plugin8);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 49, typed () to TalleMexPlugin. It starts the entry-list chain.
     */
    private static TalleMexPlugin getPlugin8() {
        int callSiteIndex = 49;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 50, typed (Iterator) to boolean. The boolean cast sets a primitive return, which
     * the linked type must match.
     */
    private static boolean hasNext(Iterator iterator) {
        int callSiteIndex = 50;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 50 and 61. Boolean.TYPE is the primitive boolean class.
     */
    private static MethodType hasNextType() {
        return MethodType.methodType(Boolean.TYPE, new Class[]{Iterator.class});
    }

    /**
     * Call site 51, typed (Iterator) to Object. The caller casts each element to String, so a
     * non-String entry throws ClassCastException.
     */
    private static Object next(Iterator iterator) {
        int callSiteIndex = 51;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            // The Object cast looks redundant but is needed, because it fixes Object as the return
            // in the exact call type.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 51 and 62.
     */
    private static MethodType nextType() {
        return MethodType.methodType(Object.class, new Class[]{Iterator.class});
    }

    /**
     * Call site 52, typed (String, String) to String[]. It splits an entry on strings[1] to get
     * the permission part.
     */
    private static String[] split(String text, String regex) {
        int callSiteIndex = 52;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", splitType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(text, regex);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 52 and 55, which get different separators from the caller.
     */
    private static MethodType splitType() {
        return MethodType.methodType(String[].class, new Class[]{String.class, String.class});
    }

    /**
     * Call site 53, typed (Player, String) to boolean. Only a true result lets the entry change
     * the starting value.
     */
    private static boolean hasPermission(Player player, String permission) {
        int callSiteIndex = 53;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", hasPermissionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(player, permission);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 53.
     */
    private static MethodType hasPermissionType() {
        return MethodType.methodType(Boolean.TYPE, new Class[]{Player.class, String.class});
    }

    /**
     * Call site 54, typed (String) to int. It parses the second part of a matching entry.
     */
    private static int parseInt(String text) {
        int callSiteIndex = 54;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", parseIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 54.
     */
    private static MethodType parseIntType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{String.class});
    }

    /**
     * Call site 55, typed (String, String) to String[]. It splits the same entry again on
     * strings[2].
     */
    private static String[] split2(String text, String regex) {
        int callSiteIndex = 55;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", splitType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (String[]) ((CallSite) linked.get()).getTarget().invokeExact(text, regex);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 56, typed (Gui, int) to void. It is called once per slot index from 0 up to the
     * chosen value minus 1.
     */
    private static void setSlot(Gui gui, int slot) {
        int callSiteIndex = 56;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setSlotType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 56.
     */
    private static MethodType setSlotType() {
        return MethodType.methodType(void.class, new Class[]{Gui.class, int.class});
    }

    /**
     * Call site 57, typed (List) to Iterator. It walks the Database items for the user.
     */
    private static Iterator iterator2(List list) {
        int callSiteIndex = 57;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", iteratorType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 58, typed (Database, long) to List. The userId is passed as a primitive long.
     */
    private static List getItems2(Database database, long userId) {
        int callSiteIndex = 58;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", databaseItemsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(database, userId);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The long parameter must be primitive, since the caller passes userId unboxed.
     */
    private static MethodType databaseItemsType() {
        return MethodType.methodType(List.class, new Class[]{Database.class, long.class});
    }

    /**
     * Call site 59, typed (TalleMexPlugin) to Database. It feeds the item-list lookup.
     */
    private static Database getDatabase(TalleMexPlugin plugin9) {
        int callSiteIndex = 59;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", databaseType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin9);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by the three Database sites 59, 71 and 87.
     */
    private static MethodType databaseType() {
        return MethodType.methodType(Database.class, new Class[]{TalleMexPlugin.class});
    }

    /**
     * Call site 60, typed () to TalleMexPlugin. It starts the item-list chain.
     */
    private static TalleMexPlugin getPlugin9() {
        int callSiteIndex = 60;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 61, typed (Iterator) to boolean. It is the loop test over Database items.
     */
    private static boolean hasNext2(Iterator iterator) {
        int callSiteIndex = 61;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", hasNextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 62, typed (Iterator) to Object. The caller casts each element to BazaarItem.
     */
    private static Object next2(Iterator iterator) {
        int callSiteIndex = 62;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", nextType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 63, typed (BazaarItem) to ItemStack. It supplies the stack displayed for each
     * stored item.
     */
    private static ItemStack toItemStack2(BazaarItem bazaarItem) {
        int callSiteIndex = 63;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", bazaarItemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(bazaarItem);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 63 and 76, which turn the same BazaarItem into the displayed stack and the
     * handed-over stack.
     */
    private static MethodType bazaarItemStackType() {
        return MethodType.methodType(ItemStack.class, new Class[]{BazaarItem.class});
    }

    /**
     * Call site 64, typed (PlayerInventory) to int. The click handler stops when this returns -1.
     */
    private static int getSize(PlayerInventory playerInventory) {
        int callSiteIndex = 64;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", inventorySizeType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(playerInventory);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 64.
     */
    private static MethodType inventorySizeType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{PlayerInventory.class});
    }

    /**
     * Call site 65, typed (Player) to PlayerInventory. It is read fresh on every click.
     */
    private static PlayerInventory getInventory(Player player) {
        int callSiteIndex = 65;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", playerInventoryType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (PlayerInventory) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 65 and 75.
     */
    private static MethodType playerInventoryType() {
        return MethodType.methodType(PlayerInventory.class, new Class[]{Player.class});
    }

    /**
     * Call site 66, typed (InventoryClickEvent) to ItemStack. Its result is only tested for null.
     */
    private static ItemStack getItem(InventoryClickEvent event) {
        int callSiteIndex = 66;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", clickedItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 66 and 68, which are linked independently and may resolve to different
     * members.
     */
    private static MethodType clickedItemType() {
        return MethodType.methodType(ItemStack.class, new Class[]{InventoryClickEvent.class});
    }

    /**
     * Call site 67, typed (ItemStack) to Material. It reads the Material of site 68's stack in the
     * click handler.
     */
    private static Material getType(ItemStack itemStack) {
        int callSiteIndex = 67;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", materialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 67 and 84.
     */
    private static MethodType materialType() {
        return MethodType.methodType(Material.class, new Class[]{ItemStack.class});
    }

    /**
     * Call site 68, typed (InventoryClickEvent) to ItemStack. It is read only after site 66 has
     * given a non-null result.
     */
    private static ItemStack getClickedItem(InventoryClickEvent event) {
        int callSiteIndex = 68;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", clickedItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(event);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 69, typed () to Material. It is the reference the clicked stack's type is compared
     * against.
     */
    private static Material getDefaultMaterial() {
        int callSiteIndex = 69;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", defaultMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 69 and 85.
     */
    private static MethodType defaultMaterialType() {
        return MethodType.methodType(Material.class, new Class[0]);
    }

    /**
     * Call site 70, typed (Database, long, int) to int. Its result must be exactly 1 for the stack
     * to be given to the player.
     */
    private static int getCount(Database database, long userId, int quantity) {
        int callSiteIndex = 70;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", countType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(database, userId, quantity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Parameters Database, then primitive long, then primitive int, matching the order of the
     * arguments in the click handler.
     */
    private static MethodType countType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{Database.class, long.class, int.class});
    }

    /**
     * Call site 71, typed (TalleMexPlugin) to Database. It is linked and read on each click that
     * passes the checks.
     */
    private static Database getDatabase2(TalleMexPlugin plugin10) {
        int callSiteIndex = 71;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", databaseType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin10);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 72, typed () to TalleMexPlugin. It feeds site 71.
     */
    private static TalleMexPlugin getPlugin10() {
        int callSiteIndex = 72;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 73, typed (BazaarItem) to int. Its value is the third argument of site 70.
     */
    private static int getQuantity(BazaarItem bazaarItem) {
        int callSiteIndex = 73;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", quantityType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(bazaarItem);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 73.
     */
    private static MethodType quantityType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{BazaarItem.class});
    }

    /**
     * Call site 74, typed (Gui, HumanEntity) to void. A Player is passed by widening. Used in the
     * click handler.
     */
    private static void openGui(Gui gui, HumanEntity entity) {
        int callSiteIndex = 74;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openGuiType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Shared by sites 74 and 92. Its HumanEntity parameter is why the Player argument must be
     * widened.
     */
    private static MethodType openGuiType() {
        return MethodType.methodType(void.class, new Class[]{Gui.class, HumanEntity.class});
    }

    /**
     * Call site 75, typed (Player) to PlayerInventory. It receives the stack when count is 1.
     */
    private static PlayerInventory getInventory2(Player player) {
        int callSiteIndex = 75;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", playerInventoryType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (PlayerInventory) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 76, typed (BazaarItem) to ItemStack. It builds the stack put into the player's
     * inventory.
     */
    private static ItemStack toItemStack3(BazaarItem bazaarItem) {
        int callSiteIndex = 76;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", bazaarItemStackType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(bazaarItem);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 77, typed (PlayerInventory, ItemStack[]) to HashMap. The array is passed as a
     * single argument, not spread out as varargs.
     */
    private static HashMap addItems(PlayerInventory playerInventory, ItemStack[] itemStacks) {
        int callSiteIndex = 77;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", addItemsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (HashMap) ((CallSite) linked.get()).getTarget().invokeExact(playerInventory, itemStacks);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The ItemStack[] parameter is an array class, so invokeExact gets the whole array as one
     * argument.
     */
    private static MethodType addItemsType() {
        return MethodType.methodType(HashMap.class, new Class[]{PlayerInventory.class, ItemStack[].class});
    }

    /**
     * Call site 78, typed (Gui, GuiItem[]) to void. It is called once per stored item with a
     * one-element array.
     */
    private static void setItems(Gui gui, GuiItem[] guiItems) {
        int callSiteIndex = 78;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setItemsType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, guiItems);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 78.
     */
    private static MethodType setItemsType() {
        return MethodType.methodType(void.class, new Class[]{Gui.class, GuiItem[].class});
    }

    /**
     * Call site 79, typed (Gui, GuiAction) to void. It registers the close handler, and the raw
     * GuiAction type keeps the generic argument out of the call type.
     */
    private static void setAction(Gui gui, GuiAction action) {
        int callSiteIndex = 79;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", setActionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, action);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 79.
     */
    private static MethodType setActionType() {
        return MethodType.methodType(void.class, new Class[]{Gui.class, GuiAction.class});
    }

    /**
     * Call site 80, typed (Gui) to int. It is multiplied by 9 to get the number of slots scanned
     * on close.
     */
    private static int getSize2(Gui gui) {
        int callSiteIndex = 80;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", guiSizeType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 80.
     */
    private static MethodType guiSizeType() {
        return MethodType.methodType(Integer.TYPE, new Class[]{Gui.class});
    }

    /**
     * Call site 81, typed (Inventory, int) to ItemStack. It is read per slot during the close
     * scan.
     */
    private static ItemStack getItem2(Inventory inventory, int slot) {
        int callSiteIndex = 81;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", inventoryItemType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (ItemStack) ((CallSite) linked.get()).getTarget().invokeExact(inventory, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 81.
     */
    private static MethodType inventoryItemType() {
        return MethodType.methodType(ItemStack.class, new Class[]{Inventory.class, int.class});
    }

    /**
     * Call site 82, typed (Gui) to Inventory. It is read again for each slot during the close
     * scan.
     */
    private static Inventory getInventory3(Gui gui) {
        int callSiteIndex = 82;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", guiInventoryType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Inventory) ((CallSite) linked.get()).getTarget().invokeExact(gui);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 82.
     */
    private static MethodType guiInventoryType() {
        return MethodType.methodType(Inventory.class, new Class[]{Gui.class});
    }

    /**
     * Call site 83, typed (Gui, int) to GuiItem. A null result marks a slot as eligible to be
     * saved.
     */
    private static GuiItem getGuiItem(Gui gui, int slot) {
        int callSiteIndex = 83;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", guiItemAtType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (GuiItem) ((CallSite) linked.get()).getTarget().invokeExact(gui, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 83.
     */
    private static MethodType guiItemAtType() {
        return MethodType.methodType(GuiItem.class, new Class[]{Gui.class, int.class});
    }

    /**
     * Call site 84, typed (ItemStack) to Material. Reached only for non-null stacks, because of
     * the short-circuit order in the close handler.
     */
    private static Material getType2(ItemStack itemStack) {
        int callSiteIndex = 84;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", materialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact(itemStack);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 85, typed () to Material. It is compared by reference during the close scan.
     */
    private static Material getDefaultMaterial2() {
        int callSiteIndex = 85;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", defaultMaterialType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Material) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 86, typed (Database, long, ItemStack) to void. It is called once per qualifying
     * slot with the captured userId.
     */
    private static void save(Database database, long userId, ItemStack itemStack) {
        int callSiteIndex = 86;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", saveType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(database, userId, itemStack);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Used only by site 86.
     */
    private static MethodType saveType() {
        return MethodType.methodType(void.class, new Class[]{Database.class, long.class, ItemStack.class});
    }

    /**
     * Call site 87, typed (TalleMexPlugin) to Database. It is read again for each saved slot.
     */
    private static Database getDatabase3(TalleMexPlugin plugin11) {
        int callSiteIndex = 87;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", databaseType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (Database) ((CallSite) linked.get()).getTarget().invokeExact(plugin11);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 88, typed () to TalleMexPlugin. It feeds site 87.
     */
    private static TalleMexPlugin getPlugin11() {
        int callSiteIndex = 88;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 89, typed like site 11 but in its own cell. It submits the task that opens the
     * built menu.
     */
    private static BukkitTask runTask2(BukkitScheduler scheduler, Plugin plugin12, Runnable runnable) {
        int callSiteIndex = 89;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", runTaskType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BukkitTask) ((CallSite) linked.get()).getTarget().invokeExact(scheduler, plugin12, runnable);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 90, typed () to BukkitScheduler. It supplies the scheduler for the opening task.
     */
    private static BukkitScheduler getScheduler2() {
        int callSiteIndex = 90;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", schedulerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (BukkitScheduler) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 91, typed () to TalleMexPlugin. It supplies the plugin argument for site 89.
     */
    private static TalleMexPlugin getPlugin12() {
        int callSiteIndex = 91;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", pluginType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            return (TalleMexPlugin) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call site 92, typed (Gui, HumanEntity) to void. It is the last step of open and shows the
     * finished menu to the player.
     */
    private static void openGui2(Gui gui, HumanEntity entity) {
        int callSiteIndex = 92;
        Linkage linked = Linkage.cells.get(callSiteIndex);
        if (linked == null) {
            try {
                linked = Linkage.keep(callSiteIndex, Linkage.link(bootstrapHandle(), MethodHandles.lookup(), "", openGuiType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(callSiteIndex, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(gui, entity);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Holds a lazily linked call site, or the error raised while linking it
    private static final class Linkage {
        /**
         * 93 cells, one for each wrapper index from 0 to 92, and each index is used by exactly one
         * wrapper. The atomic array lets concurrent first calls race safely, and only one record
         * per cell is ever kept.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(93);
        /**
         * A CallSite for every cell except 1, which holds the bootstrap MethodHandle. The value is
         * null when error is set.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores the record only if the cell is still empty, then returns whatever the cell holds.
         * If two threads link the same site, both callers end up using the first record stored.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored failure is thrown again on every call, so a site that failed to link never
         * tries to link a second time.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the given lookup, name and type, then checks two things. The
         * result must be a CallSite, and its target type must equal arguments[2], the expected
         * MethodType. A null or mistyped result is rejected here instead of failing at
         * invokeExact.
         */
        static Object link(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError. IllegalAccessException becomes
         * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            // A cause that is already a LinkageError is returned as-is, without a new wrapper.
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError current = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                current = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                current = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                current = new NoSuchFieldError(exception.getMessage());
            }
            // The cause chain points at the exception's own cause when it has one, and otherwise
            // at the exception itself, so the original failure stays visible.
            current.initCause(exception.getCause() == null ? exception : exception.getCause());
            return current;
        }

        // Rethrows any throwable without wrapping it
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // The unchecked cast to T is erased, so any throwable, checked or not, leaves the
            // method as it is. The RuntimeException return type exists only so callers can write
            // throw in front of the call.
            throw (T) throwable;
        }
    }
}
