// Stand-in for the Bukkit API (not the real one): handlers run in this order, MONITOR last.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
