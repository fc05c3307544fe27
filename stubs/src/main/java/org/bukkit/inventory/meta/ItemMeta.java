// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private final Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
	private String displayName;

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * Ignores the restriction flag, which Bukkit's meta honours.
	 */
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		return enchants.put(ench, level) == null;
	}

	public String toString() {
		return displayName + " " + enchants;
	}
}
