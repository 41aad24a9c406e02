package org.bukkit.event;

/** Stand-in for the Bukkit server API: marks a class that holds @EventHandler methods. */
public interface Listener {
}
