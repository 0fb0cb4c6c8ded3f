package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/** Stand-in for Bukkit's ItemMeta: display name and flags. */
public class ItemMeta implements Cloneable {
    /**
     * Holds only name and flags; Bukkit's meta also keeps lore, enchantments and more.
     */
    private String displayName;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void addItemFlags(ItemFlag... flags) {
        for (ItemFlag flag : flags) {
            this.flags.add(flag);
        }
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Two metas are equal when they are of one kind and show the same. */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "\"" + displayName + "\" " + flags;
    }
}
