// Bukkit API stand-in.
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

/**
 * Only the methods this plug-in calls; Bukkit's Server declares many more.
 */
public interface Server {

	ConsoleCommandSender getConsoleSender();

	Collection<? extends Player> getOnlinePlayers();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	PluginManager getPluginManager();

	CommandMap getCommandMap();

	BukkitScheduler getScheduler();

	BossBar createBossBar(String title, BarColor color, BarStyle style);
}
