// Stand-in for the Bukkit API (not the real one): thrown when a configuration file cannot be parsed.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
