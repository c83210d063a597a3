// Stand-in for the Minecraft server API (Bukkit), which cannot be had here: only what this plug-in calls.
package org.bukkit;

public enum ChatColor {
    WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
