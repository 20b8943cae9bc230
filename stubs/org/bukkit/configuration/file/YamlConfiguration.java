// Bukkit API stand-in: parses with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<?, ?> map) {
		super(map == null ? Map.of() : map);
	}

	/** As Bukkit's: a file that can't be read gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			// Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
			return new YamlConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			return new YamlConfiguration(null);
		}
	}
}
