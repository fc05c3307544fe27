// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.inventory;

public class PlayerInventory {
	private ItemStack[] contents = new ItemStack[40];//slots 0 to 35, then the armour: 38 is the chestplate

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = items.clone();
	}

	public void clear() {
		contents = new ItemStack[40];
	}

	public void setChestplate(ItemStack item) {
		contents[38] = item;
	}

	public void addItem(ItemStack item) {//into the first empty slot that is not armour
		for (int i = 0; i < 36; i++) {
			if (contents[i] == null) {
				contents[i] = item;
				return;
			}
		}
	}
}
