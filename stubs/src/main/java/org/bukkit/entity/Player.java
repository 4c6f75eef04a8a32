// Stand-in for the Bukkit API (not the real one): a player on the server.
package org.bukkit.entity;

public interface Player extends HumanEntity {
}
