package org.bukkit;

/** Stand-in for the Bukkit server API: AIR, PAPER and a few placeable blocks. */
public enum Material {
  /**
   * Only these seven; valueOf of any other Bukkit material throws here.
   */
  AIR, PAPER, STONE, DIRT, COBBLESTONE, GLASS, WOOL
}
