package org.bukkit;

/** Stand-in for Bukkit's Location: a point that add() moves. */
public class Location implements Cloneable {
    /**
     * Unlike Bukkit's Location, holds no world, yaw or pitch.
     */
    private double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public Location clone() {
        return new Location(x, y, z);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
