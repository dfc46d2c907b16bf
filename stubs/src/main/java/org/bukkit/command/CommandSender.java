// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {

  private final String name;
  private boolean op;

  public CommandSender(String name, boolean op) {
    this.name = name;
    this.op = op;
  }

  public String getName() { return name; }

  public void setOp(boolean op) { this.op = op; }

  /**
   * Op alone decides, ignoring Bukkit's permission defaults.
   */
  public boolean hasPermission(String permission) { return op; }

  public void sendMessage(String message) { System.out.println(name + ": " + message); }
}
