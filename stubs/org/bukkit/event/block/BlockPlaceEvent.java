package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit server API: a player has placed a block. */
public class BlockPlaceEvent extends Event {
  private final Block block;

  public BlockPlaceEvent(Block block, Player player) {
    super(player);
    this.block = block;
  }

  public Block getBlockPlaced() {
    return block;
  }
}
