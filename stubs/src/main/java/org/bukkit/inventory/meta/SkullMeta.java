package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's SkullMeta: the meta of a head, with the player whose skin it shows. */
public class SkullMeta extends ItemMeta {
    private String owner;

    public boolean setOwner(String owner) {
        // No length check, unlike Bukkit's.
        this.owner = owner;
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + " owner " + owner;
    }
}
