// Bukkit API stand-in; sendActionBar is Paper's.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;

public interface Player extends OfflinePlayer, CommandSender {

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

	void sendActionBar(String message);

	boolean performCommand(String command);

	/**
	 * Bukkit declares getMetadata in Metadatable, which Player inherits.
	 */
	List<MetadataValue> getMetadata(String metadataKey);
}
