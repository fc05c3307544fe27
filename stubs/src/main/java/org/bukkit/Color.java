// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit;

public enum Color {
	RED, BLUE
}
