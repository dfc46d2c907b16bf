// Stand-in for FactionsUUID's PermissibleAction.
package com.massivecraft.factions.perms;

public enum PermissibleAction { BUILD }
