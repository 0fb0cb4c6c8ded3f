package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect: type and amplifier. */
public class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        // Duration is dropped, unlike Bukkit's.
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " amplifier " + amplifier;
    }
}
