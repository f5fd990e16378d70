/*
 * Reads potion-effect lines from an item's lore and applies them to living entities hit in melee,
 * struck by a tracked arrow, snowball or trident, or pulled in with a fishing rod. The constructor
 * splits the configured lore format on spaces and records the word index and character offset of
 * each placeholder. applyEffects later uses those positions to pull an effect name, level and time
 * out of each lore line. The launch and bow handlers store the shooter's lore in a map keyed by
 * projectile UUID, and the damage handler removes that entry on hit, so each tracked projectile
 * applies its lore once.
 */
package itemattributes.general;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DamageListener implements Listener {
	
	/**
	 * Names of every potion effect type, used to accept or reject a parsed effect name.
	 */
	private List<String> effects;
	
	
	/**
	 * Index of the space-separated format word holding each placeholder; stays 0 if the
	 * placeholder is absent.
	 */
	private int effectStart;
	private int levelStart;
	private int timeStart;
	
	/**
	 * Offset of the placeholder inside its word, so a prefix such as "(" before "%level%" is
	 * skipped when parsing.
	 */
	private int effectChar;
	private int levelChar;
	private int timeChar;
	
	private boolean hideParticles;
	
	
	/**
	 * Lore captured at launch, keyed by projectile UUID and consumed by onDamage.
	 */
	private HashMap<UUID, List<String>> data = new HashMap<UUID, List<String>>();
	
	public DamageListener(Main plugin) {
		this.effects = Stream.of(PotionEffectType.values()).map(e -> e.getName()).collect(Collectors.toList());
		
		// For example, "%effect% %level% for %time%s" gives effectStart 0, levelStart 1 and
		// timeStart 3, with all offsets 0.
		String[] format = plugin.getConfig().getString("format.lore_format").split(" ");
		
		for (int i = 0; i < format.length; i++) {
			String str = format[i];
			
			if (str.contains("%effect%")) {
				effectChar = str.indexOf("%effect%");
				effectStart = i;
			}
			if (str.contains("%time%")) {
				timeChar = str.indexOf("%time%");
				timeStart = i;
			}
			if (str.contains("%level%")) {
				levelChar = str.indexOf("%level%");
				levelStart = i;
			}
			
		}
		
		hideParticles = plugin.getConfig().getBoolean("general.hide_particles");
		
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (!(e.getEntity() instanceof LivingEntity)) return; 
		
		List<String> lore = null;
		
		// Projectiles use the lore stored when they were launched, and untracked projectiles are
		// ignored.
		if (e.getDamager() instanceof Arrow || e.getDamager() instanceof Snowball || e.getDamager() instanceof Trident) {
			if (!data.containsKey(e.getDamager().getUniqueId())) return;
			lore = data.remove(e.getDamager().getUniqueId());
		}
		else if (e.getDamager() instanceof LivingEntity) {
			// Other damage causes from a living damager do not trigger effects.
			if (e.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK && e.getCause() != EntityDamageEvent.DamageCause.ENTITY_SWEEP_ATTACK) return;
			
			// AIR is tested first because an empty hand has no meta to read lore from.
			if (((LivingEntity) e.getDamager()).getEquipment().getItemInMainHand().getType() == Material.AIR || !((LivingEntity) e.getDamager()).getEquipment().getItemInMainHand().getItemMeta().hasLore()) return;
			
			lore = ((LivingEntity) e.getDamager()).getEquipment().getItemInMainHand().getItemMeta().getLore();
		}
		else return;
		
		applyEffects(lore, (LivingEntity) e.getEntity());
		
	}
	
	@EventHandler
	public void bowShoot(EntityShootBowEvent e) {
		if (e.getBow().hasItemMeta() && e.getBow().getItemMeta().hasLore()) {
			data.put(e.getProjectile().getUniqueId(), e.getBow().getItemMeta().getLore());
		}
	}
	
	@EventHandler
	public void onLaunch(ProjectileLaunchEvent e) {
		// Non-living shooters such as dispensers are skipped.
		if (!(e.getEntity().getShooter() instanceof LivingEntity)) return;
		
		ItemStack item = ((LivingEntity) e.getEntity().getShooter()).getEquipment().getItemInMainHand();
		if (item.hasItemMeta() && item.getItemMeta().hasLore())
			data.put(e.getEntity().getUniqueId(), item.getItemMeta().getLore());
	}
	
	@EventHandler
	public void onFish(PlayerFishEvent e) {
		if (e.getState() == PlayerFishEvent.State.CAUGHT_ENTITY && e.getCaught() instanceof LivingEntity) {
			if (e.getPlayer().getInventory().getItemInMainHand().hasItemMeta() && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasLore()) {
				applyEffects(e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore(), (LivingEntity) e.getCaught());
			}
		}
	}
	
	/**
	 * Adds one potion effect per lore line that yields a known effect, a level and a time; a line
	 * that fails any check is skipped.
	 */
	private void applyEffects(List<String> lore, LivingEntity entity) {
		for (String str : lore) {
			 // Upper-casing lets lore in any case match names such as SPEED.
			 str = str.toUpperCase();
			 
			 String[] words = str.split(" ");
			 if (words.length <= effectStart) continue;
			 // Skips words too short to hold any character after the placeholder offset.
			 if (words[effectStart].length() - 1 < effectChar) continue;
			 String effect = words[effectStart].substring(effectChar);
			 // effect names may span two words (e.g. "Fire Resistance" -> FIRE_RESISTANCE)
			 if (words.length > effectStart + 1)
				 effect += "_" + words[effectStart + 1];
			 
			 // If the joined two-word name is unknown, the first word alone is used, e.g.
			 // "SPEED_2" falls back to SPEED.
			 if (effect.contains("_") && !effects.contains(effect)) {
				 effect = words[effectStart].substring(effectChar);
			 }
			 else {
				 // Shifts later words left so levelStart and timeStart still line up: "FIRE
				 // RESISTANCE 2 FOR 30S" becomes FIRE_RESISTANCE, 2, FOR, 30S, 30S.
				 words[effectStart] = effect;
				 for (int i = effectStart + 1; i < words.length - 1; i++) {
					 words[i] = words[i+1];
				 }
			 }
			 if (!effects.contains(effect)) continue;
			 
			 if (words.length <= levelStart) continue;
			 if (words[levelStart].length() - 1 < levelChar) continue;
			 
			 String levelString = words[levelStart].substring(levelChar);
			 // Keeps only the leading digits, so "30S" becomes "30"; a non-digit first character
			 // leaves an empty string and the line is skipped.
			 for (int i = 0; i < levelString.length(); i++) {
				 if (!Character.isDigit(levelString.charAt(i))) {
					 levelString = levelString.substring(0, i);
					 break;
				 }
			 }
			 if (levelString.isEmpty()) continue;
			 int level = Integer.parseInt(levelString);
			 
			 if (words.length <= timeStart) continue;
			 if (words[timeStart].length() - 1 < timeChar) continue;
			 String timeString = words[timeStart].substring(timeChar);
			 for (int i = 0; i < timeString.length(); i++) {
				 if (!Character.isDigit(timeString.charAt(i))) {
					 timeString = timeString.substring(0, i);
					 break;
				 }
			 }
			 if (timeString.isEmpty()) continue;
			 int time = Integer.parseInt(timeString);
			 
			 // Duration is 20 ticks per second plus one second, so time 30 gives 620 ticks;
			 // amplifiers are zero-based, so level 2 becomes 1, and hideParticles is passed as the
			 // ambient flag.
			 entity.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect), time * 20 + 20, level - 1, hideParticles));
			 
		}
	}
}
