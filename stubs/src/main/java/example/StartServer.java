// Example start in the stand-in host: does the server's part for this plug-in and no more. It reads
// plugin.yml, creates the main class, enables it as a server does, and the server log is printed.
package example;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StartServer {
    private StartServer() {
    }

    public static void main(String[] args) throws Exception {
        Map<String, Object> description;
        try (InputStream in = StartServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Server server = new Server();
        Bukkit.setServer(server);
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(args.length > 0 ? args[0] : "target/server/plugins", name));
        server.getPluginManager().enablePlugin(plugin);
        server.getLogger().info("[" + name + "] enabled: " + plugin.isEnabled());
    }
}
