// Stand-in for the Bukkit server API, not the server.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends OfflinePlayer, CommandSender {
	boolean hasPermission(String name);

	ItemStack getItemInHand();

	void chat(String msg);
}
