// Stand-in for FactionsUUID's Relation.
package com.massivecraft.factions.perms;

public enum Relation { NEUTRAL, ENEMY }
