// Stand-in for the Bukkit API: a player, who keeps its messages and, as an op, has every permission.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;

public class Player extends LivingEntity implements CommandSender {

	private final List<String> messages = new ArrayList<String>();
	private boolean op;

	public EntityEquipment getInventory() {
		return getEquipment();
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public boolean hasPermission(String name) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
