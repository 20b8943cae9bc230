// Bukkit API stand-in: loads a plug-in from its jar, over the server's classes.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class PluginClassLoader extends URLClassLoader {

	final File file;
	final File dataFolder;

	/**
	 * Bukkit's constructor also creates the plug-in's main class; this one does not.
	 */
	public PluginClassLoader(File file, File dataFolder, ClassLoader parent) throws MalformedURLException {
		super(new URL[] {file.toURI().toURL()}, parent);
		this.file = file;
		this.dataFolder = dataFolder;
	}
}
