// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
