/*
 * Builds a Bukkit ItemStack in steps. The constructor creates the stack and takes its ItemMeta.
 * The setters then change that meta and collect colored lore lines. build writes the lore and the
 * meta back onto the stack and returns it.
 */
package io.elvavex.schunkbuster.dev;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private ItemStack item;
    private ItemMeta meta;
    private List<String> lore = new ArrayList<>();

    public ItemBuilder(Material material, int amount, short data) {
        this.item = new ItemStack(material, amount, data);
        this.meta = item.getItemMeta();
    }

    public void setName(String name) {
        meta.setDisplayName(Utils.color(name));
    }

    public void addLoreLine(String line) {
        lore.add(Utils.color(line));
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // The true flag lets any level be set, even one above the enchantment's normal maximum.
        meta.addEnchant(enchantment, level, true);
    }

    public void hideAttribute() {
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    }

    public void hideEnchants() {
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    }

    /**
     * Call this after every setter. Each call returns the same stack object, so building again
     * also changes stacks returned earlier.
     */
    public ItemStack build() {
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
