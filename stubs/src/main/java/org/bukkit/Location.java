// Stand-in for the Bukkit API (not the real one): a place in a world; the plug-in only passes it on.
package org.bukkit;

public class Location {
}
