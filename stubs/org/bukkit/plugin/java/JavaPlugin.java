package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the Bukkit server API: a plugin's main class, its data folder, resources and config. */
public abstract class JavaPlugin {
  private File dataFolder;
  private PluginDescriptionFile description;
  private FileConfiguration config;

  /** Called by the host before onEnable. */
  public void init(File dataFolder, PluginDescriptionFile description) {
    this.dataFolder = dataFolder;
    this.description = description;
  }

  public void onEnable() {
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public Command getCommand(String name) {
    return Bukkit.getServer().commands.get(name);
  }

  /** The data folder's config.yml over the defaults of the jar's config.yml. */
  public FileConfiguration getConfig() {
    if (config == null) {
      config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
      config.setDefaults(YamlConfiguration.loadConfiguration(
          new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8)));
    }
    return config;
  }

  public void saveDefaultConfig() {
    saveResource("config.yml", false);
  }

  /** Copies a resource of the jar into the data folder, unless it is there and replace is false. */
  public void saveResource(String name, boolean replace) {
    File file = new File(dataFolder, name);
    // Returns silently; Bukkit logs a warning when the file already exists.
    if (file.exists() && !replace)
      return;
    try {
      file.getParentFile().mkdirs();
      Files.copy(getClass().getResourceAsStream("/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
