// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.*;
import org.bukkit.inventory.*;

public class ItemMeta {

  private String displayName;
  private List<String> lore;
  private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
  private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

  public void setDisplayName(String displayName) { this.displayName = displayName; }

  /**
   * Keeps the list itself; Bukkit copies it.
   */
  public void setLore(List<String> lore) { this.lore = lore; }

  /**
   * Ignores unsafe; Bukkit may refuse levels.
   */
  public void addEnchant(Enchantment enchantment, int level, boolean unsafe) { enchants.put(enchantment, level); }

  public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }

  @Override
  public String toString() { return displayName + " " + lore + " " + enchants + " " + flags; }
}
