// Stand-in for the Bukkit API (not the real one): a world that items can be dropped in.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    Item dropItemNaturally(Location location, ItemStack item);
}
