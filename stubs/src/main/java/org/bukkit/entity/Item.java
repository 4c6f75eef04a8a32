// Stand-in for the Bukkit API (not the real one): an item stack lying in a world.
package org.bukkit.entity;

public interface Item extends Entity {

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);
}
