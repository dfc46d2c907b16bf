/*
 * Turns a right-click on a block with a tagged chunk-buster item into clearing a square area
 * around the clicked block. Before anything is consumed it refuses players already busting and
 * disabled worlds, then puts every column of the area through optional faction and WorldGuard
 * build checks. On success it cancels the interaction, takes one item, marks the player in the
 * plugin's isBusting list and schedules the clearing, in which an async task queues one
 * main-thread task per block, top layer first, optionally handing out ore drops. A final delayed
 * task removes the mark and teleports the player to the surface of the clicked column.
 */
package io.elvavex.schunkbuster.events;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.perms.PermissibleAction;
import com.massivecraft.factions.perms.Relation;

import io.elvavex.schunkbuster.SChunkBuster;

import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SChunkBusterPlace implements Listener {

    private SChunkBuster sChunkBuster;
    private YamlConfiguration config;

    public SChunkBusterPlace(SChunkBuster sChunkBuster) {
        this.sChunkBuster = sChunkBuster;
        this.config = sChunkBuster.getScFile().getConfig();
    }
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        Player player = event.getPlayer();
        // getItemInHand is deprecated, hence the suppression on this method.
        ItemStack item = player.getItemInHand();

        if(item == null) return;
        if(item.getType() == Material.AIR) return;

        net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound nbtCompound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Only items carrying the chunk-buster-size tag count as busters; all others return before
        // the action is checked, leaving the event untouched.
        if(!nbtCompound.hasKey("chunk-buster-size")) return;

        // Right-clicking air or any left click does nothing here, and the vanilla action goes
        // ahead.
        if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Location loc = event.getClickedBlock().getLocation();

        // One bust per player at a time: the UUID stays listed until the closing task of the
        // previous bust runs.
        if(sChunkBuster.getIsBusting().contains(player.getUniqueId())) {
            event.setCancelled(true);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    sChunkBuster.getScFile().getConfig().getString("messages.cannot-use-more-than-one")));
            return;
        }

        if(config.getBoolean("disabled-worlds.enabled")) {
            if(config.getStringList("disabled-worlds.list").contains(loc.getWorld().getName())) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        sChunkBuster.getScFile().getConfig().getString("messages.disabled-world")));
                return;
            }
        }
        // The tag holds the size in chunks, and the reach is half its width in blocks; size 2
        // gives reach 16, so offsets -16 to 15 are checked, 32 columns each way, the same square
        // the clearing covers.
        int reach = Integer.parseInt(nbtCompound.getString("chunk-buster-size")) * 8;
        for(int x = -reach; x < reach; x++) for(int z = -reach; z < reach; z++) {
            // Each column is checked only at the clicked block's height.
            Location at = new Location(loc.getWorld(), loc.getX() + x, loc.getY(), loc.getZ() + z);
            if(config.getBoolean("factions.enabled")) {
                FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
                // Players without a faction skip every faction rule, as does land where
                // getFactionAt returns null.
                if(fPlayer.hasFaction()) {
                    Faction fac = fPlayer.getFaction();
                    FLocation fLocation = new FLocation(at);
                    if(Board.getInstance().getFactionAt(fLocation) != null) {
                        Faction faction = Board.getInstance().getFactionAt(fLocation);
                        if(config.getBoolean("factions.own-land-enabled")) {
                            // Own-land rule: inside the player's own faction land, the player
                            // needs that faction's BUILD permission.
                            if(faction.getId().matches(fac.getId())) {
                                if(!fac.hasAccess(fPlayer, PermissibleAction.BUILD)) {
                                    // A denial on any single column stops the whole bust, and
                                    // since nothing has been consumed yet the player keeps the
                                    // item.
                                    event.setCancelled(true);
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            config.getString("messages.faction-cannot-build")));
                                    return;
                                }
                            }
                        }
                        if(config.getBoolean("factions.enemy-land-enabled")) {
                            // Enemy-land rule: any checked land whose faction's relation wish
                            // toward the player's faction is not ENEMY refuses the bust.
                            if(faction.getRelationWish(fac) == Relation.ENEMY) {
                                // can build
                            }else {
                                event.setCancelled(true);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        config.getString("messages.faction-cannot-build")));
                                return;
                            }
                        }
                    }
                }
            }
            if(sChunkBuster.getWorldGuard() != null) {
                // WorldGuard must allow building at every checked column, not just the clicked
                // one.
                if(!sChunkBuster.getWorldGuard().canBuild(player, at)) {
                    event.setCancelled(true);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            config.getString("messages.world-guard-no-build")));
                    return;
                }
            }
        }

        // Cancelled so the click has no vanilla effect, such as placing the item's block.
        event.setCancelled(true);

        // Exactly one buster is consumed; a single item leaves the hand empty.
        if(player.getItemInHand().getAmount() > 1) {
            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
        }else {
            player.setItemInHand(new ItemStack(Material.AIR));
        }

        boolean shouldDrop = config.getBoolean("settings.ore-drop.enabled");
        String dropLocation = config.getString("settings.ore-drop.location");
        // Any value other than exactly inventory or ground, for example chest, falls back to
        // ground.
        if(!dropLocation.matches("inventory") && !dropLocation.matches("ground")) dropLocation = "ground";
        boolean shouldSmelt = config.getBoolean("settings.ore-drop.smelt");
        List<Material> dropMaterials = Arrays.asList(Material.COAL_ORE, Material.IRON_ORE, Material.LAPIS_ORE,
                Material.REDSTONE_ORE, Material.GOLD_ORE, Material.DIAMOND_ORE, Material.EMERALD_ORE);

        // Marked before scheduling, so a second click while the bust runs is refused at the check
        // above.
        sChunkBuster.getIsBusting().add(player.getUniqueId());
        int chunks = Integer.parseInt(nbtCompound.getString("chunk-buster-size"));

        int totalSize = chunks * 16;

        // Clicked at x 100 with size 2, totalSize is 32, giving minX 84 and maxX 116; the loop
        // below covers x 84 to 115.
        int minX = (int) loc.getX() - (totalSize / 2);
        int maxX = (int) loc.getX() + (totalSize / 2);
        int minZ = (int) loc.getZ() - (totalSize / 2);
        int maxZ = (int) loc.getZ() + (totalSize / 2);

        String finalDropLocation = dropLocation;
        // The async task only loops and queues, while every block read and change runs in a
        // runTask body on the main thread, as Bukkit requires for world access; size 1 queues 16 ×
        // 16 × 256 = 65,536 tasks.
        sChunkBuster.getServer().getScheduler().runTaskAsynchronously(sChunkBuster, () -> {
            // Layers run from y 256 down to y 1, so y 0 is never visited.
            for (int y = 256; y > 0; y--) {
                for (int x = Math.min(minX, maxX); x < Math.max(minX, maxX); x++) {
                    for (int z = Math.min(minZ, maxZ); z < Math.max(minZ, maxZ); z++) {
                        int finalX = x, finalY = y, finalZ = z;
                        sChunkBuster.getServer().getScheduler().runTask(sChunkBuster, () -> {
                            Block b = loc.getWorld().getBlockAt(finalX, finalY, finalZ);
                            // Bedrock stays in place and air needs no work; neither produces a
                            // drop.
                            if (b.getType() == Material.BEDROCK || b.getType() == Material.AIR) return;
                            if (shouldDrop) {
                                if (dropMaterials.contains(b.getType())) {
                                    ItemStack drop = new ItemStack(b.getType(), 1);
                                    // Smelting swaps each ore for its product, one item per block;
                                    // lapis ore yields INK_SACK with the given data value.
                                    if (shouldSmelt) {
                                        Material mat = b.getType();
                                        if (mat == Material.COAL_ORE) drop = new ItemStack(Material.COAL, 1);
                                        if (mat == Material.IRON_ORE) drop = new ItemStack(Material.IRON_INGOT, 1);
                                        if (mat == Material.LAPIS_ORE) drop = new ItemStack(Material.INK_SACK, 1, (byte) 4);
                                        if (mat == Material.REDSTONE_ORE) drop = new ItemStack(Material.REDSTONE, 1);
                                        if (mat == Material.GOLD_ORE) drop = new ItemStack(Material.GOLD_INGOT, 1);
                                        if (mat == Material.DIAMOND_ORE) drop = new ItemStack(Material.DIAMOND, 1);
                                        if (mat == Material.EMERALD_ORE) drop = new ItemStack(Material.EMERALD, 1);
                                    }
                                    // Ground drops fall at the block itself, while inventory drops
                                    // go to the player, or to their feet if no slot is free when
                                    // this task runs.
                                    if (finalDropLocation.matches("ground")) {
                                        b.getLocation().getWorld().dropItem(b.getLocation(), drop);
                                    } else {
                                        if (player.getInventory().firstEmpty() != -1) {
                                            player.getInventory().addItem(drop);
                                        } else {
                                            player.getLocation().getWorld().dropItem(player.getLocation(), drop);
                                        }
                                    }
                                }
                            }
                            b.setType(Material.AIR);
                            // update(true) forces the block state to be written back to the world.
                            b.getState().update(true);
                        });
                    }
                }
            }
            // Queued only after the loop has queued every block task, then delayed five ticks
            // before hopping back to the main thread to release the player.
            sChunkBuster.getServer().getScheduler().runTaskLaterAsynchronously(sChunkBuster, ()
                    -> sChunkBuster.getServer().getScheduler().runTask(sChunkBuster, () -> {
                // The bust has finished, so the player may use another one
                sChunkBuster.getIsBusting().remove(player.getUniqueId());
                // The player lands one block above the highest block of the clicked column.
                Location teleport = new Location(loc.getWorld(), loc.getX(),
                        loc.getWorld().getHighestBlockYAt((int) loc.getX(), (int) loc.getZ()) + 1, loc.getZ());
                player.teleport(teleport);
            }), 5L);
        });
    }
}
