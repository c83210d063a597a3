// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
