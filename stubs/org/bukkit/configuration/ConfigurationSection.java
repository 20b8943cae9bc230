// Bukkit API stand-in: reads the values of a YAML map by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A class here; in Bukkit ConfigurationSection is an interface.
 */
public class ConfigurationSection {

	private final Map<?, ?> map;

	protected ConfigurationSection(Map<?, ?> map) {
		this.map = map;
	}

	/**
	 * An empty path looks up the key "" here, where Bukkit returns the section itself.
	 */
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	/** The keys in file order; only the top level, as nothing here asks for deep keys. */
	public Set<String> getKeys(boolean deep) {
		return map.keySet().stream().map(String::valueOf).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection(section) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : new ArrayList<>();
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}
}
