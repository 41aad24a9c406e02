/*
 * Tests the plugin end to end: each test starts an ExampleHost in a JUnit temporary folder, plays
 * text actions and checks the captured standard output, the saved blocks.yml and block types. run
 * starts the host on its first call and reuses it, so later calls in one test share the world,
 * players and records. screenWithUpdateUrl drops the host to force a fresh start that rereads
 * config.yml. Messages are matched with their § color codes, because the senders print them
 * unchanged.
 */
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
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin through the example host, as a server starts it, and reads what it prints. */
class LogBlockTest {
  /**
   * JUnit gives each test a new empty folder, so every test starts without config.yml or
   * blocks.yml.
   */
  @TempDir
  File folder;
  ExampleHost host;

  /** Starts the host when there is none, plays the lines, and returns what was printed. */
  String run(String... lines) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Output is read back as UTF-8 so the § codes survive, and finally restores System.out even
    // when an action throws.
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
    // Every test block sits at y 64, z 1, the coordinates that the place lines use.
    return host.server.getWorld("world").getBlockAt(x, 64, 1);
  }

  @Test
  void startWritesFilesAndAnswers() throws Exception {
    assertTrue(run("join bob op", "cmd bob logblock").contains("[bob] §cVersion: §f1.0"));
    assertTrue(new File(folder, "plugins/LogBlock/config.yml").exists());
    assertTrue(blocks().contains("blocks: {}"));
  }

  @Test
  void placeLogsTheBlock() throws Exception {
    // The trailing 3 is the block's data byte, which the record must show as blockTypeId: 3.
    run("join bob op", "place bob 1 64 1 STONE 3");
    for (String field : new String[] {"author: bob", "block: STONE", "blockTypeId: 3", "date: ", "gameMode: SURVIVAL", "world: world", "x: 1.0"})
      assertTrue(blocks().contains(field), field);
  }

  @Test
  void breakForgetsTheBlock() throws Exception {
    run("join bob op", "place bob 1 64 1 STONE", "break bob 1 64 1");
    assertEquals("blocks: {}\nlocations: {}\n", blocks());
  }

  @Test
  void infoShowsTheRecordAndKeepsTheBlock() throws Exception {
    String out = run("join bob op", "place bob 1 64 1 STONE", "cmd bob logblock info", "break bob 1 64 1");
    assertTrue(out.contains("[bob] §7Author: §fbob"));
    assertTrue(out.contains("[bob] §7Location: §eworld§f, §e1.0§f, §e64.0§f, §e1.0"));
    assertEquals(Material.STONE, block(1).getType());
    // After a second info command, breaking x 9, which has no record, gives the no-record message.
    assertTrue(run("cmd bob logblock info", "break bob 9 64 1").contains("[bob] §7[§cLogBlock§7] §cNo record for this block."));
  }

  @Test
  void wandClickShowsTheRecord() throws Exception {
    run("join bob op", "place bob 1 64 1 STONE", "cmd bob logblock wand");
    // The wand lands in slot 0, which the host passes as the held item, so bob's clicks use it.
    assertEquals(Material.PAPER, host.players.get("bob").getInventory().getItem(0).getType());
    assertTrue(run("left bob 1 64 1").contains("[bob] §7Author: §fbob"));
    assertTrue(run("right bob 1 64 1").contains("[bob] §7Author: §fbob"));
    run("join eve op");
    host.players.get("eve").getInventory().addItem(new ItemStack(Material.PAPER));
    assertEquals("", run("right eve 1 64 1"));
  }

  @Test
  void debugTogglesConsoleLines() throws Exception {
    String on = run("join bob op", "place bob 1 64 1 STONE", "cmd bob logblock debug", "break bob 1 64 1");
    assertTrue(on.contains("[bob] §7[§cLogBlock§7] §7Console debug: §aYes"));
    assertTrue(on.contains("[console] §7[§cLogBlock§7] §6blockX: §e1"));
    String off = run("place bob 1 64 1 STONE", "cmd bob logblock debug", "break bob 1 64 1");
    assertTrue(off.contains("Console debug: §CNo"));
    assertFalse(off.contains("§6blockX"));
  }

  @Test
  void detroyblocksClearsOnlyThatPlayersBlocks() throws Exception {
    run("join bob op", "join eve", "place eve 1 64 1 STONE", "place bob 2 64 1 DIRT", "place eve 3 64 1 GLASS");
    // Only eve's blocks, at x 1 and x 3, turn to AIR and leave the file; bob's DIRT and its record
    // stay.
    run("cmd bob logblock detroyblocks eve");
    assertEquals(Material.AIR, block(1).getType());
    assertEquals(Material.DIRT, block(2).getType());
    assertEquals(Material.AIR, block(3).getType());
    assertFalse(blocks().contains("eve"));
    assertTrue(blocks().contains("author: bob"));
    assertTrue(run("cmd bob logblock detroyblocks").contains("[bob] §7[§cLogBlock§7] §cUsage: /logblock detroyblocks <player name>"));
  }

  @Test
  void guardsKeepTheCommandBack() throws Exception {
    // An empty run starts the host and swallows its startup output, so the next assertions see
    // only their own lines.
    run();
    assertEquals("", run("cmd console logblock"));
    assertTrue(run("join eve", "cmd eve logblock").startsWith("[eve] §7[§cLogBlock§7] §cYou don't have permission."));
    Core.instance.getConfig().set("disable-command", true);
    // With disable-command true, the executor prints nothing and returns false, so the host sends
    // only the usage line from plugin.yml.
    assertEquals("[bob] /logblock [info|wand|debug|detroyblocks <player name>]" + System.lineSeparator(), run("join bob op", "cmd bob logblock"));
  }

  String screenWithUpdateUrl(String url) throws Exception {
    // config.yml then holds only update-url; the other keys fall back to the jar's defaults.
    Files.write(new File(folder, "plugins/LogBlock/config.yml").toPath(), ("update-url: '" + url + "'").getBytes(StandardCharsets.UTF_8));
    host = null;
    return run("join bob op", "cmd bob logblock");
  }

  @Test
  void screenShowsTheUpdateStatus() throws Exception {
    // This first start creates plugins/LogBlock, which the Files.write in screenWithUpdateUrl
    // needs.
    run();
    File latest = new File(folder, "latest.txt");
    // 1.0 equals the plugin version, so the first screen reports no update.
    Files.write(latest.toPath(), "1.0\n".getBytes(StandardCharsets.UTF_8));
    assertTrue(screenWithUpdateUrl(latest.toURI().toString()).contains("[bob] §cUpdate: §cthis plugin does not have update !"));
    Files.write(latest.toPath(), "1.1\n".getBytes(StandardCharsets.UTF_8));
    assertTrue(screenWithUpdateUrl(latest.toURI().toString()).contains("[bob] §cUpdate: §athis plugin has update !"));
    // A missing file makes the read fail; the console logs it, and the screen still says an update
    // exists.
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

  @Test
  void newRecordNeverReplacesALiveOne() throws Exception {
    // Breaking x 1 removes a record before GLASS goes to x 3; x 2 must still hold DIRT afterwards.
    run("join bob op", "place bob 1 64 1 STONE", "place bob 2 64 1 DIRT", "break bob 1 64 1", "place bob 3 64 1 GLASS");
    assertNull(LogBlockAPI.getBlockinfo(block(1)));
    assertEquals("DIRT", LogBlockAPI.getBlockinfo(block(2)).getBlock());
    assertEquals("GLASS", LogBlockAPI.getBlockinfo(block(3)).getBlock());
  }
}
