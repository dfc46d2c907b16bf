// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.entity.*;

/**
 * Bukkit's OfflinePlayer is no CommandSender.
 */
public class OfflinePlayer extends CommandSender {

  public OfflinePlayer(String name) { super(name, false); }

  public boolean isOnline() { return getPlayer() != null; }

  public Player getPlayer() { return Bukkit.server.players.get(getName()); }
}
