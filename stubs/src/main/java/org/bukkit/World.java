// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.inventory.*;

public class World {

  private final String name;
  public final Map<String, Material> blocks = new HashMap<>();

  public World(String name) { this.name = name; }

  public String getName() { return name; }

  public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

  public int getHighestBlockYAt(int x, int z) {
    int y = 255;
    while (y > 0 && getBlockAt(x, y, z).getType() == Material.AIR) y--;
    return y;
  }

  /**
   * Only prints; Bukkit spawns and returns an Item entity.
   */
  public void dropItem(Location location, ItemStack item) {
    System.out.println("Dropped " + item + " at " + location);
  }
}
