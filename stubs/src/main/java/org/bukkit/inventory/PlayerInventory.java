package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for Bukkit's PlayerInventory: four armor slots, null when empty, and storage. */
public class PlayerInventory {
    private ItemStack helmet, chestplate, leggings, boots;
    private final List<ItemStack> storage = new ArrayList<>();

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = item;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = item;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack item) {
        leggings = item;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack item) {
        boots = item;
    }

    public void addItem(ItemStack... items) {
        // No stacking, no size limit and nulls kept; Bukkit merges stacks, returns leftovers and
        // refuses nulls.
        storage.addAll(Arrays.asList(items));
    }

    /** Takes every stack equal to this one out of storage. */
    public void remove(ItemStack item) {
        storage.removeIf(item::equals);
    }

    @Override
    public String toString() {
        return "helmet " + helmet + ", chestplate " + chestplate + ", leggings " + leggings + ", boots " + boots + ", storage " + storage;
    }
}
