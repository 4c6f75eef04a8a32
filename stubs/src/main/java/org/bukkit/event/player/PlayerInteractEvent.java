// Stand-in for the Bukkit API (not the real one): fired when a player right-clicks with what is in their hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

    private final Player player;
    private final ItemStack item;

    public PlayerInteractEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() {
        return player;
    }

    /** The item used, or null with an empty hand. */
    public ItemStack getItem() {
        return item;
    }
}
