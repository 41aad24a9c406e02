package org.bukkit.command;

/** Stand-in for the Bukkit server API: a command from plugin.yml and its executor. */
public class Command {
  private final String usage;
  private CommandExecutor executor;

  public Command(String usage) {
    this.usage = usage;
  }

  public String getUsage() {
    return usage;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }
}
