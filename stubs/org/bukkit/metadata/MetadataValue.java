// Bukkit API stand-in.
package org.bukkit.metadata;

/**
 * Only asBoolean; Bukkit's MetadataValue has many more accessors.
 */
public interface MetadataValue {

	boolean asBoolean();
}
