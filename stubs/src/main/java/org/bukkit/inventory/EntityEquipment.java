// Stand-in for the Bukkit API: what an entity holds in its main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {

	private ItemStack mainHand = new ItemStack(Material.AIR);

	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		mainHand = item;
	}
}
