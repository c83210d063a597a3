// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
