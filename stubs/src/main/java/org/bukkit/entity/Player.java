// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Player extends OfflinePlayer {

  private final UUID uniqueId = UUID.randomUUID();
  private final PlayerInventory inventory = new PlayerInventory();
  private Location location;

  public Player(String name, Location location) {
    super(name);
    this.location = location;
  }

  public UUID getUniqueId() { return uniqueId; }

  public PlayerInventory getInventory() { return inventory; }

  public Location getLocation() { return location; }

  /**
   * Always slot 0, where Bukkit uses the selected hotbar slot.
   */
  public ItemStack getItemInHand() { return inventory.getContents()[0]; }

  public void setItemInHand(ItemStack item) { inventory.getContents()[0] = item.getType() == Material.AIR ? null : item; }

  public void teleport(Location location) {
    this.location = location;
    System.out.println(getName() + " teleported to " + location);
  }
}
