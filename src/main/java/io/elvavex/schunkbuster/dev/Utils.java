/*
 * Translates ampersand colour codes in a message into Minecraft colour codes.
 */
package io.elvavex.schunkbuster.dev;

import org.bukkit.ChatColor;

public class Utils {

    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
