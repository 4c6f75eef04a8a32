/*
 * Handles two commands with one executor: the mobcoins label reports, adjusts and ranks coin
 * balances kept in the static MobCoins store, and the transfer label opens a 27-slot chest menu
 * built from lang settings. Every call first passes the sender's name to MobCoins.update, then
 * branches on the command label, the argument count and whether the sender has the mobcoins.admin
 * permission. Balance changes go through MobCoins.add and MobCoins.remove, and the ranking reads
 * entry order from fresh SortedMobCoins instances. The menu builder reuses one lore list field for
 * its three items and frames them with glass panes of one random color.
 */
package caltevik.main.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import caltevik.main.Main;
import caltevik.main.hashmaps.MobCoins;
import caltevik.main.hashmaps.SortedMobCoins;

/**
 * The two labels are told apart by c.getLabel() rather than by the label parameter, which carries
 * the alias the sender actually typed.
 */
public class transferCommand implements CommandExecutor {
	
	/**
	 * Used as the inventory title in openInventory; it is public and static, so it can be read
	 * without an instance of this class.
	 */
	public static String gui_name = "Mob Coins";
	
	/**
	 * These nine type, name and lore values are read from Main.getLang() once, when the executor
	 * is constructed, so later edits to those lang entries don't reach the menu until a new
	 * instance is made. The cost keys, by contrast, are read again on every openInventory call.
	 */
	private final String item1type = Main.getLang().getString("gui.item1.type");
	private final String item1name = Main.getLang().getString("gui.item1.name");
	private final List<String> item1lore = Main.getLang().getStringList("gui.item1.lore");
	
	private final String item2type = Main.getLang().getString("gui.item2.type");
	private final String item2name = Main.getLang().getString("gui.item2.name");
	private final List<String> item2lore = Main.getLang().getStringList("gui.item2.lore");

	private final String item3type = Main.getLang().getString("gui.item3.type");
	private final String item3name = Main.getLang().getString("gui.item3.name");
	private final List<String> item3lore = Main.getLang().getStringList("gui.item3.lore");
	
	/**
	 * Scratch list shared by all three items in openInventory: it is filled from one item's lore,
	 * handed to setLore, then cleared before the next item fills it.
	 */
	private final List<String> tlore = new ArrayList<String>();
	
	/**
	 * Chat line sent to a player just before the menu opens; its & color codes are translated at
	 * send time, not here.
	 */
	private final String open_msg = Main.getLang().getString("gui.open.msg");
	
	/**
	 * Returns false only for a give or remove without a whole-number third argument, or a check
	 * without a name, so the server prints the command's usage. Every other path returns true,
	 * including an unknown subcommand that sends no reply at all.
	 */
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		// Runs for every invocation of either label, before any argument is looked at, and for
		// console senders too, keyed by the sender's name.
		MobCoins.update(s.getName());
		// The label comparison ignores case; this block and the transfer check below are separate
		// ifs, so the transfer check is still evaluated after this block finishes.
		if(c.getLabel().equalsIgnoreCase("mobcoins")) {
			// With no arguments, any sender, admin or not, gets their own balance through
			// sendMessage.
			if(args.length == 0) {
				sendMessage(s);
			}else if(args.length != 0) {
				// Admins get give, remove, check, help and top; anyone else falls to the branch
				// further down, which offers only help, check and top, so a give or remove from a
				// non-admin gets no reply.
				if(s.hasPermission("mobcoins.admin")) {
					if(args.length >= 1 && args[0].equalsIgnoreCase("give")) {
						// The form is give <name> <amount>: args[1] is the name and args[2] the
						// amount, a whole number. Anything else returns false, so the server shows
						// the usage.
						if(args.length < 3 || !args[2].matches("-?\\d+")) {
							return false;
						}
						// args[1] is taken verbatim and any arguments past args[2] are ignored.
						String name = args[1];
						// The amount must parse as an int. Integer.parseInt still throws
						// NumberFormatException on a number too large for one.
						int amount = Integer.parseInt(args[2]);
						// Only names already present as keys in MobCoins.map can be changed, so a
						// name with no entry can't be given coins here.
						if(MobCoins.map.containsKey(name)) {
							// The pattern admits a leading minus, so give <name> -5 passes -5 to
							// MobCoins.add.
							MobCoins.add(name, amount);
							s.sendMessage("§c§l(!) §7Given Player Coins!");
						}else {
							// Whether the player is online plays no part; only presence in
							// MobCoins.map decides this reply.
							s.sendMessage("§c§l(!) §7No Player with that name who has mob coins!");
						}
					}else if(args.length >= 1 && args[0].equalsIgnoreCase("remove")) {
						// The form is remove <name> <amount>, with the same argument positions and
						// usage as give.
						if(args.length < 3 || !args[2].matches("-?\\d+")) {
							return false;
						}
						String name = args[1];
						int amount = Integer.parseInt(args[2]);
						if(MobCoins.map.containsKey(name)) {
							// Removal goes ahead only when MobCoins.check(name, amount) returns
							// true; otherwise the balance is left unchanged and the sender is told
							// it can't go below zero.
							if(MobCoins.check(name, amount)) {
								MobCoins.remove(name, amount);
								s.sendMessage("§c§l(!) §7Removed Player Coins!");
							}else {
								s.sendMessage("§c§l(!) §7Player cannot get minus mobcoins!");
							}
						}else {
							s.sendMessage("§c§l(!) §7No Player with that name who has mob coins!");
						}
					}else if(args.length >= 1 && args[0].equalsIgnoreCase("check")) {
						// check needs a name in args[1]; /mobcoins check alone returns false for
						// the usage message, and extra arguments are ignored.
						if(args.length < 2) {
							return false;
						}
						String name = args[1];
						if(MobCoins.map.containsKey(name)) {
							// MobCoins.get's result is concatenated as is, so its string form is
							// what the sender sees.
							s.sendMessage("§c§l(!) §7" + name + "'s Mob Coins: " + MobCoins.get(name));
						}else {
							s.sendMessage("§c§l(!) §7No Player with that name who has mob coins!");
						}
					}else if(args[0].equalsIgnoreCase("help")) {
						// Admin help lists all five forms while the non-admin help further down
						// lists three; neither reads from the lang file.
						s.sendMessage("§c§l(!) §7/mobcoins - displays your coins");
						s.sendMessage("§c§l(!) §7/mobcoins give <name> <amount> - give <amount> virtual coins to <name>");
						s.sendMessage("§c§l(!) §7/mobcoins remove <name> <amount<- remove <amount> virtual coins out of <name>");
						s.sendMessage("§c§l(!) §7/mobcoins check <name> - check <name>'s coins");
						s.sendMessage("§c§l(!) §7/mobcoins top - Top 1-10 Players with MobCoins!");
					}else if (args[0].equalsIgnoreCase("top")) {
						// checks for 2 or more players with coins
						if((new SortedMobCoins().map()).size()>0 && (new SortedMobCoins().map()).size()>1) {
							// Each ranking branch prints one line per entry up to the map's size,
							// taking the name from keySet() and the balance from values() at the
							// same index. Example: a map of 5 entries passes the two-or-more
							// check, fails <=2, <=3 and <=4, matches <=5 and prints indexes 0 to 4
							// as ranks 1 to 5.
							if((new SortedMobCoins().map()).size()<=2) {
								// Each expression builds a new SortedMobCoins and calls map()
								// again, so a name and its balance on one line come from different
								// calls and pair up only while every call returns the same entries
								// in the same order.
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
							}else if((new SortedMobCoins().map()).size()<=3) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
							}else if((new SortedMobCoins().map()).size()<=4) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
							}else if((new SortedMobCoins().map()).size()<=5) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
							}else if((new SortedMobCoins().map()).size()<=6) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
							}else if((new SortedMobCoins().map()).size()<=7) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
							}else if((new SortedMobCoins().map()).size()<=8) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
								s.sendMessage("§e§l8 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[7] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[7]);
							}else if((new SortedMobCoins().map()).size()<=9) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
								s.sendMessage("§e§l8 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[7] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[7]);
								s.sendMessage("§e§l9 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[8] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[8]);
							}else if((new SortedMobCoins().map()).size()>10 && (new SortedMobCoins().map()).size()<10) {
								s.sendMessage("§c§l(!) §7Oh no! No one has got mobcoins!?!?!??!?");
							}else {
								// Reached with ten or more entries; only indexes 0 to 9 are
								// printed, so a map of 25 entries still shows a top ten.
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
								s.sendMessage("§e§l8 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[7] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[7]);
								s.sendMessage("§e§l9 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[8] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[8]);
								s.sendMessage("§e§l10 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[9] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[9]);
							}
							
						}else {
							// Taken when map() holds one entry or fewer; it prints the entry at
							// index 0 as rank 1.
							s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
						}
					}
				}else if(!s.hasPermission("mobcoins.admin")) {
					// Non-admin help lists only the three forms this branch accepts.
					if(args[0].equalsIgnoreCase("help")) {
						s.sendMessage("§c§l(!) §7/mobcoins - displays your coins");
						s.sendMessage("§c§l(!) §7/mobcoins check <name> - check <name>'s coins");
						s.sendMessage("§c§l(!) §7/mobcoins top - Top 1-10 Players with MobCoins!");
					}else if(args.length >= 1 && args[0].equalsIgnoreCase("check")) {
						// Same argument rule as the admin check: a missing name returns false for
						// the usage message.
						if(args.length < 2) {
							return false;
						}
						// Any sender, admin or not, may read another name's balance through check.
						String name = args[1];
						if(MobCoins.map.containsKey(name)) {
							s.sendMessage("§c§l(!) §7" + name + "'s Mob Coins: " + MobCoins.get(name));
						}else {
							s.sendMessage("§c§l(!) §7No Player with that name who has mob coins!");
						}
					}else if (args[0].equalsIgnoreCase("top")) {
						// checks for 2 or more players with coins
						if((new SortedMobCoins().map()).size()>0 && (new SortedMobCoins().map()).size()>1) {
							// This ranking repeats the admin top branch exactly, so any change to
							// the ranking format has to be made in both places.
							if((new SortedMobCoins().map()).size()<=2) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
							}else if((new SortedMobCoins().map()).size()<=3) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
							}else if((new SortedMobCoins().map()).size()<=4) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
							}else if((new SortedMobCoins().map()).size()<=5) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
							}else if((new SortedMobCoins().map()).size()<=6) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
							}else if((new SortedMobCoins().map()).size()<=7) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
							}else if((new SortedMobCoins().map()).size()<=8) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
								s.sendMessage("§e§l8 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[7] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[7]);
							}else if((new SortedMobCoins().map()).size()<=9) {
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
								s.sendMessage("§e§l8 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[7] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[7]);
								s.sendMessage("§e§l9 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[8] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[8]);
							}else if((new SortedMobCoins().map()).size()>10 && (new SortedMobCoins().map()).size()<10) {
								s.sendMessage("§c§l(!) §7Oh no! No one has got mobcoins!?!?!??!?");
							}else {
								// Ten or more entries: as in the admin branch, only the first ten
								// are shown.
								s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
								s.sendMessage("§e§l2 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[1] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[1]);
								s.sendMessage("§e§l3 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[2] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[2]);
								s.sendMessage("§e§l4 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[3] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[3]);
								s.sendMessage("§e§l5 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[4] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[4]);
								s.sendMessage("§e§l6 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[5] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[5]);
								s.sendMessage("§e§l7 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[6] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[6]);
								s.sendMessage("§e§l8 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[7] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[7]);
								s.sendMessage("§e§l9 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[8] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[8]);
								s.sendMessage("§e§l10 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[9] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[9]);
							}
							
						}else {
							s.sendMessage("§e§l1 §8§l➤ §b§l" + (new SortedMobCoins().map()).keySet().toArray()[0] + " §4§l" + (new SortedMobCoins().map()).values().toArray()[0]);
						}
					}
				}
			
			}
		
		}
		// This check is not an else of the mobcoins check, but one label can't match both. The
		// sender is cast to Player, so any other sender is told that only players can open it.
		if(c.getLabel().equalsIgnoreCase("transfer")) {
			if(!(s instanceof Player)) {
				s.sendMessage("§c§l(!) §7Only players can open the Mob Coins shop!");
				return true;
			}
			// The lang message is translated from & codes and sent before the menu opens.
			s.sendMessage(ChatColor.translateAlternateColorCodes('&', open_msg));
			openInventory((Player) s);
		}
		// Reached by every path that didn't return earlier, including a label that matches neither
		// check.
		return true;
	}
	
	
	
	/**
	 * Builds a new 27-slot inventory on each call and shows it to the player. The three configured
	 * items sit in the middle row at slots 11, 13 and 15; every other slot except 10, 12, 14 and
	 * 16 gets a glass pane.
	 */
	private void openInventory(Player s) {
		// 3*9 gives three rows of nine slots; the null holder means no block or entity owns the
		// inventory, and the title comes from gui_name.
		Inventory inv = Bukkit.createInventory(null, 3*9, gui_name);
		
		// The lang type string is passed to Material.getMaterial, so it has to name a Material
		// constant as the enum spells it.
		ItemStack item1 = new ItemStack(Material.getMaterial(item1type));
		ItemMeta item1meta = item1.getItemMeta();
		// Color codes are translated before {cost} is replaced, so & codes inside the
		// gui.item1.cost value stay literal in the name; in the lore loop below the replacement
		// comes first, so there they are translated.
		item1meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', item1name).replace("{cost}", Main.getLang().getString("gui.item1.cost")));
		
		// Each lore line has {cost} replaced, then its & codes translated, and is appended to
		// tlore in the configured order.
		for(String lores : item1lore) {
			lores = lores.replace("{cost}", Main.getLang().getString("gui.item1.cost"));
			tlore.add(ChatColor.translateAlternateColorCodes('&', lores));
		}
		
		item1meta.setLore(tlore);
		// The clear must come before item2's loop, or item2's lore would start with item1's lines.
		tlore.clear();
		item1.setItemMeta(item1meta);
		// Slot 11 is the third slot of the middle row, which runs from 9 to 17.
		inv.setItem(11, item1);
		
		ItemStack item2 = new ItemStack(Material.getMaterial(item2type));
		ItemMeta item2meta = item2.getItemMeta();
		item2meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', item2name).replace("{cost}", Main.getLang().getString("gui.item2.cost")));
		
		for(String lores : item2lore) {
			lores = lores.replace("{cost}", Main.getLang().getString("gui.item2.cost"));
			tlore.add(ChatColor.translateAlternateColorCodes('&', lores));
		}
		
		item2meta.setLore(tlore);
		tlore.clear();
		item2.setItemMeta(item2meta);
		// Slot 13 is the centre of the middle row.
		inv.setItem(13, item2);
		
		ItemStack item3 = new ItemStack(Material.getMaterial(item3type));
		ItemMeta item3meta = item3.getItemMeta();
		item3meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', item3name).replace("{cost}", Main.getLang().getString("gui.item3.cost")));
		
		for(String lores : item3lore) {
			lores = lores.replace("{cost}", Main.getLang().getString("gui.item3.cost"));
			tlore.add(ChatColor.translateAlternateColorCodes('&', lores));
		}
		
		item3meta.setLore(tlore);
		tlore.clear();
		item3.setItemMeta(item3meta);
		// Slot 15 mirrors slot 11 around the centre slot 13.
		inv.setItem(15, item3);
		
		// nextInt(15) yields 0 to 14 and a 0 is bumped to 1, so the pane data value is always 1 to
		// 14, with 1 twice as likely as any other value (2 in 15).
		int glassColor = (new Random().nextInt(15));
		if(glassColor == 0) {
			glassColor =1;
		}
		// STAINED_GLASS_PANE takes its color from the data byte; every pane in one menu shares the
		// same value.
		inv.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(4, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		// Slot 9 starts the middle row, so together with 0 to 8 it closes the top row and the left
		// edge.
		inv.setItem(9, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		
		// Slots 17 to 26 are the right end of the middle row and the whole bottom row.
		inv.setItem(17, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(18, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(19, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(20, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(21, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(22, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(23, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(24, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(25, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		inv.setItem(26, new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)glassColor));
		
		
		
		// Each call opens a new Inventory, so players never share one menu instance.
		s.openInventory(inv);
	}
	
	/**
	 * Reports the sender's own balance with the gui.itemclick.coinsleft lang string, {coins}
	 * replaced by MobCoins.get's value and & codes translated afterward.
	 */
	public void sendMessage(CommandSender s) {
		// toString() is called on MobCoins.get's result for the sender's name; when reached from
		// onCommand, this runs after the MobCoins.update call at its start.
		s.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getLang().getString("gui.itemclick.coinsleft").replace("{coins}", MobCoins.get(s.getName()).toString() )));
	}
}
