// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class YamlConfiguration {

  private Object root;

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try (InputStream in = new FileInputStream(file)) {
      config.root = new Yaml().load(in);
    } catch (IOException e) {
    }
    return config;
  }

  private Object get(String path) {
    Object value = root;
    // Keys match as strings only, so numeric YAML keys are missed; Bukkit stores every key as a
    // string.
    for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    return value;
  }

  public boolean isSet(String path) { return get(path) != null; }

  public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

  public boolean getBoolean(String path) { return getBoolean(path, false); }

  public boolean getBoolean(String path, boolean def) {
    return get(path) instanceof Boolean ? (Boolean) get(path) : def;
  }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if (get(path) instanceof List) for (Object value : (List<?>) get(path)) list.add(value.toString());
    return list;
  }
}
