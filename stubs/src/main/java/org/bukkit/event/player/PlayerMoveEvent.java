package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerMoveEvent: a player moved. */
public class PlayerMoveEvent {
    /**
     * Carries no from, to or cancelled state.
     */
    private final Player player;

    public PlayerMoveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
