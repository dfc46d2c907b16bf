// Stand-in for FactionsUUID's Faction.
package com.massivecraft.factions;

import com.massivecraft.factions.perms.*;

public class Faction {

  private final String id;

  private Faction(String id) { this.id = id; }

  static Faction get(String path) {
    String id = FactionsPlugin.config.getString(path);
    return id == null ? null : new Faction(id);
  }

  public String getId() { return id; }

  public boolean hasAccess(FPlayer player, PermissibleAction action) {
    return FactionsPlugin.config.getStringList("factions." + id + ".builders").contains(player.name);
  }

  /**
   * Gives only ENEMY or NEUTRAL; FactionsUUID also has ALLY, TRUCE and MEMBER.
   */
  public Relation getRelationWish(Faction faction) {
    return FactionsPlugin.config.getStringList("factions." + id + ".enemies").contains(faction.id) ? Relation.ENEMY : Relation.NEUTRAL;
  }
}
