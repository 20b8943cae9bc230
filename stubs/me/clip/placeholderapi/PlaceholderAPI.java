// PlaceholderAPI stand-in: only %player_name% has an expansion; any other placeholder stays.
package me.clip.placeholderapi;

import java.util.List;

import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {

	public static String setPlaceholders(OfflinePlayer player, String text) {
		return text.replace("%player_name%", player.getName());
	}

	public static List<String> setPlaceholders(OfflinePlayer player, List<String> text) {
		return text.stream().map(line -> setPlaceholders(player, line)).toList();
	}
}
