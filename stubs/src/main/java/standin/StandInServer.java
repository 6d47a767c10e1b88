// Stand-in for a Minecraft server, not the server: it loads one plug-in and passes it one player's chat,
// held item and pickups, and console commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private List<String> permissions;
	public final OnlinePlayer player = new OnlinePlayer("Steve");

	/** Usage: StandInServer plugin.jar [permission ...]; then type lines as described in the README. */
	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		ClassLoader loader = new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader());
		StandInServer server = start(loader, new File("plugins"), Arrays.copyOfRange(args, 1, args.length));
		CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			if (line.startsWith("/")) {
				server.player.chat(line);
			} else if (words[0].equals("hold")) {
				server.player.hand = new ItemStack(Material.matchMaterial(words[1]));
			} else if (words[0].equals("pickup")) {
				boolean picked = server.pickup(Material.matchMaterial(words[1]));
				System.out.println(picked ? "picked up" : "stays on the ground");
			} else {
				server.dispatchCommand(console, line);
			}
		}
	}

	/** Reads the plug-in's plugin.yml from the loader, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public static StandInServer start(ClassLoader loader, File plugins, String... permissions) throws Exception {
		StandInServer server = new StandInServer();
		server.permissions = Arrays.asList(permissions);
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			PluginCommand command = new PluginCommand();
			server.commands.put(entry.getKey(), command);
			for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
				server.commands.put(alias.toString(), command);
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(server, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
		return server;
	}

	/** Fires a pickup of one item of the material; true when the plug-in let it go ahead. */
	public boolean pickup(Material material) {
		ItemStack stack = new ItemStack(material);
		PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, () -> stack, 0);
		callEvent(event);
		return !event.isCancelled();
	}

	@Override
	public Player getPlayer(String name) {
		// Matches the exact name in any case; Bukkit's getPlayer also matches by name prefix.
		return player.getName().equalsIgnoreCase(name) ? player : null;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		// Runs the executor without the plugin.yml permission test, and without the usage lines on
		// false, that Bukkit's PluginCommand performs.
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in registration order, with none of Bukkit's event priorities.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// A handler's exception ends the call; Bukkit logs it and goes on.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public class OnlinePlayer implements Player {
		private final String name;
		/** Everything this player was sent, in order. */
		public final List<String> sent = new ArrayList<>();
		public ItemStack hand = new ItemStack(Material.AIR);

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		/** Made from the name, as a server in offline mode does. */
		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public void sendMessage(String message) {
			sent.add(message);
			System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
		}

		@Override
		public boolean hasPermission(String permission) {
			// Only names passed to start count; Bukkit also grants permissions to operators and by
			// default.
			return permissions.contains(permission);
		}

		@Override
		public ItemStack getItemInHand() {
			return hand;
		}

		@Override
		public void chat(String message) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			callEvent(event);
			if (!event.isCancelled()) {
				// Every line runs as a command minus its first character; Bukkit's chat runs only
				// slash lines as commands and sends the rest as chat.
				dispatchCommand(this, message.substring(1));
			}
		}
	}
}
