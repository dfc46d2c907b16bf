// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import org.bukkit.entity.*;

public class OfflinePlayer {

  private final String name;
  private final Player player;

  OfflinePlayer(String name, Player player) {
    this.name = name;
    this.player = player;
  }

  public String getName() { return name; }

  public boolean isOnline() { return player != null; }

  public Player getPlayer() { return player; }
}
