// Stand-in for the Bukkit API: a potion effect.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this(type, duration, amplifier, true);
	}

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		if (type == null) throw new IllegalArgumentException("effect type cannot be null");
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
	}

	@Override
	public String toString() {
		// Bukkit formats this text differently; the test expectations depend on this one.
		return type.getName() + " " + duration + " ticks, amplifier " + amplifier + ", ambient " + ambient;
	}
}
