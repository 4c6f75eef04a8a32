/*
 * Handles the physical coin item. When drops are enabled, each death that is not a player's has a
 * one-in-twenty chance to drop a named double plant carrying the configured lore. Right-clicking
 * such an item uses up one of it and adds one coin through MobCoins. Both handlers stop when
 * enable-drops is false and return quietly on a NullPointerException inside their try. Joining
 * players are sent the update lines that Main stored in messages.
 */
package caltevik.main.events;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import caltevik.main.Main;
import caltevik.main.hashmaps.MobCoins;

public class MobKill implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e) {     //check on join if update available message
        // Nothing is added to the list when onEnable's update check fails.
        for (String str : Main.messages) {
            e.getPlayer().sendMessage(str);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onKillMob(EntityDeathEvent e) {
        if (!Main.getConf().getBoolean("enable-drops")){
            return;
        }
        try {
            // A Player is never a Monster, so this passes for every dying entity that is not a
            // player, animals included.
            if (e.getEntity() instanceof Monster || !(e.getEntity() instanceof Player)) {                  //skips dying players

                ItemStack mobcoin = new ItemStack(Material.DOUBLE_PLANT);
                ItemMeta m = mobcoin.getItemMeta();
                List<String> l = new ArrayList<String>();
                // Every & becomes §, not only those before a colour code. onRightCLick builds the
                // name with the same replaceAll, so the two must change together.
                m.setDisplayName(Main.getConf().getString("item.name").replaceAll("&", "§"));
                for (String lores : Main.getConf().getStringList("item.lore")) {
                    l.add(ChatColor.translateAlternateColorCodes('&', lores));      //makes item look right (colors and lore)
                }
                m.setLore(l);
                mobcoin.setItemMeta(m);
                l.clear();


                SecureRandom r = new SecureRandom();
                int rand = r.nextInt(20);                                      //get random number
                if (rand == 5) {            //one in 20 chance of being a drop
                    // The world is looked up again by name. A null world or a missing config value
                    // raises a NullPointerException, which the catch turns into a silent skip.
                    Item mcdrop = Bukkit.getServer().getWorld(e.getEntity().getWorld().getName()).dropItemNaturally(e.getEntity().getLocation(), mobcoin);
                    mcdrop.setCustomName(Main.getConf().getString("item.name").replaceAll("&", "§"));
                    mcdrop.setCustomNameVisible(true);
                }
            }
        } catch (NullPointerException e1){
            return;
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onRightCLick(PlayerInteractEvent e) {
        if (!Main.getConf().getBoolean("enable-drops")){
            return;
        }
        try {
            // The type, the display name ignoring case and the exact lore must all match. Clicking
            // with an empty hand gives a null item, which the catch handles by returning.
            if ((e.getItem().getType().equals(Material.DOUBLE_PLANT)) && (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getConf().getString("item.name").replaceAll("&", "§"))) && hasCoinLore(e.getItem())) {
                // A stack of 3 is left at 2 before one coin is credited.
                if (e.getPlayer().getItemInHand().getAmount() > 1) {
                    e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount() - 1);
                } else if (e.getPlayer().getItemInHand().getAmount() == 1) {                                               //take away one MobCoin and add 1
                    e.getPlayer().setItemInHand(null);
                } else {
                    return;
                }
                MobCoins.update(e.getPlayer().getName());
                MobCoins.add(e.getPlayer().getName(), 1);
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("mobcoin-rightclick-msg")));
            } else if (e.getItem().getType().equals(Material.DOUBLE_PLANT)) {
                return;
            }
        } catch (NullPointerException e1){
            return;
        }
    }

    private static boolean hasCoinLore(ItemStack item) {
        // Lore must match in content and order after colour translation. An item with no lore
        // counts as an empty list, so it passes only when item.lore is empty, and coins made
        // before the lore changed no longer match.
        List<String> expected = new ArrayList<String>();
        for (String lores : Main.getConf().getStringList("item.lore")) {
            expected.add(ChatColor.translateAlternateColorCodes('&', lores));
        }
        ItemMeta meta = item.getItemMeta();
        List<String> actual = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
        return expected.equals(actual);
    }
}
