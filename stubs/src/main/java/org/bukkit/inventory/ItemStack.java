// Stand-in for Bukkit's ItemStack, holding the NBT tag.
package org.bukkit.inventory;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {

  private final Material type;
  private int amount;
  private final short durability;
  private ItemMeta meta;
  private NBTTagCompound tag;

  public ItemStack(Material type) { this(type, 1); }

  public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

  public ItemStack(Material type, int amount, short durability) {
    this.type = type;
    this.amount = amount;
    this.durability = durability;
  }

  public ItemStack(ItemStack item) {
    this(item.type, item.amount, item.durability);
    // Shares the meta object, where Bukkit copies it.
    meta = item.meta;
    if (item.hasTag()) tag = (NBTTagCompound) item.tag.clone();
  }

  public Material getType() { return type; }

  public int getAmount() { return amount; }

  public void setAmount(int amount) { this.amount = amount; }

  /**
   * Gives the stored meta itself, where Bukkit gives a copy, so edits apply without setItemMeta.
   */
  public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }

  public void setItemMeta(ItemMeta meta) { this.meta = meta; }

  public boolean hasTag() { return tag != null; }

  public NBTTagCompound getTag() { return tag; }

  public void setTag(NBTTagCompound tag) { this.tag = tag; }

  @Override
  public String toString() {
    return type + " x" + amount + " data " + durability + (meta == null ? "" : " " + meta) + (tag == null ? "" : " tag " + tag);
  }
}
