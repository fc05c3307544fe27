// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
