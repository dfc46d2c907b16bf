/*
 * Runs the plugin inside an in-process Server and checks what it prints. Each test starts a server
 * in a temporary folder, optionally with plugin configs, and runs console lines on the server
 * thread. It then compares the captured System.out text. The lines cover giving chunk busters, bad
 * give commands, busting a chunk, and ore drops. They also cover refusals from world settings,
 * FactionsUUID claims and WorldGuard regions. Busts finish later on other threads, so awaitBust
 * polls the output for the teleport line.
 */
package io.elvavex.schunkbuster;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SChunkBusterTest {

    /**
     * The line inv prints for one size-1 buster. It is type, amount and data, then meta (name,
     * lore, enchants, flags), then the NBT tag; the newline matches println.
     */
    private static final String ITEM = "ENDER_PORTAL_FRAME x1 data 0 §6Chunk Buster 1x1 [§7Size 1: clears 8 blocks each way]"
            + " {LUCK=1} [HIDE_ENCHANTS, HIDE_ATTRIBUTES] tag {chunk-buster-size=1}\n";
    /**
     * Collects everything printed once start redirects System.out; run clears it before each
     * batch.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Steve joins a server in a new folder with these plugins' config.yml
    private File start(String... namesAndConfigs) throws Exception {
        File folder = tmp.newFolder();
        // Arguments come in pairs of plugin folder name and config text, so ("SChunkBuster", yaml)
        // writes plugins/SChunkBuster/config.yml. An odd count throws. The files exist before the
        // Server does, so each plugin reads its own on enable.
        for (int i = 0; i < namesAndConfigs.length; i += 2) {
            File file = new File(folder, "plugins/" + namesAndConfigs[i] + "/config.yml");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), namesAndConfigs[i + 1].getBytes("UTF-8"));
        }
        // Redirected before the Server is built, so enable messages reach out for the enable test.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder);
        // The plugin comes from target/classes, so the project must be compiled, with its
        // plugin.yml, before the tests run.
        server.load(new File("target/classes"));
        // get blocks until the join has run, so Steve exists for every later line.
        server.console("join Steve").get();
        return folder;
    }

    private String config(String from, String to) throws Exception {
        // Edits the built default config by plain text replacement. A from string that is absent
        // changes nothing.
        return new String(Files.readAllBytes(Paths.get("target/classes/config.yml")), "UTF-8").replace(from, to);
    }

    private String run(String... lines) throws Exception {
        out.reset();
        // Each get waits for its line, so the output stays in order. Tasks the plugin hands to the
        // pool may still print after this returns.
        for (String line : lines) server.console(line).get();
        return out.toString("UTF-8");
    }

    private String awaitBust() throws Exception {
        // Polls every 10 ms, up to 500 times (about 5 s). On timeout it returns what it has and
        // leaves the failure to the caller's assertion.
        for (int i = 0; i < 500 && !out.toString("UTF-8").contains("teleported"); i++) Thread.sleep(10);
        return out.toString("UTF-8");
    }

    @Test
    public void enable() throws Exception {
        assertTrue(new File(start(), "plugins/SChunkBuster/config.yml").isFile());
        assertTrue(out.toString("UTF-8").matches("(?s).*FactionsUUID found.*WorldGuard found.*finished enabling.*"));
    }

    @Test
    public void give() throws Exception {
        start();
        assertEquals("Steve: §aYou got 1 chunk busters of size 1.\nCONSOLE: §aGave Steve 1 chunk busters of size 1.\n"
                + ITEM, run("schunkbuster give Steve 1 1", "inv Steve"));
        // Slots are never stacked, so after the first give, 35 more fill all 36 slots.
        for (int i = 1; i < 36; i++) run("schunkbuster give Steve 1 1");
        // The 37th buster is dropped at Steve's join point 0 5 0.
        assertTrue(run("schunkbuster give Steve 1 1").startsWith("Dropped " + ITEM.replace("\n", " at world 0.0 5.0 0.0\n")));
    }

    @Test
    public void giveErrors() throws Exception {
        start();
        // Replies follow the lines in order: non-op Steve is refused, then the missing size, the
        // offline name, and the double space that gives an empty name. Two non-numbers and the
        // zero size come last. inv prints nothing, so nothing was given.
        assertEquals("Steve: §cNo permission.\nCONSOLE: §c[!] Wrong use of command. Use: /SChunkBuster give [player] [amount] [chunk size]\n"
                + "CONSOLE: §cAlex is not online.\nCONSOLE: §cNo player .\nCONSOLE: §cNot a number.\nCONSOLE: §cNot a number.\n"
                + "CONSOLE: §cUse 1 or more.\n", run("sudo Steve /schunkbuster give Steve 1 1", "schunkbuster give Steve 1",
                "schunkbuster give Alex 1 1", "schunkbuster give  1 1", "schunkbuster give Steve x 1", "schunkbuster give Steve 1 x",
                "schunkbuster give Steve 1 0", "inv Steve"));
    }

    @Test
    public void bust() throws Exception {
        start();
        run("schunkbuster give Steve 2 1");
        // The second click comes while the first bust still runs, so only that click gets a reply.
        assertEquals("Steve: §cOne chunk buster at a time.\n", run("click Steve 8 4 8", "click Steve 8 4 8"));
        awaitBust();
        // Chunk 0 0 is cleared down to the bedrock at y 0. The grass at x 16 in the next chunk
        // stays, and one of the two busters is left.
        assertEquals("AIR\nAIR\nBEDROCK\nGRASS\n" + ITEM,
                run("block 0 4 0", "block 15 1 15", "block 15 0 15", "block 16 4 8", "inv Steve"));
        run("click Steve 8 4 8");
        // out was reset by the run above, so the second bust must print only its teleport line.
        assertEquals("Steve teleported to world 8.0 1.0 8.0\n", awaitBust());
    }

    private String bustOres(String... namesAndConfigs) throws Exception {
        start(namesAndConfigs);
        run("schunkbuster give Steve 1 1", "setblock 1 1 1 IRON_ORE", "setblock 2 2 2 LAPIS_ORE", "click Steve 8 4 8");
        return awaitBust() + run("inv Steve");
    }

    @Test
    public void oreDrops() throws Exception {
        assertTrue(bustOres().endsWith("LAPIS_ORE x1 data 0\nIRON_ORE x1 data 0\n"));
        // With smelt on and drops sent to the ground, iron drops as an ingot and lapis as INK_SACK
        // data 4, each at its own block.
        assertTrue(bustOres("SChunkBuster", config("smelt: false", "smelt: true").replace("inventory", "ground")).contains(
                "Dropped INK_SACK x1 data 4 at world 2.0 2.0 2.0\nDropped IRON_INGOT x1 data 0 at world 1.0 1.0 1.0\n"));
        assertFalse(bustOres("SChunkBuster", config("enabled: true\n    location", "enabled: false\n    location")).contains("_ORE"));
    }

    private void refused(String message, String... namesAndConfigs) throws Exception {
        start(namesAndConfigs);
        // A refused click must leave block 8 4 8 as grass and the buster in the inventory, after
        // the message to Steve.
        assertTrue(run("schunkbuster give Steve 1 1", "click Steve 8 4 8", "block 8 4 8", "inv Steve")
                .endsWith("Steve: " + message + "\nGRASS\n" + ITEM));
    }

    @Test
    public void disabledWorld() throws Exception {
        refused("§cChunk busters are off in this world.", "SChunkBuster", config("world_nether", "world"));
    }

    @Test
    public void factionLand() throws Exception {
        // In the FactionsUUID data, Steve is in red and chunk 0 0 is red land. Red lists no
        // builders, so he lacks access.
        String factions = config("enabled: false\n  own", "enabled: true\n  own");
        refused("§cYou cannot build in this land.", "SChunkBuster", factions,
                "FactionsUUID", "players: {Steve: red}\nclaims: {world;0;0: red}");
        // Chunk 0 0 is now blue. Blue lists no enemies, so the relation is neutral and the click
        // is still refused.
        refused("§cYou cannot build in this land.", "SChunkBuster", factions.replace("enemy-land-enabled: false", "enemy-land-enabled: true"),
                "FactionsUUID", "players: {Steve: red}\nclaims: {world;0;0: blue}");
    }

    @Test
    public void worldGuardRegionOfOthers() throws Exception {
        // Alex's region covers only x 15 z 15, inside chunk 0 0 but away from the click at 8 8,
        // yet the click is refused.
        refused("§cYou cannot build in this region.", "WorldGuard", "regions: [world 15 15 15 15 Alex]");
    }
}
