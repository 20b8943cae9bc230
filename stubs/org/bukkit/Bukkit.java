// Bukkit API stand-in: hands each call on to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		// Replaces any earlier server without a word; Bukkit's setServer throws
		// UnsupportedOperationException once a server is set.
		Bukkit.server = server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static CommandMap getCommandMap() {
		return server.getCommandMap();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
		return server.createBossBar(title, color, style);
	}
}
