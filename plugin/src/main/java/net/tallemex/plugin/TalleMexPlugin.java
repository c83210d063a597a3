/*
 * Starts the plugin and holds its shared objects. onEnable loads config.yml, builds the managers,
 * opens the database from the configured connection values, builds the server selection GUI and
 * one category selection GUI per server, registers three commands, the connection listener and the
 * placeholder hook, and starts a repeating update task. Other classes get the shared objects
 * through the getters, which return null until onEnable has run. The order matters because later
 * steps read what earlier steps built.
 */
package net.tallemex.plugin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.tallemex.plugin.command.CreditsCommand;
import net.tallemex.plugin.command.ShopCommand;
import net.tallemex.plugin.command.WebBazaarCommand;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.donate.DonateManager;
import net.tallemex.plugin.gui.CategorySelectionGui;
import net.tallemex.plugin.gui.ServerSelectionGui;
import net.tallemex.plugin.hook.placeholder.TallemexPlaceholder;
import net.tallemex.plugin.listener.ConnectionListener;
import net.tallemex.plugin.player.PlayerManager;
import net.tallemex.plugin.product.ProductManager;
import net.tallemex.plugin.product.category.CategoryManager;
import net.tallemex.plugin.server.Server;
import net.tallemex.plugin.server.ServerManager;
import net.tallemex.plugin.settings.SettingsManager;
import net.tallemex.plugin.task.UpdateTask;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.BukkitCommandManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class TalleMexPlugin extends JavaPlugin {
    private Config pluginConfig;
    private SettingsManager settingsManager;
    private ServerManager serverManager;
    private CategoryManager categoryManager;
    private ProductManager productManager;
    private DonateManager donateManager;
    private PlayerManager playerManager;
    private Database database;
    private ServerSelectionGui serverSelectionGui;
    private final Map<Server, CategorySelectionGui> categoryMap = new HashMap<>();

    @Override
    public void onEnable() {
        // Copies the bundled config.yml into the data folder only when no file is there yet, so
        // the load below has a file to read and an edited file is kept.
        saveDefaultConfig();
        try {
            this.pluginConfig = Config.load(new File(getDataFolder(), "config.yml").toPath());
        } catch (IOException e) {
            // A config that cannot be read is rethrown unchecked, which stops onEnable before any
            // manager, database or command exists.
            throw new UncheckedIOException(e);
        }

        this.settingsManager = new SettingsManager();
        this.serverManager = new ServerManager();
        this.categoryManager = new CategoryManager();
        this.productManager = new ProductManager();
        this.donateManager = new DonateManager();
        this.playerManager = new PlayerManager(this);
        Config.Database connection = this.pluginConfig.getDatabase();
        // Host, port, name, password and username are passed in that order. Several of them are
        // Strings, so a swap would still compile.
        this.database = new Database(this, connection.getHost(), connection.getPort(), connection.getName(), connection.getPassword(), connection.getUsername());
        this.database.onEnable();

        this.serverSelectionGui = new ServerSelectionGui(this);
        this.serverSelectionGui.init();
        // Each GUI is keyed by its Server object, so lookups depend on Server's equals and
        // hashCode. A server equal to an earlier one replaces the earlier entry.
        for (Server server : this.serverManager.getServers()) {
            CategorySelectionGui categorySelectionGui = new CategorySelectionGui(this, server);
            categorySelectionGui.init();
            this.categoryMap.put(server, categorySelectionGui);
        }

        BukkitCommandManager<CommandSender> commandManager = BukkitCommandManager.create(this);
        commandManager.registerCommand(new ShopCommand(this));
        commandManager.registerCommand(new WebBazaarCommand(this));
        commandManager.registerCommand(new CreditsCommand(this));

        Bukkit.getPluginManager().registerEvents(new ConnectionListener(this), this);
        new TallemexPlaceholder(this).register();
        // Runs the task off the main thread with no first delay and then every 1200 ticks, which
        // is one minute at the usual 20 ticks per second.
        new UpdateTask(this).runTaskTimerAsynchronously(this, 0L, 1200L);
    }

    public Config getPluginConfig() {
        return this.pluginConfig;
    }

    public SettingsManager getSettingsManager() {
        return this.settingsManager;
    }

    public ServerManager getServerManager() {
        return this.serverManager;
    }

    public CategoryManager getCategoryManager() {
        return this.categoryManager;
    }

    public ProductManager getProductManager() {
        return this.productManager;
    }

    public DonateManager getDonateManager() {
        return this.donateManager;
    }

    public PlayerManager getPlayerManager() {
        return this.playerManager;
    }

    public Database getDatabase() {
        return this.database;
    }

    public ServerSelectionGui getServerSelectionGui() {
        return this.serverSelectionGui;
    }

    /**
     * Returns the live map, so a change made by any caller is seen by all other callers.
     */
    public Map<Server, CategorySelectionGui> getCategoryMap() {
        return this.categoryMap;
    }

    public int getDefaultServerId() {
        return this.pluginConfig.getSettings().getServerId();
    }
}
