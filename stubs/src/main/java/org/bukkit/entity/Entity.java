// Stand-in for the Bukkit API: an entity with its own UUID.
package org.bukkit.entity;

import java.util.UUID;

public class Entity {

	private final UUID uniqueId = UUID.randomUUID();

	public UUID getUniqueId() {
		return uniqueId;
	}
}
