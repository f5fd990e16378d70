// Stand-in for the Bukkit API: a projectile and the entity that launched it.
package org.bukkit.entity;

public class Projectile extends Entity {

	private LivingEntity shooter;

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
