// Stand-in for a player of a Minecraft server (not a real one): what they are sent is printed, slot 0 of their
// 36-slot inventory is the hand, and an op holds every permission.
package standin;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer extends StandInEntity implements Player {

    private final String name;
    private final boolean op;
    private final ConsoleServer server;
    final StandInInventory inventory = new StandInInventory(36, "inventory");
    Inventory open;

    public StandInPlayer(String name, boolean op, ConsoleServer server) {
        super(server.world);
        this.name = name;
        this.op = op;
        this.server = server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItem(0);
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItem(0, item);
    }

    @Override
    public void openInventory(Inventory inventory) {
        open = inventory;
        show(inventory);
    }

    /** Prints the title and every filled slot of an inventory, as they are shown to this player. */
    void show(Inventory shown) {
        server.print("[inventory " + name + "] " + shown.getName() + " (" + shown.getSize() + " slots)");
        for (int i = 0; i < shown.getSize(); i++) {
            if (shown.getItem(i) != null) {
                server.print("  slot " + i + ": " + ConsoleServer.describe(shown.getItem(i)));
            }
        }
    }
}
