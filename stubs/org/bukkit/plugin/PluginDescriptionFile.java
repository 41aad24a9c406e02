package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit server API: what plugin.yml says. */
@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
  private final Map<String, Object> yaml;

  public PluginDescriptionFile(InputStream stream) {
    // Nothing is validated; Bukkit rejects a plugin.yml without name, main or version.
    yaml = new Yaml().load(stream);
  }

  public String getName() {
    return (String) yaml.get("name");
  }

  public String getMain() {
    return (String) yaml.get("main");
  }

  public String getVersion() {
    return String.valueOf(yaml.get("version"));
  }

  public Map<String, Map<String, Object>> getCommands() {
    return (Map<String, Map<String, Object>>) yaml.get("commands");
  }
}
