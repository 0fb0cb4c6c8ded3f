package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in for Bukkit's Player: an online player that keeps and prints the messages it is sent. */
public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final World world;
    private final Set<String> permissions;
    private final UUID uuid;
    private final PlayerInventory inventory;
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private Location location = new Location(0.5, 64, 0.5);
    private float walkSpeed = 0.2f;
    private boolean glowing;

    /** The UUID follows from the name, as on a server in offline mode. */
    public Player(String name, World world, PlayerInventory inventory, String... permissions) {
        this.name = name;
        this.world = world;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.inventory = inventory;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** True for a permission given at join, or for all when given "*". */
    public boolean hasPermission(String permission) {
        // Bukkit itself gives "*" no meaning; here it grants every permission.
        return permissions.contains(permission) || permissions.contains("*");
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void setWalkSpeed(float value) {
        // Unlike Bukkit, a value outside -1 to 1 is kept, not refused.
        walkSpeed = value;
    }

    public void setGlowing(boolean flag) {
        glowing = flag;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public World getWorld() {
        return world;
    }

    @Override
    public String toString() {
        return name + ": walk speed " + walkSpeed + ", glowing " + glowing + ", effects " + effects.values() + ", " + inventory;
    }
}
