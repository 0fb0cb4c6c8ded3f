package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server with the Bukkit API: no game, only the host's part. It loads
 * plug-ins as a server does, hands them typed commands and events, and lets a console act as
 * players (see main).
 */
public class Server {
    public final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server() {
        // Bukkit's own setServer refuses a second server; here each new Server silently replaces
        // the last, and Bukkit.getPlayerExact asks whichever was made most recently.
        Bukkit.server = this;
    }

    /**
     * Loads the plug-in whose plugin.yml the loader holds: creates its main class, gives it the
     * data folder pluginsFolder/NAME, registers its commands and their aliases, and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
        declared.forEach((name, options) -> {
            // Only aliases are read from each plugin.yml command; its permission and usage keys
            // are ignored, unlike Bukkit, so no command is checked against them.
            Command command = new Command(name, (List<String>) options.getOrDefault("aliases", Collections.emptyList()));
            commands.put(name.toLowerCase(), command);
            command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
        });
        // Unlike Bukkit, no onLoad call comes first and the plug-in is never marked enabled.
        plugin.onEnable();
        plugins.add(plugin);
    }

    /** A name seen before comes back as a new Player with its saved inventory, as after a rejoin. */
    public Player join(String name, String... permissions) {
        Player before = getPlayerExact(name);
        Player player = new Player(name, world, before == null ? new PlayerInventory() : before.getInventory(), permissions);
        players.put(name.toLowerCase(), player);
        return player;
    }

    /** Runs a command line, without its slash, as the sender typed it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    /** Carries out one console line, as main lists them. */
    public void act(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
            return;
        }
        Player player = getPlayerExact(words[0]);
        CommandSender sender = !words[0].equals("console") ? player : new CommandSender() {
            public void sendMessage(String message) {
                System.out.println("[console] " + message);
            }

            public boolean hasPermission(String permission) {
                return true;
            }
        };
        if (sender == null) {
            System.out.println("No player " + words[0] + " is online");
        } else if (words.length == 1) {
            System.out.println(sender);
        } else if (words[1].startsWith("/")) {
            dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
        } else if (words[1].equals("move")) {
            player.teleport(player.getLocation().add(1, 0, 0));
            pluginManager.callEvent(new PlayerMoveEvent(player));
        } else if (words[1].equals("wear")) {
            ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), 1);
            PlayerInventory inventory = player.getInventory();
            switch (words[2].substring(words[2].lastIndexOf('_') + 1).toUpperCase()) {
                case "HELMET": inventory.setHelmet(item); break;
                case "CHESTPLATE": inventory.setChestplate(item); break;
                case "LEGGINGS": inventory.setLeggings(item); break;
                case "BOOTS": inventory.setBoots(item); break;
                default: System.out.println(words[2] + " is no armor");
            }
        }
    }

    /**
     * Loads each plug-in jar named in args, its data folder beside the jar, then carries out
     * console lines (see the README) until standard input ends.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String name : args) {
            File jar = new File(name).getAbsoluteFile();
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.trim().isEmpty()) {
                    server.act(line);
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        server.plugins.forEach(JavaPlugin::onDisable);
    }
}
