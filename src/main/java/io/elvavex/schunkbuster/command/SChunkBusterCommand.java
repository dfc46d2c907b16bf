/*
 * Handles the give subcommand: after a permission check it requires exactly four arguments (give
 * or g, an online player name, a stack amount and a chunk size), builds the item with CBItem.item
 * and hands it to the target. Every message text comes from the plugin config, with placeholders
 * replaced before colour codes are translated. Each failure sends one message and returns true, so
 * Bukkit never prints the command's usage line.
 */
package io.elvavex.schunkbuster.command;

import io.elvavex.schunkbuster.SChunkBuster;
import io.elvavex.schunkbuster.framework.CBItem;

import java.text.NumberFormat;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class SChunkBusterCommand implements CommandExecutor {

    private SChunkBuster sChunkBuster;
    private YamlConfiguration cf;

    public SChunkBusterCommand(SChunkBuster sChunkBuster) {
        this.sChunkBuster = sChunkBuster;
        this.cf = sChunkBuster.getScFile().getConfig();
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission(cf.getString("permission.command"))) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cf.getString("messages.no-permission")));
            return true;
        }
        if (args.length != 4) {
            sendHelp(sender);
            return true;
        }
        // matches takes a regex, but with these plain words it acts as a whole-string,
        // case-sensitive comparison, so only exactly give or g pass and Give falls through to the
        // help text.
        if (!args[0].matches("give") && !args[0].matches("g")) {
            sendHelp(sender);
            return true;
        }
        OfflinePlayer target;
        try {
            // Any exception from the lookup is reported as a player that does not exist; an
            // offline player gets the not-online message with the name Bukkit resolved.
            target = Bukkit.getOfflinePlayer(args[1]);
            if (!target.isOnline()) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        cf.getString("messages.player-not-online").replace("%player%", target.getName())));
                return true;
            }
        } catch (Exception e) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    cf.getString("messages.player-not-exists").replace("%name%", args[1])));
            return true;
        }
        int amount;
        try {
            // Non-numeric text or a value beyond int range throws NumberFormatException and lands
            // in the number-invalid branch; zero and negatives get amount-below-one.
            amount = Integer.parseInt(args[2]);
            if (amount < 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cf.getString("messages.amount-below-one")));
                return true;
            }
        } catch (Exception e) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cf.getString("messages.number-invalid")));
            return true;
        }
        int chunks;
        try {
            // Chunk size follows the same rules and reuses the same two messages as the amount.
            chunks = Integer.parseInt(args[3]);
            if (chunks < 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cf.getString("messages.amount-below-one")));
                return true;
            }
        } catch (Exception e) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cf.getString("messages.number-invalid")));
            return true;
        }

        ItemStack item = CBItem.item(amount, chunks);

        // firstEmpty returns -1 when no slot is free, in which case the whole stack is dropped at
        // the player's feet instead of being added.
        if(target.getPlayer().getInventory().firstEmpty() != -1) {
            target.getPlayer().getInventory().addItem(item);
        }else {
            target.getPlayer().getLocation().getWorld().dropItem(target.getPlayer().getLocation(), item);
        }
        // Numbers use US grouping, so an amount of 1500 appears as 1,500 in both messages.
        target.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
                cf.getString("messages.item-received")
                .replace("%amount%", NumberFormat.getIntegerInstance(Locale.US).format(amount))
                .replace("%chunk_size%", NumberFormat.getIntegerInstance(Locale.US).format(chunks))));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cf.getString("messages.item-given")
                .replace("%player%", target.getName())
                .replace("%amount%", NumberFormat.getIntegerInstance(Locale.US).format(amount))
                .replace("%chunk_size%", NumberFormat.getIntegerInstance(Locale.US).format(chunks))));
        return true;
    }

    private void sendHelp(CommandSender sender) {
        // The help text is fixed here and does not come from the config.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c[!] Wrong use of command. Use: /SChunkBuster give [player] [amount] [chunk size]"));
    }
}
