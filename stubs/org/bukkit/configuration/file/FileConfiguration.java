// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Only wraps a map; Bukkit's FileConfiguration also saves and loads files.
 */
public abstract class FileConfiguration extends ConfigurationSection {

	protected FileConfiguration(Map<?, ?> map) {
		super(map);
	}
}
