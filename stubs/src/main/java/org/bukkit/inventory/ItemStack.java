package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in for Bukkit's ItemStack: type, amount, durability and a copy of its meta. */
public class ItemStack {
    private final Material type;
    private final int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        // Always accepted, even a meta not meant for this type, where Bukkit returns false.
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) {
            return false;
        }
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && durability == other.durability
                && getItemMeta().equals(other.getItemMeta());
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type + (meta == null ? "" : " " + meta);
    }
}
