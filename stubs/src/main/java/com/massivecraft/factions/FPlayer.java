// Stand-in for FactionsUUID's FPlayer.
package com.massivecraft.factions;

public class FPlayer {

  final String name;

  FPlayer(String name) { this.name = name; }

  public boolean hasFaction() { return getFaction() != null; }

  /**
   * No faction gives null here; FactionsUUID gives Wilderness.
   */
  public Faction getFaction() { return Faction.get("players." + name); }
}
