/*
 * Holds one recorded block, loaded from the blocks config at construction using a path such as
 * "blocks.block12". Its setters change only this object; nothing is written back to the config.
 */
package mc.doryan.fr.objet;

import mc.doryan.fr.Core;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class BlockInfo
{

	
	 private String author, date, gameMode, block;
     private int blockTypeID, id;
     private Location location;
	
	 /**
	  * The path must end in "block" followed by a number. The id comes from removing
	  * "blocks.block", so "blocks.block12" gives 12; any other form makes Integer.valueOf throw.
	  */
	 public BlockInfo(final String blockPath) {
         this.author = Core.getBlocksConfig().getString(blockPath + ".author");
         this.date = Core.getBlocksConfig().getString(blockPath + ".date");
         this.block = Core.getBlocksConfig().getString(blockPath + ".block");
         this.blockTypeID = Core.getBlocksConfig().getInt(blockPath + ".blockTypeId");
         this.gameMode = Core.getBlocksConfig().getString(blockPath + ".gameMode");
         this.id = Integer.valueOf(blockPath.replace("blocks.block", ""));
         // These log lines print the config and the raw location values read below, before the
         // Location is built.
         Core.log("BlockConfig=" + Core.getBlocksConfig() + " / BlockPath=" + blockPath);
         Core.log(Core.getBlocksConfig().getString(blockPath + ".location.world"));
         Core.log("" + Core.getBlocksConfig().getInt(blockPath + ".location.x"));
         Core.log("" + Core.getBlocksConfig().getInt(blockPath + ".location.y"));
         Core.log("" + Core.getBlocksConfig().getInt(blockPath + ".location.z"));
         // Coordinates are read as ints here, whereas the destroy command parses them as decimals.
         // Bukkit.getWorld returns null if the named world is not loaded, which leaves the
         // Location without a world.
         this.location = new Location(Bukkit.getWorld(Core.getBlocksConfig().getString(blockPath + ".location.world")), Core.getBlocksConfig().getInt(blockPath + ".location.x"), Core.getBlocksConfig().getInt(blockPath + ".location.y"), Core.getBlocksConfig().getInt(blockPath + ".location.z"));
	 }
     
     public String getAuthor() {
             return this.author;
     }
     
     public void setAuthor(final String author) {
             this.author = author;
     }
     
     public String getDate() {
             return this.date;
     }
     
     public int getID() {
    	 return this.id;
     }
     
     public void setDate(final String date) {
             this.date = date;
     }
     
     public String getGameMode() {
             return this.gameMode;
     }
     
     public void setGameMode(final String gameMode) {
             this.gameMode = gameMode;
     }
     
     public String getBlock() {
             return this.block;
     }
     
     public void setBlock(final String block) {
             this.block = block;
     }
     
     public Location getLocation() {
             return this.location;
     }
     
     public void setLocation(final Location location) {
             this.location = location;
     }
     
     public int getBlockTypeID() {
             return this.blockTypeID;
     }
     
     public void setBlockTypeID(final int blockTypeID) {
             this.blockTypeID = blockTypeID;
     }
}
