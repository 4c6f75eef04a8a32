// Stand-in for the Bukkit API (not the real one): numbered slots holding item stacks, under a title.
package org.bukkit.inventory;

public interface Inventory {

    String getName();

    int getSize();

    /** The stack in the slot, or null. */
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
