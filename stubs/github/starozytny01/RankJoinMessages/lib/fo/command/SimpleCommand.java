// Foundation stand-in, carried in the plug-in jar.
package github.starozytny01.RankJoinMessages.lib.fo.command;

import github.starozytny01.RankJoinMessages.lib.fo.Common;
import github.starozytny01.RankJoinMessages.lib.fo.PlayerUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/** A command that runs onCommand() for a sender with its permission, and tells any other the permission message. */
public abstract class SimpleCommand extends Command {

	protected CommandSender sender;
	private String permission;
	private String permissionMessage;

	protected SimpleCommand(String label) {
		super(label);
	}

	protected final void setPermission(String permission) {
		this.permission = permission;
	}

	protected final void setPermissionMessage(String permissionMessage) {
		this.permissionMessage = permissionMessage;
	}

	@Override
	public final boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!PlayerUtil.hasPerm(sender, permission)) {
			Common.tellNoPrefix(sender, permissionMessage);
			return false;
		}
		this.sender = sender;
		onCommand();
		return true;
	}

	protected abstract void onCommand();
}
