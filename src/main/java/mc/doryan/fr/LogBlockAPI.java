/*
 * Records who placed blocks in a YAML block store kept by Core, looks those records up by
 * position, deletes them and shows them to players. Each record is written under two parallel
 * sections that share one index N. "locations.blockN" holds the world and integer coordinates, and
 * "blocks.blockN" holds the author, type, data value, date, game mode and coordinates. Adding and
 * removing change the in-memory configuration first and then save the whole file, so callers get
 * false when the disk write fails. Lookups scan the "blocks" entries one by one; removal and the
 * chat display both rely on the BlockInfo they return.
 */
package mc.doryan.fr;

import java.io.IOException;

import mc.doryan.fr.objet.BlockInfo;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class LogBlockAPI {
  /**
   * Global switch for log. While it is false, every debug line from this class is dropped,
   * including the per-entry coordinate dumps in getBlockinfo.
   */
  public static boolean CONSOLE_DEBUG = false;
  
  public static void log(String message) {
    if (!CONSOLE_DEBUG)
      return; 
    Bukkit.getServer().getConsoleSender().sendMessage(getPrefix() + message);
  }
  
  /**
   * Returns the first record whose world name and integer block coordinates equal the given
   * block's, or null when none match. Each stored entry is rebuilt as a BlockInfo before
   * comparing, so cost grows with the number of records.
   */
  public static BlockInfo getBlockinfo(Block block) {
    // getKeys(false) yields only the direct children, such as "block0" or "block7", and not their
    // fields.
    for (String path : Core.getBlocksConfig().getConfigurationSection("blocks").getKeys(false)) {
      // Keys come back relative to the section, so the prefix is restored to give the full path
      // passed to BlockInfo; "block7" becomes "blocks.block7".
      path = "blocks." + path;
      if (path.contains("blocks.block")) {
        BlockInfo blockInfo = new BlockInfo(path);
        log("§6blockX: §e" + block.getX() + "§7 / §6logBlockX: §e" + blockInfo
            .getLocation().getBlockX());
        log("§6blockY: §e" + block.getY() + "§7 / §6logBlockY: §e" + blockInfo
            .getLocation().getBlockY());
        log("§6blockZ: §e" + block.getZ() + "§7 / §6logBlockZ: §e" + blockInfo
            .getLocation().getBlockZ());
        // Matching uses the world name plus getBlockX/Y/Z, so a stored location of 10.0, 64.0,
        // -3.0 matches the block at 10, 64, -3.
        if (block.getLocation().getWorld().getName().equals(blockInfo.getLocation().getWorld().getName()) && block
          .getX() == blockInfo.getLocation().getBlockX() && block
          .getY() == blockInfo.getLocation().getBlockY() && block
          .getZ() == blockInfo.getLocation().getBlockZ())
          return blockInfo; 
      } 
    } 
    return null;
  }
  
  public static String getPrefix() {
    return "§7[§cLogBlock§7] ";
  }
  
  /**
   * Does nothing without a player. With a null record it sends the configured
   * "messages.block-not-found" text instead of the info panel.
   */
  public static void sendMessageInfoBlock(Player p, BlockInfo blockInfo) {
    if (p == null)
      return; 
    if (blockInfo == null) {
      p.sendMessage(getPrefix() + Core.instance.getConfig().getString("messages.block-not-found"));
      return;
    } 
    p.sendMessage("§7§m--------------------§7[ §cLogBlock §7]§7§m--------------------");
    p.sendMessage("");
    // Underscores in the type name become spaces, so a type like STONE_BRICKS is shown as "STONE
    // BRICKS".
    p.sendMessage("§7Block Type: §f" + blockInfo.getBlock().toString().replace("_", " "));
    p.sendMessage("§7Block Data ID: §f" + blockInfo.getBlockTypeID());
    p.sendMessage("§7Author: §f" + blockInfo.getAuthor());
    p.sendMessage("§7Date: §f" + blockInfo.getDate());
    p.sendMessage("§7GameMode: §f" + blockInfo.getGameMode().toString());
    p.sendMessage("§7Location: §e" + blockInfo.getLocation().getWorld().getName() + "§f, §e" + 
        
        blockInfo.getLocation().getX() + "§f, §e" + 
        blockInfo.getLocation().getY() + "§f, §e" + 
        blockInfo.getLocation().getZ());
    p.sendMessage("");
    p.sendMessage("§7§m----------------------------------------------------");
    // Only a full display clears the player's entry in Core's isBlockInfo collection; the
    // not-found branch returns earlier and leaves it in place.
    Core.instance.isBlockInfo.remove(p);
  }
  
  /**
   * Returns false when no record matches the block or when saving fails. In the second case the
   * keys have already been cleared in memory.
   */
  public static boolean removeBlockInfo(Block block) {
    BlockInfo blockInfo = getBlockinfo(block);
    if (blockInfo == null)
      return false; 
    // Field keys are nulled before their parent sections, so both "blocks.blockN" and
    // "locations.blockN" disappear from the saved file.
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".world", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".x", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".y", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".z", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".author", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".block", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".blockTypeId", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".date", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".gameMode", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".location.world", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".location.x", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".location.y", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID() + ".location.z", null);
    Core.getBlocksConfig().set("blocks.block" + blockInfo.getID(), null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".world", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".x", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".y", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID() + ".z", null);
    Core.getBlocksConfig().set("locations.block" + blockInfo.getID(), null);
    // Writes the whole configuration to Core's block file; the record is only gone from disk once
    // this succeeds.
    try {
      Core.getBlocksConfig().save(Core.getBlockFile());
      Core.log("§aFichier de bloc est sauvegardé !");
      Core.log("§aRemoved Block !");
    } catch (IOException e1) {
      Core.log("§cFichier de bloc n'a pas pu être sauvegardé !");
      e1.printStackTrace();
      return false;
    } 
    return true;
  }
  
  /**
   * Variant for callers that supply the author name and game mode directly instead of a Player.
   * The stored layout is identical to the Player overload.
   */
  public static boolean addBlockInfo(Block block, String author, GameMode gameMode) {
    // Next index = one past the highest N of the "locations.blockN" section keys
    int i = 0;
    for (String path : Core.getBlocksConfig().getKeys(true)) {
      // Child keys like "locations.block4.world" or "locations.block4.x" contain a field name and
      // are excluded. That leaves section keys such as "locations.block4", whose suffix parses to
      // 4 and raises i to 5. With no records, i stays 0. Gaps left by removals are not reused,
      // because only the maximum counts.
      if (path.contains("locations.block") && 
        !path.contains("world") && 
        !path.contains("x") && 
        !path.contains("y") && 
        !path.contains("z"))
        i = Math.max(i, Integer.valueOf(path.replace("locations.block", "")) + 1); 
    } 
    // Both sections are written with the same index, so removeBlockInfo can delete them together
    // using the record's ID.
    Core.getBlocksConfig().set("locations.block" + i + ".world", block.getWorld().getName());
    Core.getBlocksConfig().set("locations.block" + i + ".x", block.getX());
    Core.getBlocksConfig().set("locations.block" + i + ".y", block.getY());
    Core.getBlocksConfig().set("locations.block" + i + ".z", block.getZ());
    Core.getBlocksConfig().set("blocks.block" + i + ".author", author);
    Core.getBlocksConfig().set("blocks.block" + i + ".block", block.getType() + "");
    // getData gives the block's data byte, which is stored under the "blockTypeId" key.
    Core.getBlocksConfig().set("blocks.block" + i + ".blockTypeId", block.getData());
    // The date text comes from Core's formatDate applied to the current time in milliseconds.
    Core.getBlocksConfig().set("blocks.block" + i + ".date", Core.instance
        .formatDate(System.currentTimeMillis()));
    Core.getBlocksConfig().set("blocks.block" + i + ".gameMode", gameMode.toString());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.world", block.getLocation().getWorld().getName());
    // These coordinates come from the Location, so they are stored as doubles such as 10.0,
    // whereas the "locations" section keeps integers.
    Core.getBlocksConfig().set("blocks.block" + i + ".location.x", block.getLocation().getX());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.y", block.getLocation().getY());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.z", block.getLocation().getZ());
    try {
      Core.getBlocksConfig().save(Core.getBlockFile());
      Core.log("§aFichier de bloc est sauvegardé !");
      Core.log("§aAdded Block !");
    } catch (IOException e1) {
      Core.log("§cFichier de bloc n'a pas pu être sauvegardé !");
      e1.printStackTrace();
      return false;
    } 
    return true;
  }
  
  /**
   * Same as the other overload, but the author and game mode are read from the player at the time
   * of the call.
   */
  public static boolean addBlockInfo(Block block, Player p) {
    // Next index = one past the highest N of the "locations.blockN" section keys
    int i = 0;
    for (String path : Core.getBlocksConfig().getKeys(true)) {
      if (path.contains("locations.block") && 
        !path.contains("world") && 
        !path.contains("x") && 
        !path.contains("y") && 
        !path.contains("z"))
        i = Math.max(i, Integer.valueOf(path.replace("locations.block", "")) + 1); 
    } 
    Core.getBlocksConfig().set("locations.block" + i + ".world", block.getWorld().getName());
    Core.getBlocksConfig().set("locations.block" + i + ".x", block.getX());
    Core.getBlocksConfig().set("locations.block" + i + ".y", block.getY());
    Core.getBlocksConfig().set("locations.block" + i + ".z", block.getZ());
    Core.getBlocksConfig().set("blocks.block" + i + ".author", p.getName());
    Core.getBlocksConfig().set("blocks.block" + i + ".block", block.getType() + "");
    Core.getBlocksConfig().set("blocks.block" + i + ".blockTypeId", block.getData());
    Core.getBlocksConfig().set("blocks.block" + i + ".date", Core.instance
        .formatDate(System.currentTimeMillis()));
    Core.getBlocksConfig().set("blocks.block" + i + ".gameMode", p.getGameMode().toString());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.world", block.getLocation().getWorld().getName());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.x", block.getLocation().getX());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.y", block.getLocation().getY());
    Core.getBlocksConfig().set("blocks.block" + i + ".location.z", block.getLocation().getZ());
    try {
      Core.getBlocksConfig().save(Core.getBlockFile());
      Core.log("§aFichier de bloc est sauvegardé !");
      Core.log("§aAdded Block !");
    } catch (IOException e1) {
      Core.log("§cFichier de bloc n'a pas pu être sauvegardé !");
      e1.printStackTrace();
      return false;
    } 
    return true;
  }
  
  // Server root directory, derived from the plugin jar's path
  public static String getMainSpigot() {
    String name = LogBlockAPI.class.getProtectionDomain().getCodeSource().getLocation().getFile();
    // Cuts off the last path segment, the jar name. For example, "/srv/mc/plugins/LogBlock.jar"
    // becomes "/srv/mc/plugins/", and the next line turns that into "/srv/mc/".
    name = name.replace(name.split("/")[name.split("/").length - 1], "");
    name = name.replace("plugins/", "").replace("plugins", "");
    return name;
  }
}
