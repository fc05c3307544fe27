// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit;

public enum Material {
	AIR, STONE, SIGN, SIGN_POST, LEATHER_CHESTPLATE, BLAZE_ROD
}
