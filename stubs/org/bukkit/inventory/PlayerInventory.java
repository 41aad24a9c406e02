package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Bukkit server API: a player's items; slot 0 is the one held in hand. */
public class PlayerInventory {
  private final List<ItemStack> items = new ArrayList<>();

  /**
   * Appends; Bukkit stacks into free slots.
   */
  public void addItem(ItemStack... stacks) {
    items.addAll(Arrays.asList(stacks));
  }

  public ItemStack getItem(int slot) {
    return slot < items.size() ? items.get(slot) : null;
  }
}
