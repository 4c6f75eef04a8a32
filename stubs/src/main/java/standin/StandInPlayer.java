// Stand-in for a player of a Minecraft server (not a real one): what they are sent is printed, slot 0 is the hand,
// and an op holds every permission.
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
    public void openInventory(Inventory inventory) {
        open = inventory;
        server.print("[inventory " + name + "] " + inventory.getName() + " (" + inventory.getSize() + " slots)");
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                server.print("  slot " + i + ": " + ConsoleServer.describe(inventory.getItem(i)));
            }
        }
    }
}
