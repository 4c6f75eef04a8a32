// Stand-in for a Minecraft server (not a real one): it loads the plug-in jars in plugins/ of its working folder and
// takes typed console lines that join players, kill mobs, pick up, move and use items, click inventory slots and run
// commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server {

    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager(logger);
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    final StandInWorld world = new StandInWorld("world");
    private final CommandSender console = new CommandSender() {
        public String getName() {
            return "CONSOLE";
        }

        public void sendMessage(String message) {
            print("[to CONSOLE] " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** A server whose plugins/ lies in folder and that prints everything to out; Bukkit hands calls to it. */
    public ConsoleServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage()
                        + (record.getThrown() != null ? ": " + record.getThrown() : ""));
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        ConsoleServer server = new ConsoleServer(new File("."), out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        }
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
            continue;
        }
        server.stop();
    }

    /** Reads plugin.yml from the loader and creates the plug-in's main class, with plugins/<name> as its folder. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(new File(folder, "plugins"), description.getName()));
        plugins.add(plugin);
    }

    public void enable() {
        for (JavaPlugin plugin : new ArrayList<JavaPlugin>(plugins)) {
            logger.info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onEnable();
            } catch (RuntimeException e) {
                // as on a server, it stays enabled with what its onEnable did, and is disabled on stop
                logger.log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), e);
            }
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            logger.info("Disabling " + plugin.getDescription().getName());
            // An exception thrown by onDisable is not caught here, so it ends this loop and later
            // plug-ins are not disabled, whereas a Bukkit server logs it and goes on disabling the
            // rest.
            plugin.onDisable();
        }
    }

    /** Carries out one console line; false for stop. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "stop":
                    return false;
                case "join":
                    StandInPlayer joined = new StandInPlayer(words[1], words.length > 2 && words[2].equals("op"), this);
                    players.put(joined.getName(), joined);
                    print(joined.getName() + " joined the game");
                    pluginManager.callEvent(new PlayerJoinEvent(joined));
                    break;
                case "kill":
                    kill(words[1]);
                    break;
                case "as":
                    dispatchCommand(player(words[1]), line.trim().split("\\s+", 3)[2]);
                    break;
                case "pickup":
                    StandInPlayer picker = player(words[1]);
                    for (StandInItem item : world.items) {
                        picker.inventory.add(item.stack);
                    }
                    world.items.clear();
                    print("[hand " + picker.getName() + "] " + describe(picker.getItemInHand()));
                    break;
                case "rightclick":
                    StandInPlayer user = player(words[1]);
                    pluginManager.callEvent(new PlayerInteractEvent(user, user.getItemInHand()));
                    print("[hand " + user.getName() + "] " + describe(user.getItemInHand()));
                    break;
                case "move":
                    StandInPlayer mover = player(words[1]);
                    int from = Integer.parseInt(words[2]);
                    int to = Integer.parseInt(words[3]);
                    ItemStack stack = mover.inventory.getItem(from);
                    if (stack == null || mover.inventory.getItem(to) != null) {
                        throw new IllegalArgumentException("Slot " + from + " is empty or slot " + to + " is not");
                    }
                    ItemStack one = new ItemStack(stack.getType(), 1, stack.getDurability());
                    one.setItemMeta(stack.getItemMeta());
                    stack.setAmount(stack.getAmount() - 1);
                    mover.inventory.setItem(from, stack.getAmount() > 0 ? stack : null);
                    mover.inventory.setItem(to, one);
                    mover.show(mover.inventory);
                    break;
                case "inventory":
                    player(words[1]).show(player(words[1]).inventory);
                    break;
                case "click":
                    StandInPlayer clicker = player(words[1]);
                    if (clicker.open == null) {
                        throw new IllegalArgumentException(clicker.getName() + " has no inventory open");
                    }
                    InventoryClickEvent click = new InventoryClickEvent(clicker.open, clicker, Integer.parseInt(words[2]));
                    pluginManager.callEvent(click);
                    print("[click " + clicker.getName() + "] slot " + words[2] + (click.isCancelled() ? " cancelled" : " taken"));
                    break;
                default:
                    dispatchCommand(console, line.trim());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            print("missing a word in: " + line);
        } catch (IllegalArgumentException e) {
            print(e.getMessage());
        }
        return true;
    }

    private void kill(String name) {
        Entity dead = players.containsKey(name) ? players.get(name) : new StandInMob(world);
        int before = world.items.size();
        print(name + " died");
        pluginManager.callEvent(new EntityDeathEvent(dead));
        for (StandInItem item : world.items.subList(before, world.items.size())) {
            print("[drop] " + describe(item.stack) + ", custom name " + item.customName);
        }
    }

    private StandInPlayer player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("No player " + name + " has joined");
        }
        return players.get(name);
    }

    /** Type, durability, amount, display name and lore of a stack. */
    static String describe(ItemStack item) {
        if (item == null) {
            return "empty";
        }
        ItemMeta meta = item.getItemMeta();
        return item.getType() + ":" + item.getDurability() + " x" + item.getAmount()
                + (meta.getDisplayName() != null ? ", name " + meta.getDisplayName() : "")
                + (meta.hasLore() ? ", lore " + meta.getLore() : "");
    }

    void print(String line) {
        out.println(line);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Runs a plug-in command that matches the first word; any other line is only printed, as no game is here to run it. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split("\\s+");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                try {
                    // false asks for the usage, which is "/<command>" where plugin.yml gives none
                    if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                        sender.sendMessage("/" + command.getLabel());
                    }
                } catch (Throwable e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    logger.log(Level.SEVERE, "Exception executing command '" + commandLine + "'", e);
                }
                return true;
            }
        }
        // A line that no plug-in command matches is only printed and gives false, whereas a Bukkit
        // server would try its own built-in commands and otherwise tell the sender that the
        // command is unknown.
        print((sender == console ? "console" : sender.getName()) + " ran: " + commandLine);
        return false;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored here, while a Bukkit server keeps it as the new inventory's holder.
        return new StandInInventory(size, title);
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }
}
