/*
 * Handles /itemattributes, which adds or removes potion-effect lore lines on the item in the
 * player's main hand, and offers tab completions for it. An add builds a line from the configured
 * lore format, which DamageListener parses back into an effect, level and time. The constructor
 * registers the instance as executor, and Main's onEnable registers the same instance as tab
 * completer.
 */
package itemattributes.general;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.StringUtil;

public class ItemAttributeCommand implements CommandExecutor, TabCompleter {
	
	private Main plugin;
	
	/**
	 * Effect names offered when completing the second argument.
	 */
	private List<String> EFFECTS;
	
	public ItemAttributeCommand(Main plugin) {
		this.plugin = plugin;
		
		EFFECTS = Stream.of(PotionEffectType.values()).map(e -> e.getName()).collect(Collectors.toList());
		plugin.getCommand("itemattributes").setExecutor(this);
	}
	
	/**
	 * Returns true on every path, so Bukkit never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.chat(plugin.getConfig().getString("general.console_error_message")));
			return true;
		}
		
		Player p = (Player) sender;
		
		if (!p.hasPermission("itemattributes.enchant")) {
			p.sendMessage(Main.chat(plugin.getConfig().getString("general.permission_error")));
			return true;
		}
		if (p.getInventory().getItemInMainHand().getType() == Material.AIR) {
			p.sendMessage(Main.chat("&cYou must hold the item in your main hand!"));
			return true;
		}
		
		if (args.length < 1 || (!args[0].equalsIgnoreCase("add") && !args[0].equalsIgnoreCase("remove"))) {
			p.sendMessage(Main.chat("&cUsage: /itemattributes <add|remove> <effect> [level] [time]"));
			return true;
		}
		
		if (args[0].equalsIgnoreCase("add") && args.length != 4) {
			p.sendMessage(Main.chat("&cUsage: /itemattributes add <effect> <level> <time>"));
			return true;
		}
		if (args[0].equalsIgnoreCase("remove") && args.length != 2) {
			p.sendMessage(Main.chat("&cUsage: /itemattributes remove <effect>"));
			return true;
		}
		
		if (args[0].equalsIgnoreCase("remove")) {
			ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
			if (!meta.hasLore()) {
				p.sendMessage(Main.chat("&cThe item your are holding does not have any attributes attached!"));
				return true;
			}
			
			List<String> lore = meta.getLore();
			// Upper-cases each line and turns spaces into underscores, so "fire_resistance"
			// matches "Fire resistance 2 for 30s"; the match is by substring and only the first
			// matching line is removed.
			for (int i = 0; i < lore.size(); i++) {
				String str = lore.get(i).toUpperCase();
				str = str.replace(' ', '_');
				
				if (str.contains(args[1].toUpperCase())) {
					lore.remove(i);
					// Writes the changed lore back through the meta onto the held item.
					meta.setLore(lore);
					p.getInventory().getItemInMainHand().setItemMeta(meta);
					p.sendMessage(Main.chat("&cRemoved &athe attribute &6" + args[1] + " &afrom the item in your hand"));
					return true;
				}
			}
			p.sendMessage(Main.chat("&cCould not find the attribute '" + args[1] + "' on the item in your main hand!"));
			return true;
		}
		
		// A throwaway PotionEffect checks the input: an unknown name gives a null type that the
		// constructor rejects, and non-numeric level or time throws NumberFormatException, a
		// subclass of IllegalArgumentException.
		try {
			new PotionEffect(PotionEffectType.getByName(args[1].toUpperCase()), Integer.parseInt(args[2]), Integer.parseInt(args[3]));	
		}catch (IllegalArgumentException e) {
			p.sendMessage(Main.chat("&cPotion effect does not exist or value for time/level is not a valid integer!"));
			return true;
		}
		
		ItemMeta meta = p.getInventory().getItemInMainHand().getItemMeta();
		String str = plugin.getConfig().getString("format.lore_format");
		// With args FIRE_RESISTANCE 2 30 and format "%effect% %level% for %time%s" the line
		// becomes "Fire resistance 2 for 30s"; underscores are swapped after the effect is
		// inserted, so any underscore in the format also becomes a space.
		str = str.replace("%effect%", args[1].substring(0, 1) + args[1].substring(1).toLowerCase());
		str = str.replace('_', ' ');
		str = str.replace("%level%", args[2]);
		str = str.replace("%time%", args[3]);
		
		String effect = args[1].substring(0, 1) + args[1].substring(1).toLowerCase();
		effect = effect.replace('_', ' ');
		
		List<String> lore = null;
		if (meta.hasLore()) {
			lore = meta.getLore();
			for (int i = 0; i < lore.size(); i++) {
				// Drops existing lines containing this effect so re-adding replaces it; i-- keeps
				// the index on the line that shifts into the freed slot.
				if (lore.get(i).contains(effect)) {
					lore.remove(lore.get(i));
					i--;
				}
			}
		}
		else {
			lore = new ArrayList<String>();
		}
		
		// Main.chat turns & codes into colours in the stored line.
		lore.add(Main.chat(str));
		meta.setLore(lore);
		p.getInventory().getItemInMainHand().setItemMeta(meta);
		p.sendMessage(Main.chat("&aSuccessfully added the effect &b" + effect + " " + args[2] + " &afor &6" + args[3] + "s &ato the item in your hand"));
		
		return true;
	}
	
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> list = new ArrayList<String>();
		
		// Senders without permission get no suggestions.
		if (!sender.hasPermission("itemattributes.enchant")) return list;
		
		if (args.length == 1) {
			StringUtil.copyPartialMatches(args[0], Arrays.asList("add", "remove"), list);
			Collections.sort(list);
			return list;
		}
		
		if(args.length == 2) {
			StringUtil.copyPartialMatches(args[1], EFFECTS, list);
			Collections.sort(list);
			return list;
		}
		if (args.length == 3 && args[0].equalsIgnoreCase("add")) {
			list.add("<level>");
		}
		else if (args.length == 4 && args[0].equalsIgnoreCase("add")) {
			list.add("<time>");
		}
		return list;
	}
}
