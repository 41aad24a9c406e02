package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Minecraft server: the example host. It loads the plugin that plugin.yml names, with
 * plugins/<name> under the given folder as its data folder, then plays one action a line.
 */
public class ExampleHost {
  public final Server server = new Server();
  public final Map<String, Player> players = new HashMap<>();

  public ExampleHost(File folder) throws ReflectiveOperationException {
    Bukkit.setServer(server);
    PluginDescriptionFile description = new PluginDescriptionFile(ExampleHost.class.getResourceAsStream("/plugin.yml"));
    description.getCommands().forEach((name, command) -> server.commands.put(name, new Command((String) command.get("usage"))));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(new File(folder, "plugins/" + description.getName()), description);
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    ExampleHost host = new ExampleHost(new File("."));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null;) {
      try {
        if (!line.trim().isEmpty())
          host.run(line.trim().split("\\s+"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * join NAME [op] | place NAME X Y Z MATERIAL [data] | break NAME X Y Z | left NAME X Y Z |
   * right NAME X Y Z | cmd NAME|console COMMAND [args...]
   */
  public void run(String... a) throws ReflectiveOperationException {
    Player player = players.get(a[1]);
    switch (a[0]) {
      case "join":
        players.put(a[1], new Player(a[1], a.length > 2 && a[2].equals("op")));
        break;
      case "place": {
        Block block = block(a);
        Material type = block.getType();
        byte data = block.getData();
        block.setType(Material.valueOf(a[5]));
        block.setData(a.length > 6 ? Byte.parseByte(a[6]) : 0);
        BlockPlaceEvent event = new BlockPlaceEvent(block, player);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
          block.setType(type);
          block.setData(data);
        }
        break;
      }
      case "break": {
        BlockBreakEvent event = new BlockBreakEvent(block(a), player);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled())
          event.getBlock().setType(Material.AIR);
        break;
      }
      case "left":
      case "right":
        // The held item is always inventory slot 0 here, whereas Bukkit uses the player's selected
        // hotbar slot.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player,
            a[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, player.getInventory().getItem(0), block(a)));
        break;
      case "cmd": {
        CommandSender sender = a[1].equals("console") ? server.getConsoleSender() : player;
        Command command = server.commands.get(a[2]);
        // Unlike Bukkit, no plugin.yml permission is tested before the executor runs, and a false
        // result sends the usage as written, without replacing <command> with the label.
        if (!command.getExecutor().onCommand(sender, command, a[2], Arrays.copyOfRange(a, 3, a.length)))
          sender.sendMessage(command.getUsage());
        break;
      }
      default:
        System.out.println("unknown action: " + a[0]);
    }
  }

  private Block block(String[] a) {
    return server.getWorld("world").getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
  }
}
