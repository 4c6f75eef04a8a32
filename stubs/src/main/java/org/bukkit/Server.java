// Stand-in for the Bukkit API (not the real one): what a server offers to plug-ins; standin.ConsoleServer implements it.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

    Logger getLogger();

    int broadcastMessage(String message);

    PluginManager getPluginManager();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    CommandSender getConsoleSender();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    World getWorld(String name);
}
