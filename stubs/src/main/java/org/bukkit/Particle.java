package org.bukkit;

/** Stand-in for Bukkit's Particle. */
public enum Particle {
    CLOUD
}
