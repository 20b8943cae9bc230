// Stand-in for a Minecraft server (none is served here): a console program that loads each jar in
// plugins/ as a Bukkit server does, lets players join and leave, and prints what each player is shown.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, CommandMap, PluginManager, BukkitScheduler {

	private final File folder;
	private final PrintStream out;
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Consumer<Event>> handlers = new ArrayList<>();
	private final Map<String, Online> players = new LinkedHashMap<>();
	private final Set<String> vanished = new HashSet<>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			show(getName(), "chat", message);
		}

		public boolean hasPermission(String name) {
			// Grants every permission; Bukkit's console, an operator, is still refused permissions
			// whose default is false.
			return true;
		}
	};

	public ConsoleServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new ConsoleServer(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Loads and enables the plug-ins, then runs the console's lines until "stop" or their end. */
	public void run(BufferedReader lines) throws Exception {
		Bukkit.setServer(this);
		try {
			for (File jar : new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
				Map<String, Object> description;
				try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
					description = new Yaml().load(in);
				}
				String name = (String) description.get("name");
				PluginClassLoader loader = new PluginClassLoader(jar, new File(jar.getParentFile(), name), getClass().getClassLoader());
				JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
				plugin.onEnable();
				out.println("Enabled " + name);
			}
			for (String line; (line = lines.readLine()) != null && !line.equals("stop"); ) {
				handle(line.trim());
			}
		} finally {
			timer.shutdownNow();
		}
	}

	private synchronized void handle(String line) {
		String[] words = line.split(" +");
		try {
			switch (words[0]) {
				case "join" -> {
					Online player = new Online(words[1], Arrays.asList(words).subList(2, words.length));
					players.put(player.getName(), player);
					PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
					handlers.forEach(handler -> handler.accept(event));
					broadcast(event.getJoinMessage());
				}
				case "quit" -> {
					Online player = players.get(words[1]);
					PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
					handlers.forEach(handler -> handler.accept(event));
					broadcast(event.getQuitMessage());
					players.remove(player.getName());
				}
				case "vanish" -> {
					if (!vanished.remove(words[1])) {
						vanished.add(words[1]);
					}
				}
				case "as" -> players.get(words[1]).performCommand(line.split(" +", 3)[2]);
				default -> dispatchCommand(console, line);
			}
		} catch (RuntimeException e) {
			out.println("Error: " + e);
		}
	}

	private void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			players.values().forEach(player -> player.sendMessage(message));
		}
	}

	private void show(String name, String channel, String text) {
		out.println("[" + name + " " + channel + "] " + text);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public CommandMap getCommandMap() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public BossBar createBossBar(String title, BarColor color, BarStyle style) {
		return new BossBar() {
			public void addPlayer(Player player) {
				show(player.getName(), "boss bar shown", title);
			}

			public void removePlayer(Player player) {
				show(player.getName(), "boss bar removed", title);
			}
		};
	}

	public boolean register(String fallbackPrefix, Command command) {
		// fallbackPrefix is ignored, and a label already taken leaves the command unregistered;
		// Bukkit's map also registers it as fallbackPrefix:label.
		return commands.putIfAbsent(command.getName(), command) == null;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		show(sender.getName(), "command", commandLine);
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin) {
		// Priority and plugin are ignored, so handlers run in the order they were registered;
		// Bukkit orders them by priority.
		handlers.add(fired -> {
			if (event.isInstance(fired)) {
				executor.execute(listener, fired);
			}
		});
	}

	/** Runs the task on the console's thread after delay ticks of 50 ms. */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		timer.schedule(() -> {
			synchronized (this) {
				task.run();
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
	}

	private class Online implements Player {

		private final String name;
		private final List<String> permissions;

		Online(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			show(name, "chat", message);
		}

		public boolean hasPermission(String permission) {
			// Only the permissions typed after the name count; Bukkit also grants operators, and
			// permissions whose default is true.
			return permissions.contains(permission);
		}

		public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
			show(name, "title", title + " | " + subtitle);
		}

		public void sendActionBar(String message) {
			show(name, "action bar", message);
		}

		public boolean performCommand(String command) {
			return dispatchCommand(this, command);
		}

		public List<MetadataValue> getMetadata(String metadataKey) {
			// Bukkit returns the values plug-ins stored with setMetadata; here the key vanished
			// always yields one value, true while the console's vanish line has toggled the name
			// on.
			return metadataKey.equals("vanished") ? List.of(() -> vanished.contains(name)) : List.of();
		}
	}
}
