// Stand-in for the Bukkit API: a player's fishing rod hooks something.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent {

	public enum State {
		/**
		 * Bukkit has more states, such as CAUGHT_FISH; only CAUGHT_ENTITY here.
		 */
		CAUGHT_ENTITY
	}

	private final Player player;
	private final Entity caught;
	private final State state;

	public PlayerFishEvent(Player player, Entity caught, State state) {
		this.player = player;
		this.caught = caught;
		this.state = state;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getCaught() {
		return caught;
	}

	public State getState() {
		return state;
	}
}
