package mc.doryan.fr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.ExampleHost;
import mc.doryan.fr.objet.BlockInfo;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the example host: the plugin as a server starts it, and what it prints. */
class LogBlockTest {
  @TempDir
  File folder;
  ExampleHost host;

  /** Starts the host when there is none, plays the lines, and returns what was printed. */
  String run(String... lines) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, "UTF-8"));
    try {
      if (host == null)
        host = new ExampleHost(folder);
      for (String line : lines)
        host.run(line.split(" "));
    } finally {
      System.setOut(out);
    }
    return buffer.toString("UTF-8");
  }

  String blocks() throws Exception {
    return new String(Files.readAllBytes(Core.getBlockFile().toPath()), StandardCharsets.UTF_8);
  }

  Block block(int x) {
    return host.server.getWorld("world").getBlockAt(x, 64, 1);
  }

  @Test
  void startWritesFilesAndAnswers() throws Exception {
    assertTrue(run("join bob op", "cmd bob logblock").contains("[bob] §cVersion: §f1.0"));
    assertTrue(new File(folder, "plugins/LogBlock/config.yml").exists());
    assertTrue(blocks().contains("blocks: {}"));
  }

  @Test
  void guardsKeepTheCommandBack() throws Exception {
    run();
    assertEquals("", run("cmd console logblock"));
    assertTrue(run("join eve", "cmd eve logblock").startsWith("[eve] §7[§cLogBlock§7] §cYou don't have permission."));
    Core.instance.getConfig().set("disable-command", true);
    assertEquals("[bob] /logblock [info|wand|debug|detroyblocks <player name>]" + System.lineSeparator(), run("join bob op", "cmd bob logblock"));
  }

  String screenWithUpdateUrl(String url) throws Exception {
    Files.write(new File(folder, "plugins/LogBlock/config.yml").toPath(), ("update-url: '" + url + "'").getBytes(StandardCharsets.UTF_8));
    host = null;
    return run("join bob op", "cmd bob logblock");
  }

  @Test
  void screenShowsTheUpdateStatus() throws Exception {
    run();
    File latest = new File(folder, "latest.txt");
    Files.write(latest.toPath(), "1.0\n".getBytes(StandardCharsets.UTF_8));
    assertTrue(screenWithUpdateUrl(latest.toURI().toString()).contains("[bob] §cUpdate: §cthis plugin does not have update !"));
    Files.write(latest.toPath(), "1.1\n".getBytes(StandardCharsets.UTF_8));
    assertTrue(screenWithUpdateUrl(latest.toURI().toString()).contains("[bob] §cUpdate: §athis plugin has update !"));
    String unread = screenWithUpdateUrl(new File(folder, "missing.txt").toURI().toString());
    assertTrue(unread.contains("[console] §7[§cLogBlock§7] §cNo update status, update-url can't be read"));
    assertTrue(unread.contains("[bob] §cUpdate: §athis plugin has update !"));
  }

  @Test
  void apiAddsFindsAndRemovesRecords() throws Exception {
    run();
    block(4).setType(Material.GLASS);
    assertTrue(LogBlockAPI.addBlockInfo(block(4), "alex", GameMode.CREATIVE));
    BlockInfo info = LogBlockAPI.getBlockinfo(block(4));
    assertEquals("alex GLASS CREATIVE 4", info.getAuthor() + " " + info.getBlock() + " " + info.getGameMode() + " " + info.getLocation().getBlockX());
    assertTrue(LogBlockAPI.removeBlockInfo(block(4)));
    assertNull(LogBlockAPI.getBlockinfo(block(4)));
    assertFalse(LogBlockAPI.removeBlockInfo(block(4)));
    assertEquals(new File("target").getAbsoluteFile(), new File(LogBlockAPI.getMainSpigot()));
  }

}
