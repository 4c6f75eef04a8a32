/*
 * These tests drive the mobcoins and transfer commands as the console, an operator and a plain
 * player, and check the replies and stored balances. Running a mobcoins command as a player first
 * puts that player in with 0, since joining alone adds no balance.
 */
package caltevik.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import caltevik.main.hashmaps.MobCoins;

class TransferCommandTest {

    @TempDir
    File dir;

    /**
     * Keeps the printed lines that begin with the given text, in order.
     */
    private static List<String> lines(String printed, String start) {
        List<String> found = new ArrayList<String>();
        for (String line : printed.split("\n")) {
            if (line.startsWith(start)) {
                found.add(line);
            }
        }
        return found;
    }

    @Test
    void mobcoinsAloneShowsTheSendersBalance() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Miner1", "as Miner1 mobcoins", "mobcoins give Miner1 3");
        // The whole reply is the balance line, so nothing else may print.
        assertEquals("[to Miner1] §7You have §e3 §7MobCoins.\n", console.run("as Miner1 mobcoins"));
    }

    @Test
    void adminsGiveRemoveAndCheckKnownNamesOnly() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Boss op", "join Miner1", "as Miner1 mobcoins");
        assertTrue(console.run("mobcoins give Miner1 10").contains("Given Player Coins!"));
        assertTrue(console.run("as Boss mobcoins remove Miner1 4").contains("[to Boss] §c§l(!) §7Removed Player Coins!"));
        assertTrue(console.run("mobcoins check Miner1").contains("Miner1's Mob Coins: 6"));

        // Removing 7 from 6 would give -1, so it is refused and 6 stays.
        assertTrue(console.run("mobcoins remove Miner1 7").contains("Player cannot get minus mobcoins!"));
        assertEquals(6, MobCoins.get("Miner1"));
        for (String line : new String[] {"mobcoins give Nobody 1", "mobcoins remove Nobody 1", "mobcoins check Nobody"}) {
            assertTrue(console.run(line).contains("No Player with that name who has mob coins!"), line);
        }
        // A give with no amount gets only the usage line.
        assertEquals("[to CONSOLE] /mobcoins\n", console.run("mobcoins give Miner1"));
        // A player without operator rights gets no reply at all, and the balance is unchanged.
        assertEquals("", console.run("as Miner1 mobcoins give Miner1 5"));
        assertEquals(6, MobCoins.get("Miner1"));
    }

    @Test
    void helpHasFiveLinesForAdminsAndThreeForOthersWhoCanStillCheck() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Boss op", "join Miner1");
        assertEquals(5, lines(console.run("as Boss mobcoins help"), "[to Boss] §c§l(!) §7/mobcoins").size());
        assertEquals(3, lines(console.run("as Miner1 mobcoins help"), "[to Miner1] §c§l(!) §7/mobcoins").size());
        // A plain player may check others; Boss shows 0 because running help as Boss above put
        // Boss in.
        assertTrue(console.run("as Miner1 mobcoins check Boss").contains("[to Miner1] §c§l(!) §7Boss's Mob Coins: 0"));
    }

    @Test
    void topListsAtMostTenFromMostCoinsToFewest() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Solo");
        // A sole player with 0 coins is still ranked 1.
        assertEquals("[to Solo] §e§l1 §8§l➤ §b§lSolo §4§l0\n", console.run("as Solo mobcoins top"));

        console.run("join Boss op");
        for (int i = 1; i <= 12; i++) {
            // P1 to P12 get 10 to 120 coins, so with Solo and Boss at 0 there are 14 balances.
            console.run("join P" + i, "as P" + i + " mobcoins", "mobcoins give P" + i + " " + i * 10);
        }
        // The console, an operator and a plain player must all see the same table.
        for (String line : new String[] {"mobcoins top", "as Boss mobcoins top", "as Solo mobcoins top"}) {
            List<String> rows = lines(console.run(line), "[to ");
            assertEquals(10, rows.size(), line);
            for (int rank = 1; rank <= 10; rank++) {
                Matcher row = Pattern.compile("§e§l(\\d+) §8§l➤ §b§l(\\S+) §4§l(\\d+)$").matcher(rows.get(rank - 1));
                assertTrue(row.find(), rows.get(rank - 1));
                // Rank r must be P(13 - r) with (13 - r) * 10 coins: rank 1 is P12 with 120, and
                // rank 10 is P3 with 30.
                assertEquals(rank + " P" + (13 - rank) + " " + (13 - rank) * 10, row.group(1) + " " + row.group(2) + " " + row.group(3));
            }
        }
    }

    @Test
    void transferOpensTheShopWithThreeItemsInAOneColourBorder() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Miner1");
        String printed = console.run("as Miner1 transfer");
        assertTrue(printed.startsWith("[to Miner1] §6Opening the MobCoins shop...\n[inventory Miner1] Mob Coins (27 slots)\n"));
        assertTrue(printed.contains("  slot 11: DIAMOND:0 x1, name §bDiamond §7- 5 coins, lore [§7Costs §e5 §7MobCoins]\n"));
        assertTrue(printed.contains("  slot 13: GOLD_INGOT:0 x1, name §6Gold Ingots §7- 3 coins, lore [§7Costs §e3 §7MobCoins]\n"));
        assertTrue(printed.contains("  slot 15: EMERALD:0 x1, name §aEmerald §7- 10 coins, lore [§7Costs §e10 §7MobCoins]\n"));
        List<String> slots = lines(printed, "  slot ");
        // 23 listed slots are the 3 items and 20 panes, so 4 of the 27 slots are not listed.
        assertEquals(23, slots.size());
        // The first listed slot gives the colour number every pane must share.
        int colour = Integer.parseInt(slots.get(0).replaceAll(".*STAINED_GLASS_PANE:(\\d+) x1$", "$1"));
        assertTrue(colour >= 1 && colour <= 14);
        assertEquals(20, slots.stream().filter(line -> line.endsWith(": STAINED_GLASS_PANE:" + colour + " x1")).count());
    }
}
