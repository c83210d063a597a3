/*
 * Enables the plug-in the way a server does and checks the result: config.yml in the data folder,
 * the values read from it, and the SEVERE error that stops enabling. DatabaseTest also calls
 * enable, to get a loaded config. Each call builds a new Server and hands it to Bukkit.setServer,
 * so later calls through Bukkit reach that server.
 */
package net.tallemex.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.settings.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TalleMexPluginTest {

    /** Enables the plug-in as the server does and returns what the server logged at SEVERE. */
    public static List<LogRecord> enable(TalleMexPlugin plugin, Path dataFolder) {
        Server server = new Server();
        Bukkit.setServer(server);
        // A thread-safe list, so records published from any thread that logs can be added while
        // the caller reads it.
        List<LogRecord> severe = new CopyOnWriteArrayList<>();
        // The handler goes on before enabling so that errors raised inside enablePlugin are
        // captured. Only SEVERE records are kept and other levels are dropped.
        server.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.SEVERE) {
                    severe.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // init runs before enablePlugin so the plug-in has its name and data folder first; the
        // first test shows config.yml being written into this folder.
        plugin.init("TalleMex", dataFolder.toFile());
        server.getPluginManager().enablePlugin(plugin);
        // Returns the live list, so SEVERE records logged after enabling still land in it.
        return severe;
    }

    @Test
    void enablingLoadsTheDefaultConfigThenStopsAtTheFirstObfuscatedClass(@TempDir Path dataFolder) {
        TalleMexPlugin plugin = new TalleMexPlugin();
        List<LogRecord> severe = enable(plugin, dataFolder);

        // The temp folder starts empty, so enabling writes the default config, and the asserts
        // below read those defaults back.
        assertTrue(Files.exists(dataFolder.resolve("config.yml")));
        Config config = plugin.getPluginConfig();
        assertEquals("127.0.0.1", config.getDatabase().getHost());
        assertEquals(3306, config.getDatabase().getPort());
        assertEquals(1, config.getSettings().getServerId());
        assertEquals("CHEST", config.getMenu().getServersMenu().getItemMaterial());
        assertEquals("BOOK", config.getMenu().getCategoriesMenu().getItemMaterial());
        assertEquals("PAPER", config.getMenu().getProductsMenu().getDefaultMaterial());

        // SettingsManager reads its encrypted strings from its source-file name, which has none
        // here: its initialiser fails (ExceptionInInitializerError, or NoClassDefFoundError once
        // it has failed before in this JVM).
        assertFalse(plugin.isEnabled());
        // Exactly one SEVERE record, so enabling logged nothing else at that level besides the
        // failure.
        assertEquals(1, severe.size());
        // Both ExceptionInInitializerError and NoClassDefFoundError extend LinkageError, so this
        // check passes whichever one this JVM gives.
        LinkageError error = assertInstanceOf(LinkageError.class, severe.get(0).getThrown());
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        // The whole printed trace is searched, message and causes included. NoClassDefFoundError
        // names the class in its message, while the first failure shows it in a stack frame.
        assertTrue(trace.toString().contains(SettingsManager.class.getName()));
    }

    @Test
    void theServersOwnConfigIsReadAndKept(@TempDir Path dataFolder) throws IOException {
        // A complete config is written before enabling, so the plug-in must read this file rather
        // than replace it with its defaults.
        Files.writeString(dataFolder.resolve("config.yml"), String.join("\n",
                "database:",
                "  host: localhost",
                "  port: 3307",
                "  name: store",
                "  username: shop",
                "  password: secret",
                "settings:",
                "  serverId: 4",
                "menu:",
                "  serversMenu:",
                "    itemMaterial: EMERALD",
                "  categoriesMenu:",
                "    itemMaterial: CHEST",
                "  productsMenu:",
                "    defaultMaterial: DIAMOND",
                ""));
        TalleMexPlugin plugin = new TalleMexPlugin();
        // The returned errors are ignored here, because the config is read before enabling stops.
        enable(plugin, dataFolder);

        Config config = plugin.getPluginConfig();
        assertEquals("localhost", config.getDatabase().getHost());
        assertEquals(3307, config.getDatabase().getPort());
        assertEquals("store", config.getDatabase().getName());
        assertEquals("shop", config.getDatabase().getUsername());
        assertEquals("secret", config.getDatabase().getPassword());
        assertEquals(4, config.getSettings().getServerId());
        assertEquals("EMERALD", config.getMenu().getServersMenu().getItemMaterial());
        assertEquals("DIAMOND", config.getMenu().getProductsMenu().getDefaultMaterial());
        // The file on disk still holds the server's value, which shows enabling did not overwrite
        // it.
        assertTrue(Files.readString(dataFolder.resolve("config.yml")).contains("serverId: 4"));
    }
}
