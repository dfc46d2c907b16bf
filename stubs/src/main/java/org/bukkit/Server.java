// Stand-in for the Minecraft server, with its console.
package org.bukkit;

import com.massivecraft.factions.*;
import com.sk89q.worldguard.bukkit.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Server {

  private final File folder;
  private final World world = new World("world");
  final Map<String, Player> players = new HashMap<>();
  private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
  private final Map<String, Command> commands = new HashMap<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final CommandSender console = new CommandSender("CONSOLE", true);
  private final ExecutorService main = Executors.newSingleThreadExecutor();
  private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2);

  public Server(File folder) throws Exception {
    this.folder = folder;
    // Replaced by each new Server, where Bukkit refuses to set its server twice.
    Bukkit.server = this;
    File bStats = new File(folder, "plugins/bStats/config.yml");
    bStats.getParentFile().mkdirs();
    Files.write(bStats.toPath(), ("enabled: false\nserverUuid: " + UUID.randomUUID()).getBytes());
    add("WorldGuard", new WorldGuardPlugin());
    add("FactionsUUID", new FactionsPlugin());
  }

  private void add(String name, JavaPlugin plugin) {
    plugin.init(this, new File(folder, "plugins/" + name));
    plugins.put(name, plugin);
    plugin.setEnabled(true);
  }

  public void load(File file) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
      commands.put(command.toString().toLowerCase(), new Command());
    }
    add((String) description.get("name"), (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance());
  }

  public Server getPluginManager() { return this; }

  public JavaPlugin getPlugin(String name) { return plugins.get(name); }

  public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

  public CommandSender getConsoleSender() { return console; }

  public Command getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

  public Server getScheduler() { return this; }

  /**
   * Runs on one executor thread as soon as it is free, not on a later tick. It returns a Future
   * where Bukkit returns a BukkitTask.
   */
  public Future<?> runTask(Plugin plugin, Runnable task) { return main.submit(task); }

  public void runTaskAsynchronously(Plugin plugin, Runnable task) { pool.execute(task); }

  public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long ticks) {
    pool.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
  }

  public Future<?> console(String line) {
    return main.submit(() -> {
      try {
        console(line, line.split(" "));
      } catch (Exception e) {
        e.printStackTrace(System.out);
      }
    });
  }

  private void console(String line, String[] args) throws Exception {
    Player player = args.length > 1 ? players.get(args[1]) : null;
    if (args[0].equals("join")) {
      players.put(args[1], new Player(args[1], new Location(world, 0, 5, 0)));
    } else if (args[0].equals("op")) {
      player.setOp(true);
    } else if (args[0].equals("sudo")) {
      dispatch(player, line.substring(args[0].length() + args[1].length() + 2));
    } else if (args[0].equals("click")) {
      callEvent(new PlayerInteractEvent(player, block(args, 2)));
    } else if (args[0].equals("setblock")) {
      block(args, 1).setType(Material.valueOf(args[4].toUpperCase()));
    } else if (args[0].equals("block")) {
      System.out.println(block(args, 1).getType());
    } else if (args[0].equals("inv")) {
      for (ItemStack item : player.getInventory().getContents()) {
        if (item != null) System.out.println(item);
      }
    } else if (args[0].equals("stop")) {
      for (JavaPlugin plugin : plugins.values()) plugin.setEnabled(false);
      System.exit(0);
    } else {
      dispatch(console, line);
    }
  }

  private Block block(String[] args, int from) {
    return world.getBlockAt(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
  }

  private void dispatch(CommandSender sender, String line) {
    String[] args = line.replaceFirst("^/", "").split(" ");
    Command command = commands.get(args[0].toLowerCase());
    if (command == null) sender.sendMessage("Unknown command");
    else command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
  }

  private void callEvent(Object event) throws Exception {
    for (Listener listener : listeners) {
      for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
      }
    }
  }
}
