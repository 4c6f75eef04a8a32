// Stand-in for an inventory of a Minecraft server (not a real one): numbered slots under a title.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

    private final String title;
    private final ItemStack[] slots;

    public StandInInventory(int size, String title) {
        this.title = title;
        slots = new ItemStack[size];
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Adds to the first stack it is like, else puts it in the first empty slot. */
    void add(ItemStack item) {
        for (ItemStack slot : slots) {
            if (item.isSimilar(slot)) {
                slot.setAmount(slot.getAmount() + item.getAmount());
                return;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return;
            }
        }
    }
}
