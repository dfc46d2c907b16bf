// Stand-in for FactionsUUID's Board.
package com.massivecraft.factions;

public class Board {

  public static Board getInstance() { return new Board(); }

  /**
   * Unclaimed land gives null here; FactionsUUID gives Wilderness.
   */
  public Faction getFactionAt(FLocation location) { return Faction.get("claims." + location.key); }
}
