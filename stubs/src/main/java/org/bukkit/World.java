// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<Location, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {//every block is air until it is set
		Location loc = new Location(this, x, y, z);
		Block block = blocks.get(loc);
		if (block == null) blocks.put(loc, block = new Block(loc, Material.AIR));
		return block;
	}
}
