/*
 * Runs the shop inventory. Every click inside an inventory whose title matches
 * transferCommand.gui_name is cancelled, and clicks on raw slots 11, 13 and 15 are handled for
 * items 1, 2 and 3. When MobCoins.check passes for the item's cost, read from lang.yml, the cost
 * goes through MobCoins.remove and the item's command runs from the console. Otherwise the player
 * gets the deny message. Both outcomes also send the player their remaining coins.
 */
package caltevik.main.events;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import caltevik.main.Main;
import caltevik.main.commands.transferCommand;
import caltevik.main.hashmaps.MobCoins;

public class GuiClick implements Listener {

    /**
     * Both messages are colour-translated once, when the listener is built. lang.yml must already
     * be loaded then, and later edits to these keys are not seen by this instance.
     */
    String recieve = ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.recieve"));
    String deny = ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.deny"));

    @EventHandler(priority = EventPriority.MONITOR)
    public void clickInventory(InventoryClickEvent e) {     //listens for click to show message when in GUI or update MobCoins
        // The title is compared ignoring case, so a title that differs only in letter case is
        // treated as the shop.
        if (e.getInventory().getName().equalsIgnoreCase(transferCommand.gui_name)) {
            // MobCoins.update runs for the clicker on every click in the shop before any balance
            // is read, including clicks on slots that sell nothing.
            MobCoins.update(e.getWhoClicked().getName());
            e.setCancelled(true);
            // The raw slot counts the shop's slots first, so a click in the player's own inventory
            // below it never matches a shop slot.
            if (e.getRawSlot() == 11) {                                                       //checks which slot is clicked
                // Slot 11 reads the gui.item1 keys. It sends the remaining balance before running
                // the command, while slots 13 and 15 send it after.
                if (MobCoins.check(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item1.cost"))) {     //check if has enough MobCoins
                    e.getWhoClicked().sendMessage(recieve);
                    MobCoins.remove(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item1.cost"));    //takes coins off them and sends messages
                    // {coins} is filled from MobCoins.get after the removal, so it shows what is
                    // left.
                    e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}", MobCoins.get(e.getWhoClicked().getName()).toString())));
                    // {name} becomes the clicker's name. With a command of give {name} diamond 1,
                    // a click by Steve runs give Steve diamond 1 as the console.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getLang().getString("gui.item1.command").replace("{name}", e.getWhoClicked().getName()));     //Run the commands
                } else if (!MobCoins.check(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item1.cost"))) {  //if not enough check
                    e.getWhoClicked().sendMessage(deny);
                    e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}",
                                MobCoins.get(e.getWhoClicked().getName()).toString())));
                }
            } else if (e.getRawSlot() == 13) {
                if (MobCoins.check(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item2.cost"))) {
                    e.getWhoClicked().sendMessage(recieve);
                    MobCoins.remove(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item2.cost"));
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getLang().getString("gui.item2.command").replace("{name}", e.getWhoClicked().getName()));
                    e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}",
                                MobCoins.get(e.getWhoClicked().getName()).toString())));
                } else if (!MobCoins.check(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item2.cost"))) {
                    e.getWhoClicked().sendMessage(deny);
                    e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}",
                                                MobCoins.get(e.getWhoClicked().getName()).toString())));}
            } else if (e.getRawSlot() == 15) {
                if (MobCoins.check(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item3.cost"))) {
                    e.getWhoClicked().sendMessage(recieve);
                    MobCoins.remove(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item3.cost"));              //same as above but for 3
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getLang().getString("gui.item3.command").replace("{name}", e.getWhoClicked().getName()));
                    e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}",
                            MobCoins.get(e.getWhoClicked().getName()).toString())));
                } else if (!MobCoins.check(e.getWhoClicked().getName(), Main.getLang().getInt("gui.item3.cost"))) {
                    e.getWhoClicked().sendMessage(deny);
                    e.getWhoClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}",
                            MobCoins.get(e.getWhoClicked().getName()).toString())));
                }
            }
        }
    }
}
