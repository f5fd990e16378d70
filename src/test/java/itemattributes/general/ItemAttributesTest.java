/*
 * Each test gets a new temporary folder, loads the plug-in into a fresh server, holds a diamond
 * sword, then types lines through play and checks lore, refusals, tab completions and the effects
 * a zombie gets from a hit, shot or catch. Expected effects use seconds times 20 plus 20 as ticks
 * and level minus one as amplifier, so SPEED 2 30 gives 620 ticks, amplifier 1.
 */
package itemattributes.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemAttributesTest {

	@TempDir
	File dir;
	Server server = new Server();

	@BeforeEach
	void enable() throws Exception {
		server.load(getClass().getClassLoader(), dir);
		server.play("hold DIAMOND_SWORD");
	}

	/**
	 * Only the last line's output is kept, since play clears the messages on each call; no lines
	 * at all gives an empty string.
	 */
	private String play(String... lines) {
		String out = "";
		for (String line : lines) out = server.play(line);
		return out;
	}

	@Test
	void enableSavesConfig() {
		assertTrue(new File(dir, "ItemAttributes/config.yml").isFile());
	}

	@Test
	void addWritesOneLinePerEffect() {
		// The second SPEED add is expected to replace the first Speed line, not add another.
		assertEquals("§7Poison 1 for 5s\n§7Speed 3 for 10s", play("/itemattributes add SPEED 2 30", "/itemattributes add POISON 1 5", "/itemattributes add SPEED 3 10", "lore"));
	}

	@Test
	void removeTakesFirstMatchingLine() {
		// SLOW is a prefix of SLOW_FALLING, yet only the Slow line is expected to go.
		assertEquals("§7Slow falling 1 for 1s", play("/itemattributes add SLOW 1 1", "/itemattributes add SLOW_FALLING 1 1", "/itemattributes remove SLOW", "lore"));
		assertTrue(play("/itemattributes remove SPEED").contains("Could not find"));
	}

	@Test
	void refusals() {
		assertTrue(play("console /itemattributes add SPEED 1 1").contains("Only players"));
		assertTrue(play("/itemattributes remove SPEED").contains("does not have any"));
		assertTrue(play("/itemattributes add SPEED 1").contains("Usage"));
		assertTrue(play("/itemattributes add NOTHING 1 1").contains("does not exist"));
		assertTrue(play("/itemattributes add SPEED one 1").contains("does not exist"));
		assertTrue(play("hold AIR", "/itemattributes add SPEED 1 1").contains("main hand"));
		// AIR is still held from the line before, so the permission refusal is expected ahead of
		// the main-hand one.
		assertTrue(play("deop", "/itemattributes add SPEED 1 1").contains("permission"));
	}

	@Test
	void tabCompletion() {
		assertEquals("add remove", play("tab /itemattributes "));
		assertEquals("FIRE_RESISTANCE", play("tab /itemattributes add FIRE"));
		assertEquals("<level>", play("tab /itemattributes add SPEED "));
		assertEquals("<time>", play("tab /itemattributes add SPEED 1 "));
		assertEquals("", play("deop", "tab /itemattributes "));
	}

	@Test
	void meleeAppliesLoreEffects() {
		// The level +1 is expected to add no effect, leaving only SPEED on the zombie.
		assertEquals("Zombie: [SPEED 620 ticks, amplifier 1, ambient false]", play("/itemattributes add POISON +1 5", "/itemattributes add SPEED 2 30", "hit"));
	}

	@Test
	void meleeNeedsAttackCauseAndLore() {
		assertEquals("Zombie: [FIRE_RESISTANCE 60 ticks, amplifier 0, ambient false]", play("/itemattributes add FIRE_RESISTANCE 1 2", "hit ENTITY_SWEEP_ATTACK"));
		assertEquals("Zombie: no effects", play("hit PROJECTILE"));
		assertEquals("Zombie: no effects", play("hold DIAMOND_SWORD", "hit"));
	}

	@Test
	void customConfigIsWrittenAndRead() throws Exception {
		Files.writeString(new File(dir, "ItemAttributes/config.yml").toPath(), "general:\n  hide_particles: true\nformat:\n  lore_format: '&b%time%s of %effect% at %level%'\n");
		// getConfig caches the config per plug-in instance, so a new server and enable are needed
		// to read the file just written, which saveDefaultConfig leaves in place.
		server = new Server();
		enable();
		assertEquals("§b9s of Water breathing at 3", play("/itemattributes add WATER_BREATHING 3 9", "lore"));
		assertEquals("Zombie: [WATER_BREATHING 200 ticks, amplifier 2, ambient true]", play("hit"));
	}

	@Test
	void projectilesCarryLauncherLore() {
		for (String item : new String[] {"BOW", "SNOWBALL", "TRIDENT"}) {
			assertEquals("Zombie: [SLOW 40 ticks, amplifier 0, ambient false]", play("hold " + item, "/itemattributes add SLOW 1 1", "shoot"));
		}
	}

	@Test
	void fishingAppliesRodLore() {
		assertEquals("Zombie: [WITHER 80 ticks, amplifier 1, ambient false]", play("hold FISHING_ROD", "/itemattributes add WITHER 2 3", "fish"));
	}
}
