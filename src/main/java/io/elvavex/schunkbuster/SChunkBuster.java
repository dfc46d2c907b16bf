/*
 * Bukkit plugin entry point that, on enable, builds the config file wrapper and the shared busting
 * list, then registers the give command, the right-click listener and bStats metrics. The command
 * and the listener both call getScFile().getConfig() in their constructors, so the SCFile must
 * exist before they are created. The isBusting list is shared with the listener, which adds a
 * player's UUID when a bust starts and removes it when the bust ends. itemData is a static helper
 * for writing a string NBT tag onto a copy of an item.
 */
package io.elvavex.schunkbuster;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import io.elvavex.schunkbuster.command.SChunkBusterCommand;
import io.elvavex.schunkbuster.dev.Utils;
import io.elvavex.schunkbuster.events.SChunkBusterPlace;
import io.elvavex.schunkbuster.framework.SCFile;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bstats.bukkit.Metrics;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class SChunkBuster extends JavaPlugin {

    /**
     * Static handle set during enable and cleared to null on disable, so getInst returns null
     * outside that window.
     */
    private static SChunkBuster inst;
    private SCFile scFile;
    /**
     * UUIDs of players whose bust is still running; the listener refuses a second buster while a
     * player's UUID is listed.
     */
    private ArrayList<UUID> isBusting;
    /**
     * Stays null unless WorldGuard was loaded at enable time; the listener skips region checks
     * whenever this is null.
     */
    private WorldGuardPlugin worldGuard = null;


    @Override
    public void onEnable() {
        getServer().getConsoleSender().sendMessage(Utils.color("&6[SChunkBuster] Developed by ExampleDev#0000 has started enabling."));
        // Detection only logs a message; the listener decides on faction checks from the
        // factions.enabled config flag instead.
        if(getServer().getPluginManager().getPlugin("FactionsUUID") != null) {
            getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                    "&a[SChunkBuster] FactionsUUID found. Enabling support."));
        }
        if(getServer().getPluginManager().getPlugin("WorldGuard") != null) {
            getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                    "&c[SChunkBuster] WorldGuard found. Enabling support."));
            worldGuard = WorldGuardPlugin.inst();
        }
        inst = this;
        scFile = new SCFile(this);
        // Must exist before any event reaches the listener, since onInteract reads this list on
        // every buster click.
        isBusting = new ArrayList<>();
        getServer().getPluginCommand("SChunkBuster").setExecutor(new SChunkBusterCommand(this));
        getServer().getPluginManager().registerEvents(new SChunkBusterPlace(this), this);
        new Metrics(this, 10725);
        getServer().getConsoleSender().sendMessage(Utils.color("&6[SChunkBuster] Developed by ExampleDev#0000 has finished enabling."));
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(Utils.color("&6[SChunkBuster] Developed by ExampleDev#0000 has started disabling."));
        inst = null;
        getServer().getConsoleSender().sendMessage(Utils.color("&6[SChunkBuster] Developed by ExampleDev#0000 has finished disabling."));
    }


    /**
     * Works on an NMS copy, creating a tag compound if the item has none, and returns a new Bukkit
     * copy; the stack passed in is left unchanged, so callers must use the returned one.
     */
    public static ItemStack itemData(ItemStack item, String key, String data) {
        net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound nbtCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        nbtCompound.setString(key, data);
        nmsItem.setTag(nbtCompound);
        return CraftItemStack.asBukkitCopy(nmsItem);
    }

    public static SChunkBuster getInst() {
        return inst;
    }

    public SCFile getScFile() {
        return scFile;
    }

    public ArrayList<UUID> getIsBusting() {
        return isBusting;
    }

    public WorldGuardPlugin getWorldGuard() {
        return worldGuard;
    }
}
