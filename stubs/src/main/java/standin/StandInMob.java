// Stand-in for a monster of a Minecraft server (not a real one): it stands in a world and can only die.
package standin;

import org.bukkit.World;
import org.bukkit.entity.Monster;

public class StandInMob extends StandInEntity implements Monster {

    public StandInMob(World world) {
        super(world);
    }
}
