package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's static entry point: hands on to the running Server. */
public final class Bukkit {
    static Server server;

    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }
}
