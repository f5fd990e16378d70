// Stand-in for the Bukkit API: YAML read by dotted path, from the first source that holds it.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Object[] sources;

	public FileConfiguration(Object... sources) {
		this.sources = sources;
	}

	public FileConfiguration options() {
		return this;
	}

	// Defaults are always read through and nothing is saved, so there is nothing to copy.
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	private Object get(String path) {
		for (Object node : sources) {
			for (String key : path.split("\\.")) {
				node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
			}
			if (node != null) return node;
		}
		return null;
	}
}
