// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory {

  private final ItemStack[] items = new ItemStack[36];

  public ItemStack[] getContents() { return items; }

  public int firstEmpty() {
    for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
    return -1;
  }

  /**
   * Never stacks and throws when full; Bukkit stacks and returns leftovers.
   */
  public void addItem(ItemStack item) {
    items[firstEmpty()] = item;
  }
}
