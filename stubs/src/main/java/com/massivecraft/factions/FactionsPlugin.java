// Stand-in for the FactionsUUID plugin; its data is in plugins/FactionsUUID/config.yml.
package com.massivecraft.factions;

import java.io.*;

import org.bukkit.configuration.file.*;
import org.bukkit.plugin.java.*;

public class FactionsPlugin extends JavaPlugin {

  static YamlConfiguration config;

  @Override
  public void onEnable() { config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }
}
