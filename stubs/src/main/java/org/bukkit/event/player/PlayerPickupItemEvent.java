// Stand-in for the Bukkit server API, not the server.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {
	private final Item item;
	private boolean cancel;

	/**
	 * remaining is dropped; Bukkit keeps it for getRemaining.
	 */
	public PlayerPickupItemEvent(Player player, Item item, int remaining) {
		super(player);
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
