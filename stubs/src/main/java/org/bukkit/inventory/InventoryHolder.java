// Stand-in for the Bukkit API (not the real one): what owns an inventory; the plug-in's shop has none.
package org.bukkit.inventory;

public interface InventoryHolder {
}
