// Stand-in for Bukkit's PlayerInteractEvent, here always a right-click on a block.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;

public class PlayerInteractEvent {

  private final Player player;
  private final Block clickedBlock;

  public PlayerInteractEvent(Player player, Block clickedBlock) {
    this.player = player;
    this.clickedBlock = clickedBlock;
  }

  public Player getPlayer() { return player; }

  public Action getAction() { return Action.RIGHT_CLICK_BLOCK; }

  public Block getClickedBlock() { return clickedBlock; }

  /**
   * Ignored here; in Bukkit, cancelling stops the interaction.
   */
  public void setCancelled(boolean cancel) { }
}
