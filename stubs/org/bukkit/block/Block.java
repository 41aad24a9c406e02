package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for the Bukkit server API: one block of a world, its type and data byte. */
public class Block {
  private final Location location;
  private Material type = Material.AIR;
  private byte data;

  public Block(Location location) {
    this.location = location;
  }

  public World getWorld() {
    return location.getWorld();
  }

  public int getX() {
    return location.getBlockX();
  }

  public int getY() {
    return location.getBlockY();
  }

  public int getZ() {
    return location.getBlockZ();
  }

  public Location getLocation() {
    return location;
  }

  public Material getType() {
    return type;
  }

  /**
   * Only stores the type; Bukkit's setType also applies block physics by default.
   */
  public void setType(Material type) {
    this.type = type;
  }

  public byte getData() {
    return data;
  }

  public void setData(byte data) {
    this.data = data;
  }
}
