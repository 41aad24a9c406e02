/*
 * Handles the player command. Senders that are not players, a disabled command, or a player
 * without permission are turned away first; then the first argument picks one action. The actions
 * show an about/help panel, mark the player for block info, delete every recorded block placed by
 * a named player, give a named paper wand, or toggle console debug output. All state lives outside
 * this class: the plugin config and the isBlockInfo collection on Core.instance, the blocks
 * config, and the static debug flag on LogBlockAPI.
 */
package mc.doryan.fr.commands;

import mc.doryan.fr.Core;
import mc.doryan.fr.LogBlockAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor
{
	// The wand's display name, by which the block listener knows it
	public static final String WAND_NAME = "§6BlockInfo §7(§fright-click §7or §fleft-click§7)";
	
	
	@Override
	public boolean onCommand(final CommandSender sender,final Command cmd,final String lbl,final String[] args) 
	{
		// Returning true here ignores console and other non-player senders without a message, and
		// Bukkit does not print the usage text.
		if (!(sender instanceof Player)) {
			return true;
		}
		// A false return makes Bukkit show the command's usage, so a disabled command looks like a
		// bad one.
		if (Core.instance.getConfig().getBoolean("disable-command")) {
			return false;
		}
		final Player player = (Player)sender;
		if (!player.hasPermission("logblock.commands")) {
			player.sendMessage(LogBlockAPI.getPrefix() + Core.instance.getConfig().getString("you-dont-have-permission"));
			return false;
		}
		if (args.length == 0) {
			player.sendMessage("§7§m--------------------§7[ §cLogBlock §7]§7§m--------------------");
			player.sendMessage("");
			player.sendMessage("§cAuthor: §fPluginDev");
			player.sendMessage("§cVersion: §f" + Core.instance.getDescription().getVersion());
			// When no updater object exists, the panel still reports that an update is available.
			if (Core.instance.getSpigotUpdater() == null) {			
				player.sendMessage("§cUpdate: §athis plugin has update !");
			}
			else {
				player.sendMessage("§cUpdate: " + ((!Core.instance.getSpigotUpdater().isUpToDate()) ? "§athis plugin has update !" : "§cthis plugin does not have update !"));
			}
			player.sendMessage("§cDescription: §aAllows to have information on a block");
			player.sendMessage("");
			player.sendMessage("      §a§opropose your suggestions for the plugin in the");
			player.sendMessage("          §a§ocomment space of the plugin finally");
			player.sendMessage("               §a§oto add new functionality");
			player.sendMessage("");
			player.sendMessage("§7List all commands:");
			player.sendMessage("§6- §e/logblock");
			player.sendMessage("§6- §e/logblock info");
			player.sendMessage("§6- §e/logblock wand");
			player.sendMessage("§6- §e/logblock debug");
			player.sendMessage("§6- §e/logblock detroyblocks <player name>");
			player.sendMessage("  §7for break all blocks placed by target player");
			player.sendMessage("");
			player.sendMessage("§7§m----------------------------------------------------");
			return true;
		}
		if (args[0].equalsIgnoreCase("info")) {
			// This only adds the player to the shared collection on Core; the message tells them
			// to break a block, and the lookup happens when that block event is handled.
			Core.instance.isBlockInfo.add(player);
			player.sendMessage(LogBlockAPI.getPrefix() + Core.instance.getConfig().getString("broken-a-block-for-block-info"));
			return true;
		}
		if (args[0].equalsIgnoreCase("detroyblocks")) {
			if (args.length == 2) {
				final String playerNameTarget = args[1];
				// The loop reads only the direct children of "blocks" and rebuilds each full path,
				// for example "blocks.block3".
				for (String path : Core.getBlocksConfig().getConfigurationSection("blocks").getKeys(false)) {
					path = "blocks." + path;
					final String author = Core.getBlocksConfig().getString(path + ".author");
					// The author is matched case-insensitively, so an argument of "steve" also
					// matches "Steve".
					if (author.equalsIgnoreCase(playerNameTarget)) {
						final String worldName = Core.getBlocksConfig().getString(path + ".location.world");
						final String locationX = Core.getBlocksConfig().getString(path + ".location.x");
						final String locationY = Core.getBlocksConfig().getString(path + ".location.y");
						final String locationZ = Core.getBlocksConfig().getString(path + ".location.z");
						// Coordinates are stored as text and parsed here. Each matching record
						// must hold numeric x, y and z values, or parsing throws.
						final double x = Double.valueOf(locationX);
						final double y = Double.valueOf(locationY);
						final double z = Double.valueOf(locationZ);
						final Block block = new Location(Bukkit.getWorld(worldName), x, y, z).getBlock();
						// The block is set to air in the world first, and then its record is
						// removed so it is not found again.
						block.setType(Material.AIR);
						LogBlockAPI.removeBlockInfo(block);
						player.sendMessage(LogBlockAPI.getPrefix() + "§cblock destroyed : §7x: §f" + x + "§8, §7y: §f" + y + "§8, §7z: §f" + z + "§8.");
					}
				}
				return true;
			}
			else {
				// With the wrong argument count, only this message is sent, and the method goes on
				// to the later checks, which end in a false return.
				player.sendMessage(LogBlockAPI.getPrefix() + Core.instance.getConfig().getString("invalid-command"));
			}
		}
		if (args[0].equalsIgnoreCase("wand")) {
			// A wand is plain paper whose only mark is WAND_NAME, so any paper renamed to exactly
			// that text acts the same.
			final ItemStack wandStack = new ItemStack(Material.PAPER);
			final ItemMeta wandMeta = wandStack.getItemMeta();
			wandMeta.setDisplayName(WAND_NAME);
			wandStack.setItemMeta(wandMeta);
			player.getInventory().addItem(wandStack);
			player.sendMessage(LogBlockAPI.getPrefix() + Core.instance.getConfig().getString("wand-given-message"));
			return true;
		}
		if (args[0].equalsIgnoreCase("debug")) {
			// The flag is static, so toggling it switches debug output for the whole server, not
			// just for this player.
			LogBlockAPI.CONSOLE_DEBUG = !LogBlockAPI.CONSOLE_DEBUG;
			// The "%reponse%" placeholder in the configured message is replaced with Yes or No,
			// matching the new flag value.
			player.sendMessage(LogBlockAPI.getPrefix() + Core.instance.getConfig().getString("messages.console-set-debug").replace("%reponse%", LogBlockAPI.CONSOLE_DEBUG ? "§aYes" : "§CNo"));
			return true;
		}
		return false;
	}
}
