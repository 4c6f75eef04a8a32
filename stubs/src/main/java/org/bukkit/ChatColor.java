// Stand-in for the Bukkit API (not the real one): colour code translation only.
package org.bukkit;

public final class ChatColor {

    private static final String CODES = "0123456789abcdefklmnor";

    private ChatColor() {
    }

    /** Turns altColorChar followed by a colour or format code into '§' and that code, in lower case. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder out = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < out.length(); i++) {
            char code = Character.toLowerCase(out.charAt(i + 1));
            if (out.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
                out.setCharAt(i, '\u00a7');
                out.setCharAt(i + 1, code);
            }
        }
        return out.toString();
    }
}
