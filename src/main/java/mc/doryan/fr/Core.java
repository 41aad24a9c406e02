/*
 * Plugin entry point: enabling it stores the instance in a static field, writes config.yml and
 * blocks.yml into the data folder when they are missing, and loads blocks.yml into a static
 * configuration that other classes reach through the getters. It then registers the logblock
 * executor and the block listener, and finally reads the update status.
 */
package mc.doryan.fr;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import mc.doryan.fr.commands.Commands;
import mc.doryan.fr.listeners.BlockListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
  public static Core instance;
  
  // Players whose next block break shows the block's info
  public final Set<Player> isBlockInfo = new HashSet<>();
  
  private static File blockFile;
  private static FileConfiguration blocksConfig;
  private SpigotUpdater spigotUpdater;
  
  @Override
  public void onEnable() {
    // BlockListener reads the info-mode set through this static field.
    instance = this;
    saveDefaultConfig();
    blockFile = new File(getDataFolder(), "blocks.yml");
    if (!blockFile.exists())
      saveResource("blocks.yml", false); 
    blocksConfig = YamlConfiguration.loadConfiguration(blockFile);
    getCommand("logblock").setExecutor(new Commands());
    Bukkit.getServer().getPluginManager().registerEvents(new BlockListener(), this);
    try {
      // If the URL can't be read, spigotUpdater stays null, so getSpigotUpdater can return null.
      spigotUpdater = new SpigotUpdater(getConfig().getString("update-url"), getDescription().getVersion());
    } catch (IOException e) {
      log("§cNo update status, update-url can't be read: " + e.getMessage());
    } 
  }
  
  public static void log(String message) {
    Bukkit.getServer().getConsoleSender().sendMessage(LogBlockAPI.getPrefix() + message);
  }
  
  public static FileConfiguration getBlocksConfig() {
    return blocksConfig;
  }
  
  public static File getBlockFile() {
    return blockFile;
  }
  
  public String formatDate(long time) {
    // Uses the JVM's default time zone; for example, time 0 in UTC gives 01/01/1970 00:00:00.
    return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(time));
  }
  
  public SpigotUpdater getSpigotUpdater() {
    return spigotUpdater;
  }
}
