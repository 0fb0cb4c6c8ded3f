package org.bukkit;

/** Stand-in for Bukkit's Color: an RGB value. */
public final class Color {
    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        // Unlike Bukkit, no part is checked against 0 to 255.
        return new Color(red << 16 | green << 8 | blue);
    }

    @Override
    public String toString() {
        return String.format("#%06x", rgb);
    }
}
