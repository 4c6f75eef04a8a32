// Stand-in for the Bukkit API (not the real one): a command, known by its label.
package org.bukkit.command;

public abstract class Command {

    private final String label;

    protected Command(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
