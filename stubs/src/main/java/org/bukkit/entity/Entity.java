// Stand-in for the Bukkit API (not the real one): anything that stands in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

    World getWorld();

    Location getLocation();
}
