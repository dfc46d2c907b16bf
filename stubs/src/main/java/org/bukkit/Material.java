// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
  AIR, GRASS, DIRT, BEDROCK, COAL_ORE, IRON_ORE, LAPIS_ORE, REDSTONE_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE,
  COAL, IRON_INGOT, INK_SACK, REDSTONE, GOLD_INGOT, DIAMOND, EMERALD, ENDER_PORTAL_FRAME;

  /**
   * Unknown names throw here; Bukkit returns null.
   */
  public static Material matchMaterial(String name) {
    return valueOf(name.toUpperCase());
  }
}
