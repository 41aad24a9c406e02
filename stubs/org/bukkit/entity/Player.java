package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit server API: a player; an op holds every permission, as "default: op" gives. */
public class Player implements CommandSender {
  private final String name;
  private final boolean op;
  private final PlayerInventory inventory = new PlayerInventory();

  public Player(String name, boolean op) {
    this.name = name;
    this.op = op;
  }

  public String getName() {
    return name;
  }

  public GameMode getGameMode() {
    return GameMode.SURVIVAL;
  }

  /**
   * Any node answers op; Bukkit checks each node.
   */
  public boolean hasPermission(String permission) {
    return op;
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  @Override
  public void sendMessage(String message) {
    System.out.println("[" + name + "] " + message);
  }
}
