// Stand-in for an item entity of a Minecraft server (not a real one): a stack lying in the world, with a custom name.
package standin;

import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInItem extends StandInEntity implements Item {

    final ItemStack stack;
    String customName;

    public StandInItem(World world, ItemStack stack) {
        super(world);
        this.stack = stack;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
    }
}
