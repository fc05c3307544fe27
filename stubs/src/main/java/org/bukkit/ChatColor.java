// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), BLUE('9'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {//the colour code that Minecraft reads in a text
		return "\u00a7" + code;
	}
}
