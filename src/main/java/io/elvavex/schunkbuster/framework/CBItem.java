/*
 * Builds a chunk-buster ItemStack from the plugin's YAML config, fills its size into the name and
 * lore placeholders, and optionally adds a glow.
 */
package io.elvavex.schunkbuster.framework;

import io.elvavex.schunkbuster.SChunkBuster;
import io.elvavex.schunkbuster.dev.ItemBuilder;

import java.text.NumberFormat;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class CBItem {

	public static ItemStack item(int amount, int chunk){
		SChunkBuster sChunkBuster = SChunkBuster.getInst();
		YamlConfiguration cf = sChunkBuster.getScFile().getConfig();
		
		// A non-numeric data value makes Short.parseShort throw.
		ItemBuilder builder = new ItemBuilder(Material.matchMaterial(cf.getString("chunk-buster-item.material")),amount, Short.parseShort(cf.getString("chunk-buster-item.data")));
		builder.setName(cf.getString("chunk-buster-item.name").replace("%buster_size%", NumberFormat.getInstance(Locale.US).format(chunk)));
		
		for(String s : cf.getStringList("chunk-buster-item.lore")){
			// %block_size% uses integer division, so a chunk of 3 gives (3 * 16) / 2 = 24.
			builder.addLoreLine(s.replace("%buster_size%", NumberFormat.getInstance(Locale.US).format(chunk)).replace("%block_size%", NumberFormat.getIntegerInstance(Locale.US).format((chunk * 16) / 2)));
		}
		
		// The LUCK enchantment only supplies the glow, and hideEnchants below keeps it off the
		// tooltip.
		if(cf.getBoolean("chunk-buster-item.glow"))
			builder.addEnchantment(Enchantment.LUCK, 1);
		
		builder.hideAttribute();
		builder.hideEnchants();
		
		ItemStack item = builder.build();
		// Tag the item with its buster size so it can be recognised later
		item = SChunkBuster.itemData(item, "chunk-buster-size", String.valueOf(chunk));
		
		
		
		return item;
	}

}
