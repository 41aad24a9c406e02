package org.bukkit.command;

/** Stand-in for the Bukkit server API: whoever sends a command and reads the answer. */
public interface CommandSender {
  void sendMessage(String message);
}
