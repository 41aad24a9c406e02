package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit server API: a server with one world named "world". */
public class Server {
  public final Map<String, Command> commands = new HashMap<>();
  private final World world = new World("world");
  private final PluginManager pluginManager = new PluginManager();
  private final CommandSender console = message -> System.out.println("[console] " + message);

  public World getWorld(String name) {
    return world.getName().equals(name) ? world : null;
  }

  public CommandSender getConsoleSender() {
    return console;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }
}
