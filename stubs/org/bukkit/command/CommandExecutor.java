package org.bukkit.command;

/** Stand-in for the Bukkit server API: returning false makes the server send the command's usage. */
public interface CommandExecutor {
  boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args);
}
