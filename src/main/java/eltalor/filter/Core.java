/*
 * Plugin entry point: on enable it records itself in a static field, writes the default config if
 * none exists, copies config values into public static fields, and registers the pickup listener
 * and the filter command handler. Other classes read these statics directly, so they hold config
 * values only once onEnable has run.
 */
package eltalor.filter;

import java.util.List;

import eltalor.filter.commands.Filter;
import eltalor.filter.events.ItemPickup;

import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin{
	
	/**
	 * Set in onEnable, so getInstance returns null before the plugin is enabled.
	 */
	private static Core plugin;
	public static List<String> NO_PERM;
	public static List<String> MENU;
	public static List<String> ENABLED;
	public static List<String> DISABLED;
	public static List<String> ADDED;
	public static List<String> REMOVED;
	public static List<String> INVALID;
	public static List<String> TOWHITELIST;
	public static List<String> TOBLACKLIST;
	
	public static String LIST_TOP;
	public static String PERM;
	public static String LIST_FORMAT;
	public static boolean ENABLED_FOR_PLAYERS;
	public static boolean ISWHITELIST;
	
	
	public static Core getInstance(){
		return plugin;
	}
	
    public void onEnable(){
    	// This must come before updateMessages, which reads the config through getInstance.
    	plugin = this;
    	saveDefaultConfig();
    	updateMessages();
    	// Filter is registered twice as separate instances: once as a listener for the command
    	// rewrite, and once as the executor for the command.
    	getServer().getPluginManager().registerEvents(new ItemPickup(), this);
    	getServer().getPluginManager().registerEvents(new Filter(), this);
    	getCommand("filter").setExecutor(new Filter());
    	
    	// These two mode flags are read only here, so calling updateMessages again does not
    	// refresh them; a missing key reads as false.
    	ENABLED_FOR_PLAYERS = Core.getInstance().getConfig().getBoolean("mode-toggler.enabled-for-players");
    	ISWHITELIST = Core.getInstance().getConfig().getBoolean("mode-toggler.whitelist");

    }
    
    /**
     * Reloads message text from the config that is already loaded; a missing list key gives an
     * empty list, so that message is simply not sent.
     */
    public static void updateMessages(){
    	PERM = Core.getInstance().getConfig().getString("perm-to-use");
    	NO_PERM = Core.getInstance().getConfig().getStringList("no-perm");
    	MENU = Core.getInstance().getConfig().getStringList("menu");
    	ENABLED = Core.getInstance().getConfig().getStringList("f-enabled");
    	DISABLED = Core.getInstance().getConfig().getStringList("f-disabled");
    	ADDED = Core.getInstance().getConfig().getStringList("f-added");
    	REMOVED = Core.getInstance().getConfig().getStringList("f-removed");
    	INVALID = Core.getInstance().getConfig().getStringList("invalid-item");
    	LIST_TOP = Core.getInstance().getConfig().getString("list-message1");
    	LIST_FORMAT = Core.getInstance().getConfig().getString("list-message2");
    	TOWHITELIST  = Core.getInstance().getConfig().getStringList("toggle-message.to-whitelist");
    	TOBLACKLIST = Core.getInstance().getConfig().getStringList("toggle-message.to-blacklist");
    }

}
