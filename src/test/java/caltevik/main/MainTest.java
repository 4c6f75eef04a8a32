/*
 * These tests start the server in a temporary folder and check what enabling and stopping do to
 * the plug-in's files and balances. They also point the update check at a local HTTP service, a
 * socket that never answers, and a closed port.
 */
package caltevik.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import caltevik.main.hashmaps.MobCoins;
import standin.UpdateService;

class MainTest {

    @TempDir
    File dir;

    /**
     * Files sit under plugins/MobCoins inside the server folder.
     */
    private Path pluginFile(String name) {
        return dir.toPath().resolve("plugins/MobCoins/" + name);
    }

    @Test
    void enableCopiesMissingFilesKeepsEditedOnesAndLoadsBalancesPastBrokenOnes() throws Exception {
        // An empty name resolves to the plug-in folder itself, so the files below can be written
        // before the first start.
        Files.createDirectories(pluginFile(""));
        Files.writeString(pluginFile("config.yml"), "item:\n  name: '&aEdited'\n  lore: []\nenable-drops: false\n");
        // Entries read as name:coins; 'Broken' has no colon and 'Cy:lots' no number, yet Ann and
        // Bo after them must still load.
        Files.writeString(pluginFile("data.yml"), "data:\n  coins:\n  - 'Broken'\n  - 'Cy:lots'\n  - 'Ann:7'\n  - 'Bo:0'\n");
        Console console = Console.fresh(dir);

        assertTrue(Files.readString(pluginFile("config.yml")).contains("Edited"));
        // lang.yml was missing, so it must have been copied in on enable.
        assertTrue(Files.readString(pluginFile("lang.yml")).contains("gui:"));
        assertTrue(console.run("mobcoins check Ann").contains("Ann's Mob Coins: 7"));
        // Comparing with 0 rather than null shows that Bo's zero balance was stored as an entry.
        assertEquals(0, MobCoins.get("Bo"));
    }

    @Test
    void stopSavesBalancesAndTheNextStartLoadsThem() throws Exception {
        Console console = Console.fresh(dir);
        console.run("join Miner1", "as Miner1 mobcoins", "mobcoins give Miner1 5");
        console.stop();
        assertTrue(Files.readString(pluginFile("data.yml")).contains("Miner1:5"));

        // fresh clears the static balances, so the 5 can only come from data.yml.
        assertTrue(Console.fresh(dir).run("mobcoins check Miner1").contains("Miner1's Mob Coins: 5"));
    }

    private String enableWithUpdateService(String version) throws Exception {
        // Port 0 lets the system pick a free port, which is then put into the update URL.
        HttpServer service = UpdateService.start(0, version);
        try {
            Console console = new Console(dir, "http://127.0.0.1:" + service.getAddress().getPort() + "/");
            return console.run() + console.run("join Miner1");
        } finally {
            // Stopping in finally frees the port even when enabling throws.
            service.stop(0);
        }
    }

    @Test
    void aNewerVersionIsAnnouncedToJoiningPlayers() throws Exception {
        String printed = enableWithUpdateService("v1.1 beta");
        assertTrue(printed.contains("[WARNING] MobCoins has got an UPDATE!"));
        assertTrue(printed.contains("[to Miner1] §8§l<§e§lAutoUpdater§8§l> §a§l→ §6MobCoins has got an update!"));
    }

    @Test
    void theSameVersionTellsJoiningPlayersTheyAreUpToDate() throws Exception {
        String printed = enableWithUpdateService("v1.0");
        assertTrue(printed.contains("[to Miner1] §8§l<§e§lAutoUpdater§8§l> §a§l→ §6You are Up To Data with MobCoins!"));
        assertFalse(printed.contains("UPDATE!"));
    }

    @Test
    void anUpdateServiceThatNeverAnswersDoesNotHoldUpTheStart() throws Exception {
        // A backlog of 1 lets the connection be accepted, but nothing ever replies, so only a
        // timeout in the update check lets enabling finish.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The 20-second limit aborts the constructor if enabling blocks on the silent socket.
            Console console = assertTimeoutPreemptively(Duration.ofSeconds(20),
                    () -> new Console(dir, "http://127.0.0.1:" + silent.getLocalPort() + "/"));
            assertTrue(console.run().contains("[broadcast] §8§l<§e§lAutoUpdater§8§l> §a§l→ §6Error! Cannot connect to update Data!"));
        }
    }

    @Test
    void anUnreachableUpdateServiceIsBroadcastAndThePluginStillWorks() throws Exception {
        // fresh uses port 1, where the connection is refused, so the error broadcast comes at
        // once.
        Console console = Console.fresh(dir);
        assertTrue(console.run().contains("[broadcast] §8§l<§e§lAutoUpdater§8§l> §a§l→ §6Error! Cannot connect to update Data!"));
        // The console's balance of 0 shows that commands still work after the failed check.
        assertTrue(console.run("mobcoins").contains("[to CONSOLE] §7You have §e0 §7MobCoins."));
    }
}
