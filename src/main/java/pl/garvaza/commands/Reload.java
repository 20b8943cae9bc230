/*
 * Command that reloads the config and the plugin, then answers the sender with the success message
 * taken from the freshly loaded config.
 */
package pl.garvaza.commands;

import github.starozytny01.RankJoinMessages.lib.fo.Common;
import github.starozytny01.RankJoinMessages.lib.fo.annotation.AutoRegister;
import github.starozytny01.RankJoinMessages.lib.fo.command.SimpleCommand;

import pl.garvaza.RankJoinMessages;
import pl.garvaza.utils.ConfigFile;

@AutoRegister
public final class Reload extends SimpleCommand {

	public Reload() {
		super("rankjoinreload");
		setPermission("rankjoin.reload");
		setPermissionMessage(ConfigFile.instance.NO_PERMISSION);
	}

	@Override
	protected void onCommand() {
		ConfigFile.getInstance().reload();
		RankJoinMessages.getInstance().reload();
		// The constructor stored the old NO_PERMISSION text, so it is set again here to use the
		// reloaded value.
		setPermissionMessage(ConfigFile.instance.NO_PERMISSION);
		Common.tellNoPrefix(sender, ConfigFile.instance.RELOAD_SUCCESS);
	}
}
