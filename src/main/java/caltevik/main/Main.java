/*
 * Starts and stops the plugin. On enable it posts to an update endpoint and compares the reply
 * with the plugin's own version, then creates or loads config.yml, lang.yml and data.yml,
 * registers both listeners and the transfer and mobcoins commands, and fills MobCoins.map from
 * data.yml. On disable it writes the map back to data.yml. The three configurations are static and
 * reached through getConf, getLang and getData, so they stay null until createFiles has run. The
 * messages list carries the update result to players as they join.
 */
package caltevik.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import caltevik.main.commands.transferCommand;
import caltevik.main.events.GuiClick;
import caltevik.main.events.MobKill;
import caltevik.main.hashmaps.MobCoins;

public class Main extends JavaPlugin {

    private static File datafile;
    private static File langfile;
    private static File configfile;
    private static FileConfiguration config; //config.yml
    private static FileConfiguration lang; //lang.yml
    private static FileConfiguration data; //data.yml
    /**
     * Holds at most one line after onEnable, because each branch that adds to it clears it first.
     */
    public static List<String> messages = new ArrayList<String>();

    public static FileConfiguration getConf() {
        return config;
    }

    public static FileConfiguration getData() {
        return data;
    }

    public static FileConfiguration getLang() {
        return lang;
    }

    /**
     * A file is copied from the plugin jar only when it is missing, and the false flag keeps an
     * existing copy from being overwritten. Bad YAML in one file prints its error and the next
     * file still loads. An IOException jumps to the outer catch and skips every load after it,
     * which leaves those configurations empty.
     */
    private void createFiles() {
        configfile = new File(getDataFolder(), "config.yml"); //point at all the files
        langfile = new File(getDataFolder(), "lang.yml");
        datafile = new File(getDataFolder(), "data.yml");

        if (!configfile.exists()) {
            configfile.getParentFile().mkdirs();
            saveResource("config.yml", false);       //save the defualt files if they don't exist
        }
        if (!datafile.exists()) {
            datafile.getParentFile().mkdirs();
            saveResource("data.yml", false);
        }
        if (!langfile.exists()) {
            langfile.getParentFile().mkdirs();
            saveResource("lang.yml", false);
        }
        config = new YamlConfiguration();
        lang = new YamlConfiguration();
        data = new YamlConfiguration();
        try {
            try {
                config.load(configfile);
            } catch (InvalidConfigurationException e) {
                e.printStackTrace();
            }
            try {
                lang.load(langfile);
            } catch (InvalidConfigurationException e) {
                e.printStackTrace();
            }
            try {
                data.load(datafile);
            } catch (InvalidConfigurationException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {           //loads each file and checks if loaded
            e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {
        getData().addDefault("data.coins", new ArrayList<String>());
        getData().options().copyDefaults();
        List<String> dat = getData().getStringList("data.coins");
        // The stored list is replaced by one line per map key in name:count form, so Steve with 12
        // coins becomes Steve:12. onEnable splits this form on the colon when it reads the file
        // back.
        dat.clear();
        for (String name : MobCoins.map.keySet()) {
            dat.add(name + ":" + MobCoins.get(name));                //add values from hashmap
        }
        getData().set("data.coins", dat);
        try {
            getData().save(datafile);    //saves back to file
        } catch (IOException e) {               //checks if error
            e.printStackTrace();
            Bukkit.getLogger().severe("ERROR ON SAVING THE DATA");
        }
    }

    @Override
    public void onEnable() {
        try {
            // The mobcoins.update-url system property can replace the endpoint. Any failure here,
            // including a reply with no first line, lands in the catch below, which broadcasts and
            // logs but lets enabling go on.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("mobcoins.update-url", "http://www.spigotmc.org/api/general.php"))
                    .openConnection();
            // Enable waits for the answer, so a host that never answers must not hold up the start.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Output must be enabled before getOutputStream can send the POST body.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.getOutputStream().write(
                    ("key=YOUR_API_KEY&resource=31146")
                            .getBytes("UTF-8")); //spigot api key and the plugin's resource id
            String oldVersion = getDescription().getVersion();
            // Only the first reply line is read, and every letter and space is stripped from it,
            // so a reply of v1.2 beta becomes 1.2 and matches a plugin version of 1.2.
            String newVersion = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine().replaceAll("[a-zA-Z ]", "");
            connection.disconnect();
            if (!newVersion.equals(oldVersion)) {
                messages.clear();
                messages.add("\2478\247l<\247e\247lAutoUpdater\2478\247l> \247a\247l\u2192 \2476MobCoins has got an update!"); //checks for updates via spigot
                Bukkit.getLogger().warning("MobCoins has got an UPDATE!");
            } else if (newVersion.equals(oldVersion)) {
                messages.clear();
                messages.add("\2478\247l<\247e\247lAutoUpdater\2478\247l> \247a\247l\u2192 \2476You are Up To Data with MobCoins!");
                Bukkit.getLogger().info("MobCoins is updated!");
            }
        } catch (Exception e) {
            Bukkit.broadcastMessage("\2478\247l<\247e\247lAutoUpdater\2478\247l> \247a\247l\u2192 \2476Error! Cannot connect to update Data!");
            Bukkit.getLogger().warning("AUTOUPDATER CANNOT CONNECT TO SPIGOT!");

        }
        // createFiles has to run before the listeners are built, because GuiClick reads lang.yml
        // in its field initializers.
        createFiles();
        Bukkit.getPluginManager().registerEvents(new MobKill(), this);
        Bukkit.getPluginManager().registerEvents(new GuiClick(), this);
        getCommand("transfer").setExecutor(new transferCommand());
        getCommand("mobcoins").setExecutor(new transferCommand());
        List<String> data = getData().getStringList("data.coins");
        for (String entry : data) {
            // An entry without a colon or with a non-numeric count is skipped with a warning, so
            // the remaining entries still load and are saved again on disable.
            String[] info = entry.split(":");
            try {
                // Fields after the second colon are ignored, so Steve:12:3 loads as 12 for Steve.
                MobCoins.map.put(info[0], Integer.parseInt(info[1]));      //loads data to hashmap
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                Bukkit.getLogger().warning("SKIPPED A BROKEN ENTRY IN data.yml: " + entry);
            }
        }
    }
}
