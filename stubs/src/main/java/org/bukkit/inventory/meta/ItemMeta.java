// Stand-in for the Bukkit API: an item's lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

	private List<String> lore = new ArrayList<String>();

	public boolean hasLore() {
		return !lore.isEmpty();
	}

	/**
	 * Without lore: empty list here, null in Bukkit.
	 */
	public List<String> getLore() {
		return new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<String>(lore);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.setLore(lore);
		return copy;
	}
}
