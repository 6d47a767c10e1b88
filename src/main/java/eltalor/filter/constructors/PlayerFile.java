/*
 * Wraps one player's YAML file under the plugin's filters folder, named by UUID, holding a
 * whitelist flag, a pickup flag and a list of material names. The constructor creates the folder
 * and file if needed, giving a new file whitelist set to true. Each mutator updates the in-memory
 * config and then saves the whole file at once. isWhitelisted lets the global mode from Core
 * override the stored flag when per-player toggling is off.
 */
package eltalor.filter.constructors;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import eltalor.filter.Core;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerFile {

	private Plugin plugin = Core.getInstance();
	private File folder = new File(plugin.getDataFolder()+File.separator+"filters");
	private File file;
	public YamlConfiguration config;
	public Player p;
	
	public PlayerFile(OfflinePlayer player) {
		if(!folder.exists()) {
			folder.mkdirs();
		}
		
		// This is resolved by name and is null when the player is offline; throwError sends to
		// this player.
		this.p = Bukkit.getPlayer(player.getName());
		file = new File(folder, player.getUniqueId().toString()+".yml");
		if(!file.exists()) {
			try {
				file.createNewFile();
				config = YamlConfiguration.loadConfiguration(file);
				config.set("whitelist", true);
				config.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} else {
			config = YamlConfiguration.loadConfiguration(file);
		}
	}
	
	public boolean isWhitelisted() {
		boolean result = config.getBoolean("whitelist");
		// When per-player toggling is off, the stored flag is ignored and the server-wide mode is
		// used.
		if(!Core.ENABLED_FOR_PLAYERS)
			result = Core.ISWHITELIST;
		return result;
	}
	
	public void togglePickupMode(Boolean whitelist) {
		config.set("whitelist", whitelist);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void throwError(String item) {
		for(String s : Core.INVALID) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%item%", item)));
		}
	}
	
	public void save() {
		try {
			config.save(file);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void addItem(Material item) {
		// Keeps the list free of duplicates.
		if(hasItem(item)) {
			return;
		}
		List<String> items = config.getStringList("items");
		
		if(items == null) {
			items = new ArrayList<String>();
		}
		
		// Materials are stored by enum name, for example DIAMOND_SWORD, which getList maps back
		// with getMaterial.
		items.add(item+"");
		config.set("items", items);
		save();
	}
	
	public void removeItem(Material item) {
		List<String> items = config.getStringList("items");
		if(items.contains(item+"")) {
			items.remove(item+"");
			config.set("items", items);
			save();
		}
	}
	
	@SuppressWarnings("unchecked")
	public boolean hasItem(Material item) {
		// The raw value is read here, so a file without an items key returns false instead of
		// throwing.
		List<String> items = (List<String>) config.get("items");
		if(items == null) {
			return false;
		}
		if(items.contains(item+"")) {
			return true;
		}
		return false;
	}
	
	public void disablePickup() {
		config.set("pickup", false);
		save();
	}
	
	public void enablePickup() {
		config.set("pickup", true);
		save();
	}
	
	public boolean isFilterEnabled() {
		boolean enabled;
		// The default false is only set in memory and reaches disk only when a later call saves.
		if(!config.contains("pickup")) { config.set("pickup", false); enabled = false; }
		else {
			enabled = config.getBoolean("pickup");
		}
		return enabled;
	}
	
	public List<Material> getList() {
		List<Material> materials = new ArrayList<Material>();
		List<String> names = config.getStringList("items");
		
		for(String name : names) {
			// A stored name that matches no current material adds a null entry.
			materials.add(Material.getMaterial(name));
		}
		
		return materials;
	}
}
