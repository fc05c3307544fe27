// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public void setColor(Color color) {
		this.color = color;
	}

	public String toString() {
		return super.toString() + " " + color;
	}
}
