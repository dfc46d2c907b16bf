// Stand-in for Bukkit's Bukkit.
package org.bukkit;

public final class Bukkit {

  static Server server;

  public static OfflinePlayer getOfflinePlayer(String name) {
    if (name.isEmpty()) throw new IllegalArgumentException("Name cannot be empty");
    return new OfflinePlayer(name);
  }
}
