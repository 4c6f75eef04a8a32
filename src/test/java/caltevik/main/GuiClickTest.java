/*
 * One test opens the shop for a player given 9 coins, then clicks slots in turn and checks the
 * exact lines each click prints; the balance carries over from click to click.
 */
package caltevik.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuiClickTest {

    @TempDir
    File dir;

    @Test
    void aShopClickBuysWithEnoughCoinsElseIsDeniedAndIsAlwaysCancelled() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Miner1", "as Miner1 mobcoins", "mobcoins give Miner1 9", "as Miner1 transfer");
        // Slot 38 lies past the 27 shop slots, in the player's own inventory, so nothing is
        // bought, but the click is still cancelled.
        assertEquals("[click Miner1] slot 38 cancelled\n", console.run("click Miner1 38"));

        // The diamond at slot 11 costs 5, so 9 minus 5 leaves 4.
        assertEquals("[to Miner1] §aPurchase complete!\n[to Miner1] §7You have §e4 §7MobCoins.\n"
                + "console ran: give Miner1 diamond 1\n[click Miner1] slot 11 cancelled\n", console.run("click Miner1 11"));
        // Gold costs 3, so 4 minus 3 leaves 1.
        assertEquals("[to Miner1] §aPurchase complete!\nconsole ran: give Miner1 gold_ingot 4\n"
                + "[to Miner1] §7You have §e1 §7MobCoins.\n[click Miner1] slot 13 cancelled\n", console.run("click Miner1 13"));
        // The emerald costs 10, more than the 1 left, so the purchase is refused and the balance
        // stays 1.
        assertEquals("[to Miner1] §cYou do not have enough MobCoins!\n[to Miner1] §7You have §e1 §7MobCoins.\n"
                + "[click Miner1] slot 15 cancelled\n", console.run("click Miner1 15"));
        // Slot 4 holds none of the three shop items, so the click only prints its cancel.
        assertEquals("[click Miner1] slot 4 cancelled\n", console.run("click Miner1 4"));
    }
}
