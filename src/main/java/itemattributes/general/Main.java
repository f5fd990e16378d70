/*
 * Plugin entry point: seeds the config with defaults, then registers the command and damage
 * listener; chat converts & colour codes.
 */
package itemattributes.general;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		this.getCommand("itemattributes").setTabCompleter(new ItemAttributeCommand(this));
		
		new DamageListener(this);
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public static String chat(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

}
