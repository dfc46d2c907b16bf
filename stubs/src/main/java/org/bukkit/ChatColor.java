// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {

  public static String translateAlternateColorCodes(char altColorChar, String text) {
    // Keeps the code letter's case, where Bukkit lowercases it.
    return text.replaceAll(altColorChar + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
  }
}
