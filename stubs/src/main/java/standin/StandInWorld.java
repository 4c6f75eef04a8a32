// Stand-in for a Minecraft world (not a real one): it only keeps the items dropped in it until someone picks them up.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {

    private final String name;
    final List<StandInItem> items = new ArrayList<StandInItem>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        StandInItem dropped = new StandInItem(this, item);
        items.add(dropped);
        return dropped;
    }
}
