// Stand-in for the Bukkit API (not the real one): someone with an inventory and a hand.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface HumanEntity extends Entity, CommandSender {

    Inventory getInventory();

    /** The live stack in the hand, or null with an empty hand. */
    ItemStack getItemInHand();

    /** Puts the stack in the hand; null empties it. */
    void setItemInHand(ItemStack item);

    void openInventory(Inventory inventory);
}
