// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo.event;

import github.starozytny01.RankJoinMessages.lib.fo.plugin.SimplePlugin;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;

public abstract class SimpleListener<T extends Event> implements Listener, EventExecutor {

	private final Class<T> eventClass;

	protected SimpleListener(Class<T> eventClass) {
		this.eventClass = eventClass;
	}

	protected abstract void execute(T event);

	@Override
	public final void execute(Listener listener, Event event) {
		execute(eventClass.cast(event));
	}

	public final void register() {
		Bukkit.getPluginManager().registerEvent(eventClass, this, EventPriority.NORMAL, this, SimplePlugin.getInstance());
	}
}
