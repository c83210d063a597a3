// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
// A plain host: its logger, plug-in manager, scheduler and command map.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandMap commandMap = new CommandMap();

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }
}
