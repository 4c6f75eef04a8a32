// Stand-in for the Bukkit API (not the real one): the console or a player who sends a command.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String name);
}
