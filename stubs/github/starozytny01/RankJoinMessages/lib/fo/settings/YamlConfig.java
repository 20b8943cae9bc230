// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo.settings;

import github.starozytny01.RankJoinMessages.lib.fo.plugin.SimplePlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

/** A YAML file in the plug-in's data folder, written from the jar's default the first time. */
public abstract class YamlConfig {

	private File file;
	private YamlConfiguration config;

	protected final void loadConfiguration(String name) {
		file = new File(SimplePlugin.getInstance().getDataFolder(), name);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream defaults = SimplePlugin.class.getClassLoader().getResourceAsStream(name)) {
				Files.copy(defaults, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		reload();
	}

	public final void reload() {
		config = YamlConfiguration.loadConfiguration(file);
		onLoad();
	}

	protected void onLoad() {
	}

	/**
	 * Nothing here reads this value or ever saves the file, whereas Foundation uses it to keep the
	 * default file's comments when saving.
	 */
	protected boolean saveComments() {
		return false;
	}

	protected final Boolean getBoolean(String path) {
		return config.getBoolean(path);
	}

	protected final Integer getInteger(String path) {
		return config.getInt(path);
	}

	protected final String getString(String path) {
		return config.getString(path);
	}
}
