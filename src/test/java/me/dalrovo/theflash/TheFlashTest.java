/*
 * Runs the plug-in end to end on the stub server: each test loads it from the plugin.yml on the
 * test class path into a new temporary plugins folder, then joins alex with every permission and
 * sam with none. Tests then type commands or console lines and check three records: the players'
 * kept chat lines, their state as Player.toString prints it, and the world's drawn list.
 */
package me.dalrovo.theflash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in into the stand-in server as a real one does, and acts as its players. */
class TheFlashTest {
    /**
     * Printed state while the costume is worn, after the "name: " prefix: raised walk speed, glow,
     * one jump effect, four named, flagged and dyed or owned pieces, and empty storage.
     */
    static final String SUIT = "walk speed 1.0, glowing true, effects [JUMP amplifier 2],"
            + " helmet PLAYER_HEAD \"§cFlash §7Cowl\" [] owner SkinOwner01,"
            + " chestplate LEATHER_CHESTPLATE \"§cFlash §7Top\" [HIDE_ATTRIBUTES, HIDE_DYE] #ff0000,"
            + " leggings LEATHER_LEGGINGS \"§cFlash §7Bottoms\" [HIDE_ATTRIBUTES, HIDE_DYE] #ff0000,"
            + " boots LEATHER_BOOTS \"§cFlash §7Boots\" [HIDE_ATTRIBUTES, HIDE_DYE] #ff0000, storage []";
    static final String NO_PERMISSION = "§cYou do not have permission to do that.";

    @TempDir
    File plugins;
    /**
     * JUnit builds a new instance per test, so each test has its own Server and World, which that
     * Server's constructor hands to Bukkit.
     */
    Server server = new Server();
    Player alex, sam;

    @BeforeEach
    void enable() throws Exception {
        server.load(getClass().getClassLoader(), plugins);
        alex = server.join("alex", "*");
        sam = server.join("sam");
    }

    static String last(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    @Test
    void enableWritesConfigAndRoutesTheAlias() {
        assertTrue(new File(plugins, "TheFlash/config.yml").isFile());
        server.dispatchCommand(alex, "theflash");
        server.dispatchCommand(alex, "tf");
        // One reply each and both equal, so "tf" resolves to the same command as "theflash"
        // through the aliases Server.load registers.
        assertEquals(2, alex.messages.size());
        assertEquals(alex.messages.get(0), alex.messages.get(1));
    }

    @Test
    void noArgumentGivesTheUsageLine() {
        server.dispatchCommand(sam, "tf");
        assertEquals("§6Usage: §7/theflash §7§oor §7/tf <toggle/reload>", last(sam));
    }

    @Test
    void toggleOnSelfPutsTheCostumeOnAndGivesTheArmorBack() throws Exception {
        server.act("alex wear IRON_HELMET");
        server.act("alex wear IRON_BOOTS");
        String before = alex.toString();
        server.dispatchCommand(alex, "tf toggle");
        assertEquals("§6Flash mode §aon§6.", last(alex));
        assertEquals("alex: " + SUIT, alex.toString());
        // Rejoining gives a new Player with default walk speed, no glow and no effects but the
        // same inventory, so the costume is still worn when switching off.
        alex = server.join("alex", "*");
        // The worn chestplate and boots themselves also go into storage, and the empty storage in
        // before expects switching off to take them out of it too.
        alex.getInventory().addItem(alex.getInventory().getChestplate(), alex.getInventory().getBoots());
        // Uses costume, not toggle, and still expects the off reply.
        server.dispatchCommand(alex, "tf costume");
        assertEquals("§6Flash mode §coff§6.", last(alex));
        assertEquals(before, alex.toString());
        // One strike at the spawn point for switching on and one for switching off.
        assertEquals(Collections.nCopies(2, "lightning at 0.5 64.0 0.5"), server.world.drawn);
    }

    @Test
    void toggleOnAnotherTellsBothAndRejectsAnUnknownName() {
        String before = sam.toString();
        server.dispatchCommand(alex, "tf toggle sam");
        assertEquals(Arrays.asList("§6Flash mode §aon §6for §7sam§6.", "§6Flash mode §aon§6."), Arrays.asList(last(alex), last(sam)));
        assertEquals("sam: " + SUIT, sam.toString());
        server.dispatchCommand(alex, "tf toggle sam");
        assertEquals(Arrays.asList("§6Flash mode §coff §6for §7sam§6.", "§6Flash mode §coff§6."), Arrays.asList(last(alex), last(sam)));
        assertEquals(before, sam.toString());
        server.dispatchCommand(alex, "tf toggle nobody");
        assertEquals("§cThat player is not online.", last(alex));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        server.dispatchCommand(alex, "tf reload");
        // Leaves only Options.reload-message, whose ampersand colour code the reply is expected to
        // show as a section sign.
        Files.write(new File(plugins, "TheFlash/config.yml").toPath(), "Options:\n  reload-message: '&aDone'\n".getBytes());
        server.dispatchCommand(alex, "tf reload");
        assertEquals("§aDone", last(alex));
    }

    @Test
    void eachMoveInTheCostumeLeavesThreeClouds() throws Exception {
        server.act("alex move");
        server.dispatchCommand(alex, "tf toggle");
        server.act("alex move");
        server.dispatchCommand(alex, "tf toggle");
        server.act("alex move");
        // The first move brings alex to x 1.5 and draws nothing; switching on puts lightning at
        // index 0; the move to x 2.5 adds three clouds 0.2 above the feet; switching off puts
        // lightning at index 4; the last move adds none.
        assertEquals(Collections.nCopies(3, "CLOUD at 2.5 64.2 0.5"), server.world.drawn.subList(1, 4));
        assertEquals(5, server.world.drawn.size());
    }

    @Test
    void missingPermissionsChangeNothing() {
        Player kim = server.join("kim", "theflash.toggle");
        String before = sam.toString();
        server.dispatchCommand(sam, "tf toggle");
        server.dispatchCommand(sam, "tf reload");
        server.dispatchCommand(kim, "tf toggle sam");
        assertEquals(Collections.nCopies(2, NO_PERMISSION), sam.messages);
        assertEquals(NO_PERMISSION, last(kim));
        assertEquals(before, sam.toString());
        assertTrue(server.world.drawn.isEmpty());
    }

    @Test
    void theConsoleAndAnUnknownArgumentChangeNothingAndGetNoReply() throws Exception {
        // The console sender of Server.act holds every permission and only prints its replies, so
        // the check rests on alex's messages and the world.
        server.act("console /tf toggle alex");
        server.dispatchCommand(alex, "tf fly");
        assertTrue(alex.messages.isEmpty() && server.world.drawn.isEmpty());
    }
}
