// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo.remain;

import github.starozytny01.RankJoinMessages.lib.fo.plugin.SimplePlugin;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

import static github.starozytny01.RankJoinMessages.lib.fo.Common.colorize;

public final class Remain {

	public static Collection<? extends Player> getOnlinePlayers() {
		return Bukkit.getOnlinePlayers();
	}

	public static void sendActionBar(Player player, String text) {
		player.sendActionBar(colorize(text));
	}

	public static void sendTitle(Player player, String title, String subtitle) {
		player.sendTitle(colorize(title), colorize(subtitle), 20, 60, 20);
	}

	public static void sendBossbarTimed(Player player, String message, int secondsToShow) {
		BossBar bar = Bukkit.createBossBar(colorize(message), BarColor.WHITE, BarStyle.SOLID);
		bar.addPlayer(player);
		Bukkit.getScheduler().scheduleSyncDelayedTask(SimplePlugin.getInstance(), () -> bar.removePlayer(player), secondsToShow * 20L);
	}
}
