// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
// Enables plug-ins as a server does, and hands events to the registered listeners' handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps listeners in a list and finds their handlers by reflection on each event, with no priority
 * ordering, unlike Bukkit.
 */
public class PluginManager {
    private final Server server;
    private final List<Listener> listeners = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void enablePlugin(Plugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable thrown) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), thrown);
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }

    /**
     * Unlike Bukkit, the plugin argument is ignored.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }
}
