// Stand-in for the Bukkit API (not the real one): the item types the plug-in and its lang.yml name.
package org.bukkit;

public enum Material {
    DOUBLE_PLANT, STAINED_GLASS_PANE, DIAMOND, GOLD_INGOT, EMERALD;

    /** The type with exactly this name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
