package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit server API: a tree of values read and written by dotted paths. A path
 * missing here is read from the defaults, when there are any.
 */
@SuppressWarnings("unchecked")
public class ConfigurationSection {
  protected Map<String, Object> map = new LinkedHashMap<>();
  protected ConfigurationSection defaults;

  /**
   * A nested section comes back as a raw Map here; Bukkit returns a ConfigurationSection.
   */
  public Object get(String path) {
    Object value = map;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
    }
    return value == null && defaults != null ? defaults.get(path) : value;
  }

  /** A null value removes the key. */
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = map;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = section.get(keys[i]);
      if (!(child instanceof Map)) {
        if (value == null)
          return;
        section.put(keys[i], child = new LinkedHashMap<String, Object>());
      }
      section = (Map<String, Object>) child;
    }
    if (value == null)
      section.remove(keys[keys.length - 1]);
    else
      section.put(keys[keys.length - 1], value);
  }

  /** A copy of the keys; with deep, every full dotted path below this section. */
  public Set<String> getKeys(boolean deep) {
    return keys(map, "", deep, new LinkedHashSet<>());
  }

  private static Set<String> keys(Map<String, Object> section, String prefix, boolean deep, Set<String> out) {
    for (Map.Entry<String, Object> entry : section.entrySet()) {
      out.add(prefix + entry.getKey());
      if (deep && entry.getValue() instanceof Map)
        keys((Map<String, Object>) entry.getValue(), prefix + entry.getKey() + ".", true, out);
    }
    return out;
  }

  public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path);
    if (!(value instanceof Map))
      return null;
    ConfigurationSection section = new ConfigurationSection();
    section.map = (Map<String, Object>) value;
    return section;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }
}
