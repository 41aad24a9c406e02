package org.bukkit;

/** Stand-in for the Bukkit server API. */
public enum GameMode {
  /**
   * Only two modes; Bukkit also has ADVENTURE and SPECTATOR.
   */
  SURVIVAL, CREATIVE
}
