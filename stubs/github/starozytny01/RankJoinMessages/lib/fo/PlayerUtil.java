// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;

public final class PlayerUtil {

	public static boolean hasPerm(CommandSender sender, String permission) {
		return permission == null || sender.hasPermission(permission);
	}

	/** Vanish plug-ins mark a vanished player with "vanished" metadata. */
	public static boolean isVanished(Player player) {
		for (MetadataValue value : player.getMetadata("vanished")) {
			if (value.asBoolean()) {
				return true;
			}
		}
		return false;
	}
}
