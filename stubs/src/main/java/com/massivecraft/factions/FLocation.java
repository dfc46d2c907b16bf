// Stand-in for FactionsUUID's FLocation.
package com.massivecraft.factions;

import org.bukkit.*;

public class FLocation {

  final String key;

  public FLocation(Location location) {
    // Truncates, so x -0.5 gives chunk 0; FactionsUUID floors to -1.
    key = location.getWorld().getName() + ";" + ((int) location.getX() >> 4) + ";" + ((int) location.getZ() >> 4);
  }
}
