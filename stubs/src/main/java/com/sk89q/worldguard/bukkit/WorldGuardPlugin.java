// Stand-in for the WorldGuard plugin; its regions are in plugins/WorldGuard/config.yml.
package com.sk89q.worldguard.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.*;

public class WorldGuardPlugin extends JavaPlugin {

  private static WorldGuardPlugin inst;
  private List<String> regions;

  public static WorldGuardPlugin inst() { return inst; }

  @Override
  public void onEnable() {
    inst = this;
    regions = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")).getStringList("regions");
  }

  /**
   * Only x, z and members count, not WorldGuard flags.
   */
  public boolean canBuild(Player player, Location location) {
    for (String region : regions) {
      String[] r = region.split(" ");
      if (r[0].equals(location.getWorld().getName())
          && location.getX() >= Integer.parseInt(r[1]) && location.getZ() >= Integer.parseInt(r[2])
          && location.getX() <= Integer.parseInt(r[3]) && location.getZ() <= Integer.parseInt(r[4])
          && !Arrays.asList(r).subList(5, r.length).contains(player.getName())) return false;
    }
    return true;
  }
}
