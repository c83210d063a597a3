// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {
}
