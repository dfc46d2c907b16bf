// Stand-in for Bukkit's Block, and its BlockState.
package org.bukkit.block;

import org.bukkit.*;

public class Block {

  private final World world;
  private final int x, y, z;

  public Block(World world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Material getType() {
    Material type = world.blocks.get(x + " " + y + " " + z);
    if (type != null) return type;
    return y == 0 ? Material.BEDROCK : y > 0 && y < 4 ? Material.DIRT : y == 4 ? Material.GRASS : Material.AIR;
  }

  public void setType(Material type) { world.blocks.put(x + " " + y + " " + z, type); }

  public Location getLocation() { return new Location(world, x, y, z); }

  /**
   * Returns the block itself, not Bukkit's snapshot, so update does nothing.
   */
  public Block getState() { return this; }

  public void update(boolean force) { }
}
