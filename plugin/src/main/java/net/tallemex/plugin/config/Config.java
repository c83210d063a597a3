/*
 * Holds the settings read from one YAML file: database connection details, a server id, one
 * message text and the item materials for three menus. load builds the whole tree in one pass, and
 * after that the getters only hand back what was read. No method writes a field once loading is
 * done.
 */
package net.tallemex.plugin.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;

/**
 * The plug-in's config.yml, read key by key into these fields.
 */
public class Config {
    private Database database;
    private Settings settings;
    private Messages messages;
    private Menu menu;

    /**
     * Each YAML key is matched to the field of the same name, and nested mappings are built as the
     * nested classes through the declared field types. A key missing from the file leaves its
     * field at null or 0, so callers of the getters must expect those values.
     */
    public static Config load(Path file) throws IOException {
        Yaml yaml = new Yaml(new Constructor(Config.class, new LoaderOptions()));
        // FIELD access writes the private fields directly, which is why these classes need no
        // setters and no public fields.
        yaml.setBeanAccess(BeanAccess.FIELD);
        // The try block closes the stream whether load returns or throws, so a parse error does
        // not leave the file open.
        try (InputStream in = Files.newInputStream(file)) {
            return yaml.load(in);
        }
    }

    public Database getDatabase() {
        return this.database;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public Messages getMessages() {
        return this.messages;
    }

    public Menu getMenu() {
        return this.menu;
    }

    public static class Database {
        private String host;
        private int port;
        private String name;
        private String username;
        private String password;

        public String getHost() {
            return this.host;
        }

        public int getPort() {
            return this.port;
        }

        public String getName() {
            return this.name;
        }

        public String getUsername() {
            return this.username;
        }

        public String getPassword() {
            return this.password;
        }
    }

    public static class Settings {
        private int serverId;

        public int getServerId() {
            return this.serverId;
        }
    }

    public static class Messages {
        private String serverNotFound;

        public String getServerNotFound() {
            return this.serverNotFound;
        }
    }

    public static class Menu {
        private ServersMenu serversMenu;
        private CategoriesMenu categoriesMenu;
        private ProductsMenu productsMenu;

        public ServersMenu getServersMenu() {
            return this.serversMenu;
        }

        public CategoriesMenu getCategoriesMenu() {
            return this.categoriesMenu;
        }

        public ProductsMenu getProductsMenu() {
            return this.productsMenu;
        }

        public static class ServersMenu {
            private String itemMaterial;

            public String getItemMaterial() {
                return this.itemMaterial;
            }
        }

        public static class CategoriesMenu {
            private String itemMaterial;

            public String getItemMaterial() {
                return this.itemMaterial;
            }
        }

        public static class ProductsMenu {
            private String defaultMaterial;

            public String getDefaultMaterial() {
                return this.defaultMaterial;
            }
        }

        public static class StorageMenu {
        }
    }
}
