// Stand-in for a Minecraft server, not a rebuild of one: loads a plug-in jar and plays typed lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface the game implements; this class instead runs one plug-in and one
 * player from typed lines.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Player player = new Player();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Enables the plug-in that plugin.yml names, its data folder in folder.
	public void load(ClassLoader loader, File folder) throws Exception {
		Map<?, ?> description = (Map<?, ?>) JavaPlugin.readYaml(loader.getResourceAsStream("plugin.yml"));
		Map<String, Command> commands = new HashMap<String, Command>();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put(name.toString(), new Command());
		plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, description.get("name").toString()), commands);
		plugin.onEnable();
		player.setOp(true);
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}), jar.getParentFile());
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				String out = server.play(in.nextLine());
				if (!out.isEmpty()) System.out.println(out);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.plugin.onDisable();
	}

	// Plays a line of the README's console and gives what it printed.
	public String play(String line) {
		List<String> out = player.getMessages();
		out.clear();
		String[] words = line.split(" ", -1);
		// Read before the switch, so shoot and lore use what was held when the line began.
		ItemStack held = player.getInventory().getItemInMainHand();
		Material type = held.getType();
		// A new zombie for each line, so effects never carry over from earlier lines.
		LivingEntity zombie = new LivingEntity();
		switch (words[0]) {
		case "hold":
			player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1])));
			break;
		case "deop":
			player.setOp(false);
			break;
		case "lore":
			if (held.hasItemMeta()) out.addAll(held.getItemMeta().getLore());
			break;
		case "hit":
			// Without a cause word, hit uses ENTITY_ATTACK.
			pluginManager.callEvent(new EntityDamageByEntityEvent(player, zombie, words.length > 1 ? DamageCause.valueOf(words[1]) : DamageCause.ENTITY_ATTACK));
			break;
		case "fish":
			pluginManager.callEvent(new PlayerFishEvent(player, zombie, PlayerFishEvent.State.CAUGHT_ENTITY));
			break;
		case "shoot":
			if (type != Material.BOW && type != Material.SNOWBALL && type != Material.TRIDENT) return "Nothing to shoot with";
			Projectile projectile = type == Material.BOW ? new Arrow() : type == Material.SNOWBALL ? new Snowball() : new Trident();
			projectile.setShooter(player);
			if (type == Material.BOW) pluginManager.callEvent(new EntityShootBowEvent(held, projectile));
			pluginManager.callEvent(new ProjectileLaunchEvent(projectile));
			pluginManager.callEvent(new EntityDamageByEntityEvent(projectile, zombie, DamageCause.PROJECTILE));
			break;
		default:
			if (!line.matches("(console |tab )?/.*")) return "Unknown line: " + line;
			CommandSender sender = !words[0].equals("console") ? player : new CommandSender() {
				public void sendMessage(String message) {
					out.add(message);
				}

				public boolean hasPermission(String name) {
					return true;
				}
			};
			String[] typed = line.substring(line.indexOf('/') + 1).split(" ", -1);
			Command command = plugin.getCommand(typed[0]);
			String[] arguments = Arrays.copyOfRange(typed, 1, typed.length);
			if (command == null) out.add("Unknown command: /" + typed[0]);
			else if (words[0].equals("tab")) out.add(String.join(" ", command.tabComplete(sender, typed[0], arguments)));
			else command.execute(sender, typed[0], arguments);
		}
		List<?> effects = zombie.getActivePotionEffects();
		if (line.matches("hit.*|shoot|fish")) out.add(effects.isEmpty() ? "Zombie: no effects" : "Zombie: " + effects);
		return String.join("\n", out);
	}
}
