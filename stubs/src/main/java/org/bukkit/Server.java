// Stand-in for the Bukkit server API, not the server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	Player getPlayer(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
