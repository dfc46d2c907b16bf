// Stand-in for NMS's ItemStack.
package net.minecraft.server.v1_8_R3;

public class ItemStack extends org.bukkit.inventory.ItemStack {

  public ItemStack(org.bukkit.inventory.ItemStack item) { super(item); }
}
