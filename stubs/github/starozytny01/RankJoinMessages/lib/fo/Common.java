// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Common {

	/** Turns & colour codes into the § codes that the game reads. */
	public static String colorize(String message) {
		return message.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
	}

	public static void tellNoPrefix(CommandSender sender, String... messages) {
		for (String message : messages) {
			sender.sendMessage(colorize(message));
		}
	}

	public static void dispatchCommand(CommandSender sender, String command) {
		Bukkit.dispatchCommand(sender, command.replaceFirst("^/", ""));
	}

	public static void dispatchCommandAsPlayer(Player player, String command) {
		player.performCommand(command.replaceFirst("^/", ""));
	}
}
