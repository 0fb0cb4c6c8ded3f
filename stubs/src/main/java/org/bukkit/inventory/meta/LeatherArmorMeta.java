package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** Stand-in for Bukkit's LeatherArmorMeta: the meta of dyeable leather armor. */
public class LeatherArmorMeta extends ItemMeta {
    /**
     * Unset stays null, unlike Bukkit's default.
     */
    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return super.toString() + " " + color;
    }
}
