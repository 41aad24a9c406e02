package org.bukkit.event.block;

/** Stand-in for the Bukkit server API: how a player clicks. */
public enum Action {
  /**
   * No AIR or PHYSICAL actions here.
   */
  LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
