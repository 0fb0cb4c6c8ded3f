package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's World: no renderer, it records and prints what is drawn in it. */
public class World {
    public final List<String> drawn = new ArrayList<>();

    public void strikeLightningEffect(Location location) {
        draw("lightning at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // Count, offsets and extra are ignored: one record per call.
        draw(particle + " at " + location);
    }

    private void draw(String what) {
        drawn.add(what);
        System.out.println("[world] " + what);
    }
}
