package org.bukkit.event;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit server API: an event of a player; the three that the host fires can be cancelled, as in Bukkit. */
public abstract class Event {
  private final Player player;
  private boolean cancelled;

  protected Event(Player player) {
    this.player = player;
  }

  public Player getPlayer() {
    return player;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
