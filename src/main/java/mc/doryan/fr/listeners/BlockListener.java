/*
 * Keeps block records in step with the world: a placed block gets a record and a broken one loses
 * it. If the breaker is in Core's info set, the break is cancelled and the record is shown
 * instead. Clicking a block with the named paper wand also shows its record and cancels the click.
 */
package mc.doryan.fr.listeners;

import mc.doryan.fr.Core;
import mc.doryan.fr.LogBlockAPI;
import mc.doryan.fr.commands.Commands;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener
{
	@EventHandler
	public void onBlockPlace(final BlockPlaceEvent event) {
		LogBlockAPI.addBlockInfo(event.getBlockPlaced(), event.getPlayer());
	}
	
	@EventHandler
	public void onBlockBreak(final BlockBreakEvent event) {
		// A player in info mode sees the block's record and the block stays.
		if (Core.instance.isBlockInfo.contains(event.getPlayer())) {
			event.setCancelled(true);
			LogBlockAPI.sendMessageInfoBlock(event.getPlayer(), LogBlockAPI.getBlockinfo(event.getBlock()));
			// Returning here skips removeBlockInfo, so the inspected block keeps its record.
			return;
		}
		LogBlockAPI.removeBlockInfo(event.getBlock());
	}
	
	// The wand is the paper that "/logblock wand" gives.
	@EventHandler
	public void onInteract(final PlayerInteractEvent event) {
		final ItemStack item = event.getItem();
		// A null item is caught before getType is read.
		if ((event.getAction() != Action.LEFT_CLICK_BLOCK && event.getAction() != Action.RIGHT_CLICK_BLOCK) || item == null || item.getType() != Material.PAPER
				|| !Commands.WAND_NAME.equals(item.getItemMeta().getDisplayName())) {
			return;
		}
		event.setCancelled(true);
		LogBlockAPI.sendMessageInfoBlock(event.getPlayer(), LogBlockAPI.getBlockinfo(event.getClickedBlock()));
	}
}
