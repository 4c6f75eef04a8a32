// Stand-in for the Bukkit API (not the real one): a hostile mob.
package org.bukkit.entity;

public interface Monster extends Entity {
}
