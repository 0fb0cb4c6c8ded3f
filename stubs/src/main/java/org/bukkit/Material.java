package org.bukkit;

/** Stand-in for Bukkit's Material: the items the plug-in makes and a few a player may wear. */
public enum Material {
    LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, PLAYER_HEAD,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

    public static Material matchMaterial(String name) {
        try {
            // Spaces stay; Bukkit turns them into underscores.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
