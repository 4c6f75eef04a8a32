package caltevik.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import caltevik.main.hashmaps.MobCoins;
import standin.ConsoleServer;

/**
 * The stand-in server with this plug-in loaded from the test class path, driven line by line as
 * its console is; each call returns what was printed since the last one.
 */
class Console {

    /** Nothing listens on port 1, so the update check fails without leaving this machine. */
    static final String NO_UPDATE_SERVICE = "http://127.0.0.1:1/";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final ConsoleServer server;

    Console(File folder, String updateUrl) throws Exception {
        System.setProperty("mobcoins.update-url", updateUrl);
        server = new ConsoleServer(folder, new PrintStream(printed, true, "UTF-8"));
        server.load(Console.class.getClassLoader());
        server.enable();
    }

    Console(File folder) throws Exception {
        this(folder, NO_UPDATE_SERVICE);
    }

    /** A fresh start: the balances are static, so they are cleared as a new server process would have them. */
    static Console fresh(File folder) throws Exception {
        MobCoins.map.clear();
        return new Console(folder);
    }

    String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    String stop() {
        server.stop();
        return run();
    }
}
