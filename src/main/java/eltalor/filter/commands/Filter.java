/*
 * Handles the player-facing filter command. A preprocess listener cancels a typed /filter command
 * and re-dispatches it as filters. onCommand loads the sender's PlayerFile, checks the configured
 * permission, then branches on the first argument to show the menu, turn pickup on or off, add or
 * remove materials, list them, or set whitelist or blacklist mode. Each reply is a Core message
 * list with & colour codes translated, and each change is written to the player's file by
 * PlayerFile.
 */
package eltalor.filter.commands;

import eltalor.filter.Core;
import eltalor.filter.constructors.PlayerFile;
import eltalor.filter.utils.MaterialName;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class Filter implements CommandExecutor, Listener{
	
	/*
	 * Reroutes /filter to the "filters" command
	 */
	@EventHandler
	public void onCommandUse(PlayerCommandPreprocessEvent e){
		// The trailing space keeps longer commands that only begin with the letters filter from
		// matching; for example, "/filter add hand" is re-sent as "filters add hand", with no
		// leading slash.
		if(e.getMessage().startsWith("/filter ") || e.getMessage().equalsIgnoreCase("/filter")){
			e.setCancelled(true);
			Bukkit.dispatchCommand(e.getPlayer(), e.getMessage().replace("/filter", "filters"));
		}
	}

	/**
	 * The suppression covers the deprecated getItemInHand and Material.getId calls below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){sender.sendMessage("You may use this command in-game only."); return true;}
		Player p = (Player)sender;
		// The player's file is created on first use, so even a denied or empty command leaves a
		// file on disk.
		PlayerFile pf = new PlayerFile(p);
		
		/*
		 * Permission checker
		 */
		if(!p.hasPermission(Core.PERM)) {
			for(String s : Core.NO_PERM){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			}
			return true;
		}
		
		/*
		 * /filter
		 */
		if(args.length == 0){
			for(String s : Core.MENU){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			}
			return true;
		}
		
		/*
		 * /filter toggle
		 */
		if(args[0].equalsIgnoreCase("toggle")) {
			if(pf.isFilterEnabled()) {
				for(String s : Core.DISABLED) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
				}
				pf.disablePickup();
				return true;
			} else {
				for(String s : Core.ENABLED) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
				}
				pf.enablePickup();
				return true;
			}
		}
		
		if(args[0].equalsIgnoreCase("enable")) {
			for(String s : Core.ENABLED) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			}
			pf.enablePickup();
			return true;
		}
		
		if(args[0].equalsIgnoreCase("disable")) {
			for(String s : Core.DISABLED) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			}
			pf.disablePickup();
			return true;
		}
		
		/*
		 * /filter add <item / hand>
		 */
		if(args[0].equalsIgnoreCase("add")) {
			if(args.length > 1) {
				
				/*
				 * ADDING ITEM IN HAND TO FILTERS
				 */
				if(args[1].equalsIgnoreCase("hand")) {
					// An empty hand reads as AIR, which gets the invalid message instead of adding
					// AIR to the list.
					if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR) {
						ItemStack item = p.getItemInHand();
						pf.addItem(item.getType());
						for(String s : Core.ADDED) {
							// %item% gets the formatted material name and %number_id% gets its
							// numeric id; for example, a held diamond sword fills in both for that
							// material.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%item%", MaterialName.format(item.getType())).replace("%number_id%", item.getType().getId()+"")));
						}
						return true;
					} else {
						for(String s : Core.INVALID) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
						}
						return true;
					}
				}
				
				/*
				 * ADDING CHOSEN ITEM TO FILTERS
				 */
				// matchMaterial also accepts forms such as "diamond_sword". A null result shows
				// the invalid message with the typed text in place of %item%.
				Material material = Material.matchMaterial(args[1]);
				
				if(material == null) {
					pf.throwError(args[1]);
					return true;
				}
				
				// addItem ignores a material that is already listed, but the added message is
				// still sent.
				pf.addItem(material);
				
				for(String s : Core.ADDED) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%item%", MaterialName.format(material)).replace("%number_id%", material.getId()+"")));
				}
				return true;
				
			} else {
				for(String s : Core.INVALID) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
				}
				return true;
			}
		}
		
		if(args[0].equalsIgnoreCase("remove")) {
			if(args.length > 1) {
				
				/*
				 * REMOVING ITEM IN HAND FROM FILTERS
				 */
				if(args[1].equalsIgnoreCase("hand")) {
					if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR) {
						ItemStack item = p.getItemInHand();
						pf.removeItem(item.getType());
						for(String s : Core.REMOVED) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%item%", MaterialName.format(item.getType())).replace("%number_id%", item.getType().getId()+"")));
						}
						return true;
					} else {
						for(String s : Core.INVALID) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
						}
						return true;
					}
				}
				
				/*
				 * REMOVING CHOSEN ITEM FROM FILTERS
				 */
				Material material = Material.matchMaterial(args[1]);
				
				if(material == null) {
					pf.throwError(args[1]);
					return true;
				}
				
				// removeItem does nothing when the material is not listed, yet the removed message
				// is sent either way.
				pf.removeItem(material);
				
				for(String s : Core.REMOVED) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%item%", MaterialName.format(material)).replace("%number_id%", material.getId()+"")));
				}
				
				return true;
				
			} else {
				for(String s : Core.INVALID) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
				}
				return true;
			}
		}
		
		if(args[0].equalsIgnoreCase("list")) {
			// The counter fills %#%, so the third stored material is shown with 3.
			int count = 1;
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Core.LIST_TOP));
			// With nothing stored, only the header line is sent.
			for(Material item : pf.getList()) {
				
				String toSend = Core.LIST_FORMAT
						.replace("%#%", count+"")
						.replace("%item%", MaterialName.format(item))
						.replace("%number_id%", item.getId()+"");
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', toSend));
				count++;
			}
		}
		
		// After the list branch, control also reaches this check; it does not match, and the
		// method returns true at the end.
		if(args[0].equalsIgnoreCase("togglemode")) {
			if(args.length > 1) {
				if(args[1].equalsIgnoreCase("whitelist")){
					for(String s : Core.TOWHITELIST) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					}
					// true selects whitelist mode, false blacklist mode, in the player's file.
					pf.togglePickupMode(true);
					return true;
				}
				if(args[1].equalsIgnoreCase("blacklist")){
					for(String s : Core.TOBLACKLIST) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					}
					pf.togglePickupMode(false);
					return true;
				}
			} else {
				// A second argument other than whitelist or blacklist sends nothing and falls
				// through to return true.
				p.sendMessage("§c/filter togglemode <blacklist/whitelist>");
			}
		}
		
		return true;
	}

}
