/*
 * Applies and removes the speed effects that Commands calls, and builds the player-head cowl.
 * speedOn and speedOff also add and remove the player's UUID in the shared static trail list. The
 * move listener reads that list and draws cloud particles behind each listed player as they move.
 */
package me.dalrovo.theflash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Events implements Listener {

	/**
	 * This is static like the field in Commands, so the Main given to the last constructor call is
	 * shared.
	 */
	static Main plugin;
	public Events(Main main) {
		this.plugin = main;	
	}
	
	/**
	 * UUIDs of players whose movement leaves a particle trail. It is written only by speedOn and
	 * speedOff.
	 */
	static ArrayList<UUID> trail = new ArrayList();

	// Uses PLAYER_HEAD on newer servers, otherwise SKULL_ITEM with durability 3
	public static ItemStack getPlayerHead(String owner) {
		// All Material names are scanned on every call to find out whether PLAYER_HEAD exists on
		// this server.
		boolean isNewVersion = Arrays.stream(Material.values()).map(Material::name).collect(Collectors.toList()).contains("PLAYER_HEAD");
		Material type = Material.matchMaterial(isNewVersion ? "PLAYER_HEAD" : "SKULL_ITEM");
		ItemStack item = new ItemStack(type, 1);
		if (!isNewVersion) {
			item.setDurability((short) 3);
		}
		SkullMeta meta = (SkullMeta)item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);
		return item;
    }

	public static void speedOn(Player p) {
        // Bukkit accepts walk speeds from -1 to 1, so 1 is the fastest; speedOff restores 0.2, the
        // normal walking speed.
        p.setWalkSpeed(1);
        p.getWorld().strikeLightningEffect(p.getLocation());
    	// The duration of Integer.MAX_VALUE ticks keeps the effect on until speedOff removes it.
    	// Amplifier 2 is Jump Boost III.
    	p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 2));
        p.setGlowing(true);
        trail.add(p.getUniqueId());
    }

    public static void speedOff(Player p) {
        p.setWalkSpeed( (float) 0.2);
        p.getWorld().strikeLightningEffect(p.getLocation());
        p.removePotionEffect(PotionEffectType.JUMP);
        p.setGlowing(false);
        trail.remove(p.getUniqueId());
    }

    @EventHandler
    public void speedTrail(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // Particles start 0.2 blocks above the player's feet.
        Location location = p.getLocation().add(0, 0.2, 0);

        if (trail.contains(p.getUniqueId())) {
            // With a count of 0, Bukkit takes the offsets as a direction and the last value as
            // speed, so each call spawns one still particle. The three calls together spawn three
            // clouds per move event.
            p.getWorld().spawnParticle(Particle.CLOUD, location, 0, 0, 0, 0, 0);
            p.getWorld().spawnParticle(Particle.CLOUD, location, 0, 0, 0, 0, 0);
            p.getWorld().spawnParticle(Particle.CLOUD, location, 0, 0, 0, 0, 0);
        }
    }
}
