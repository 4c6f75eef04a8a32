// Stand-in for the Bukkit API (not the real one): a configuration's options; nothing here turns copying of defaults on.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private final boolean copyDefaults = false;

    public boolean copyDefaults() {
        return copyDefaults;
    }
}
