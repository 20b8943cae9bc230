// Bukkit API stand-in.
package org.bukkit.command;

/**
 * Only register; Bukkit's CommandMap also dispatches and looks up commands.
 */
public interface CommandMap {

	boolean register(String fallbackPrefix, Command command);
}
