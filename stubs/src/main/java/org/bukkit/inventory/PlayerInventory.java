// Stand-in for the Bukkit API: a player's inventory, of which only the hand is kept.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack stack) {
		itemInHand = stack;
	}
}
