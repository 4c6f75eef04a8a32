// Stand-in for an entity of a Minecraft server (not a real one): something that stands in a world.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class StandInEntity implements Entity {

    private final World world;

    public StandInEntity(World world) {
        this.world = world;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location();
    }
}
