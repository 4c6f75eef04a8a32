// Stand-in for the Bukkit API (not the real one): something the server fires to listeners.
package org.bukkit.event;

public abstract class Event {
}
