// Stand-in for CraftBukkit's Main.
package org.bukkit.craftbukkit;

import java.io.*;

import org.bukkit.*;

public class Main {

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("."));
    for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) server.load(jar);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) server.console(line).get();
    server.console("stop");
  }
}
