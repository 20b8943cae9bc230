// Bukkit API stand-in.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Only registerEvent; Bukkit's PluginManager also registers listeners and plug-ins.
 */
public interface PluginManager {

	void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin);
}
