// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.util;

import java.util.Locale;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public String toString() {// + 0.0 turns -0.0 into 0.0
		return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", x + 0.0, y + 0.0, z + 0.0);
	}
}
