// Bukkit API stand-in: a plug-in takes its jar and data folder from its class loader.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private final File file;
	private final File dataFolder;

	public JavaPlugin() {
		// Any other loader throws ClassCastException here; Bukkit's constructor throws
		// IllegalStateException.
		PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
		file = loader.file;
		dataFolder = loader.dataFolder;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	protected final File getFile() {
		return file;
	}

	public void onEnable() {
	}
}
