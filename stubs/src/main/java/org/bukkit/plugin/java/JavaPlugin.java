// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin {

  private Server server;
  private File dataFolder;
  private boolean enabled;

  public void init(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public Server getServer() { return server; }

  public File getDataFolder() { return dataFolder; }

  public boolean isEnabled() { return enabled; }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (enabled) onEnable();
    else onDisable();
  }

  public void onEnable() { }

  public void onDisable() { }

  /**
   * Ignores replace: an existing file throws here, where Bukkit warns and keeps it.
   */
  public void saveResource(String path, boolean replace) {
    File file = new File(dataFolder, path);
    file.getParentFile().mkdirs();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
