// Bukkit API stand-in.
package org.bukkit.boss;

import org.bukkit.entity.Player;

/**
 * Only adds and removes players; Bukkit's BossBar also sets title, progress and visibility.
 */
public interface BossBar {

	void addPlayer(Player player);

	void removePlayer(Player player);
}
