package eltalor.filter.events;

import eltalor.filter.constructors.PlayerFile;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Cancels the pickups that the player's filter rejects.
 */
public class ItemPickup implements Listener{
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e){
		PlayerFile pf = new PlayerFile(e.getPlayer());
		// With the filter off every item is picked up.
		if(!pf.isFilterEnabled()) {
			return;
		}
		// Only the material counts; stack size and other stack data play no part.
		Material item = e.getItem().getItemStack().getType();
		// Reached only with the filter on; the mode decides whether a listed material is kept or
		// refused.
		if(pf.isWhitelisted()) {
			// Whitelist: only listed materials are picked up.
			if(!pf.hasItem(item)) {
				e.setCancelled(true);
			}
		} else if(pf.hasItem(item)) {
			// Blacklist: listed materials stay on the ground.
			e.setCancelled(true);
		}
	}

}
