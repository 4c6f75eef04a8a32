/*
 * These tests kill mobs and players through the console and check how often the coin drops. They
 * also check that right-clicking a real coin in hand moves one coin into the balance, while
 * look-alikes, an empty hand or disabled drops change nothing.
 */
package caltevik.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import caltevik.main.hashmaps.MobCoins;

class MobKillTest {

    /**
     * The printed form of a coin stack: type:data, amount, display name and lore.
     */
    static final String COIN = "DOUBLE_PLANT:0 x1, name §6§lMobCoin, lore [§7Right-click to add it to your balance]";

    @TempDir
    File dir;

    /**
     * Pattern.quote keeps the brackets in "[drop]" literal, and the limit -1 keeps trailing empty
     * pieces, so "a[drop]b[drop]" splits into 3 pieces, giving 2.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** Kills zombies until one drops a coin; 0.95^1000 makes a miss next to impossible. */
    static void killUntilACoinDrops(Console console) {
        for (int i = 0; i < 1000; i++) {
            if (console.run("kill zombie").contains("[drop]")) {
                return;
            }
        }
        throw new AssertionError("no coin dropped in 1000 kills");
    }

    @Test
    void aboutOneMobInTwentyDropsTheCoinAndPlayersDropNone() throws Exception {
        Console console = Console.fresh(dir);
        String[] kills = new String[2000];
        Arrays.fill(kills, "kill zombie");
        String mobs = console.run(kills);
        int drops = count(mobs, "[drop]");
        // At one in twenty, 2000 kills give 100 drops on average; the band from 50 to 150 allows
        // for chance.
        assertTrue(drops >= 50 && drops <= 150, drops + " drops in 2000 kills");
        // Every drop must be the configured coin with its custom name shown.
        assertEquals(drops, count(mobs, "[drop] " + COIN + ", custom name §6§lMobCoin"));

        console.run("join Miner1");
        // The same array is refilled, so the next run is 2000 player deaths, none of which may
        // drop a coin.
        Arrays.fill(kills, "kill Miner1");
        assertFalse(console.run(kills).contains("[drop]"));
    }

    @Test
    void rightClickingACoinTakesOneAndAddsOneToTheBalance() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Miner1");
        for (int i = 0; i < 3; i++) {
            killUntilACoinDrops(console);
        }
        // Picking up gathers the three dropped coins into one stack of 3 in the hand.
        assertTrue(console.run("pickup Miner1").contains("[hand Miner1] DOUBLE_PLANT:0 x3"));
        // The two right-clicks below empty the hand while slot 5 keeps one coin, so after this
        // move the hand holds two.
        console.run("move Miner1 0 5");

        String printed = console.run("rightclick Miner1");
        assertTrue(printed.contains("[to Miner1] §aYou redeemed a MobCoin!"));
        assertTrue(printed.contains("[hand Miner1] " + COIN));
        assertEquals(1, MobCoins.get("Miner1"));
        // The last coin in hand is taken, leaving the hand empty.
        assertTrue(console.run("rightclick Miner1").contains("[hand Miner1] empty"));
        assertEquals(2, MobCoins.get("Miner1"));
        assertTrue(console.run("inventory Miner1").contains("  slot 5: " + COIN));
        // With an empty hand nothing is redeemed, even though slot 5 still holds a coin.
        assertFalse(console.run("rightclick Miner1").contains("redeemed"));
    }

    /** Drops a coin with the configured name and the given lore where the player can pick it up. */
    private static void dropCoin(String lore) {
        // The coin is built directly and dropped through the server's world named "world",
        // bypassing the mob kills.
        ItemStack coin = new ItemStack(Material.DOUBLE_PLANT);
        ItemMeta meta = coin.getItemMeta();
        meta.setDisplayName("§6§lMobCoin");
        meta.setLore(Arrays.asList(lore));
        coin.setItemMeta(meta);
        Bukkit.getServer().getWorld("world").dropItemNaturally(new Location(), coin);
    }

    @Test
    void aLookAlikeCoinDoesNothing() throws Exception {
        Console console = Console.fresh(dir);
        // The name matches but the lore does not, so this is not a coin.
        dropCoin("§7Another lore");
        console.run("join Miner1", "pickup Miner1");

        String printed = console.run("rightclick Miner1");
        assertFalse(printed.contains("redeemed"));
        assertTrue(printed.contains("[hand Miner1] DOUBLE_PLANT:0 x1"));
        // Null rather than 0 shows that no balance entry was created at all.
        assertNull(MobCoins.get("Miner1"));
    }

    @Test
    void withDropsDisabledNoCoinDropsAndACoinDoesNothing() throws Exception {
        // One start and stop writes the default config.yml, which is then edited so the next start
        // reads drops as off.
        Console.fresh(dir).stop();
        File config = new File(dir, "plugins/MobCoins/config.yml");
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("enable-drops: true", "enable-drops: false"));
        Console console = Console.fresh(dir);
        String[] kills = new String[1000];
        Arrays.fill(kills, "kill zombie");
        assertFalse(console.run(kills).contains("[drop]"));

        // This is the real coin's lore, so only the disabled setting can stop the redeem.
        dropCoin("§7Right-click to add it to your balance");
        console.run("join Miner1", "pickup Miner1");

        // The coin stays in the hand untouched.
        assertTrue(console.run("rightclick Miner1").contains("[hand Miner1] " + COIN));
        assertNull(MobCoins.get("Miner1"));
    }
}
