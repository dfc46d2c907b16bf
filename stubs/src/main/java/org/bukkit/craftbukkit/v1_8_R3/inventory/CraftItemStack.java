// Stand-in for CraftBukkit's CraftItemStack.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.*;

public class CraftItemStack {

  public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
    return new net.minecraft.server.v1_8_R3.ItemStack(item);
  }

  public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack item) { return new ItemStack(item); }
}
