// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo.plugin;

import github.starozytny01.RankJoinMessages.lib.fo.annotation.AutoRegister;
import github.starozytny01.RankJoinMessages.lib.fo.command.SimpleCommand;
import github.starozytny01.RankJoinMessages.lib.fo.event.SimpleListener;

import java.io.IOException;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class SimplePlugin extends JavaPlugin {

	private static SimplePlugin instance;

	public static SimplePlugin getInstance() {
		return instance;
	}

	/** Registers each command of the plug-in's jar marked @AutoRegister, then starts the plug-in. */
	@Override
	public final void onEnable() {
		instance = this;
		try (JarFile jar = new JarFile(getFile())) {
			for (JarEntry entry : Collections.list(jar.entries())) {
				String name = entry.getName();
				if (name.endsWith(".class")) {
					Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, getClass().getClassLoader());
					if (type.isAnnotationPresent(AutoRegister.class)) {
						// Only SimpleCommand classes are registered here, and any other
						// @AutoRegister class fails the cast; Foundation's @AutoRegister also
						// handles listeners and other types.
						Bukkit.getCommandMap().register(getDataFolder().getName(), (SimpleCommand) type.getDeclaredConstructor().newInstance());
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not register the plug-in's classes", e);
		}
		onPluginStart();
	}

	protected abstract void onPluginStart();

	protected final void registerEvents(SimpleListener<?> listener) {
		listener.register();
	}
}
