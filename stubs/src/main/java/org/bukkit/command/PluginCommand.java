// Stand-in for the Bukkit server API, not the server.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// No permission check.
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
