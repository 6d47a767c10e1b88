/*
 * Runs the filter plug-in end to end on a StandInServer. Each test starts the server with the
 * permissions the player should hold, types commands as chat and checks the replies with their
 * colours stripped. Pickups are fired through the server, which returns false when the plug-in
 * cancelled them. Calling start again inside a test loads a new plug-in instance over the same
 * temporary folder, so only what the plug-in saved to disk carries over.
 */
package eltalor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class FilterTest {
	/**
	 * JUnit makes a new folder for each test and deletes it afterwards; it serves as the plugins
	 * directory.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	private void start(String... permissions) throws Exception {
		// Replaces the previous server and plug-in; the player holds only the permission names
		// given here.
		server = StandInServer.start(getClass().getClassLoader(), folder.getRoot(), permissions);
	}

	/** What the player is sent for one chat line, without colours. */
	private String chat(String line) {
		List<String> sent = server.player.sent;
		// The index is taken before the line runs, so subList keeps only that line's replies: with
		// 3 messages already sent and 2 new ones, it is subList(3, 5).
		int before = sent.size();
		server.player.chat(line);
		return ChatColor.stripColor(String.join("\n", sent.subList(before, sent.size())));
	}

	@Test
	public void menu() throws Exception {
		start("filter.use");
		assertTrue(chat("/filter").contains("/filter togglemode <whitelist/blacklist>"));
	}

	@Test
	public void addByNameFromHandAndTypoThenListAfterRestart() throws Exception {
		start("filter.use");
		// The number in brackets is Material.getId: 1 for Stone, 276 for Diamond Sword.
		assertEquals("Added Stone (1) to your filter.", chat("/filter add stone"));
		server.player.hand = new ItemStack(Material.DIAMOND_SWORD);
		assertEquals("Added Diamond Sword (276) to your filter.", chat("/filter add hand"));
		assertEquals("Not a valid item: stoen", chat("/filter add stoen"));
		// A second start over the same folder, so the list below was read back from disk.
		start("filter.use");
		assertEquals("Items in your filter:\n1. Stone (1)\n2. Diamond Sword (276)", chat("/filter list"));
	}

	@Test
	public void remove() throws Exception {
		start("filter.use");
		chat("/filter add stone");
		chat("/filter add dirt");
		assertEquals("Removed Stone (1) from your filter.", chat("/filter remove stone"));
		// /filters reaches the same command through an alias from plugin.yml.
		assertEquals("Items in your filter:\n1. Dirt (3)", chat("/filters list"));
	}

	@Test
	public void toggleEnableDisable() throws Exception {
		start("filter.use");
		assertEquals("Your filter is now enabled.", chat("/filter toggle"));
		// With the filter enabled and its list empty, stone is refused, so the default mode acts
		// as a whitelist.
		assertFalse(server.pickup(Material.STONE));
		assertEquals("Your filter is now disabled.", chat("/filter toggle"));
		assertTrue(server.pickup(Material.STONE));
		assertEquals("Your filter is now enabled.", chat("/filter enable"));
		assertEquals("Your filter is now disabled.", chat("/filter disable"));
		assertTrue(server.pickup(Material.STONE));
	}

	@Test
	public void pickupsFollowTheMode() throws Exception {
		start("filter.use");
		chat("/filter add stone");
		assertTrue(server.pickup(Material.DIRT));
		chat("/filter enable");
		assertTrue(server.pickup(Material.STONE));
		assertFalse(server.pickup(Material.DIRT));
		assertTrue(chat("/filter togglemode blacklist").startsWith("Blacklist mode"));
		assertFalse(server.pickup(Material.STONE));
		assertTrue(server.pickup(Material.DIRT));
		assertTrue(chat("/filter togglemode whitelist").startsWith("Whitelist mode"));
		assertFalse(server.pickup(Material.DIRT));
		assertEquals("/filter togglemode <blacklist/whitelist>", chat("/filter togglemode"));
	}

	@Test
	public void globalModeWhenPlayersMayNotChooseIt() throws Exception {
		File config = new File(folder.getRoot(), "Filter/config.yml");
		config.getParentFile().mkdirs();
		String bundled = new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), "UTF-8");
		// With both keys set to false, togglemode whitelist below has no effect: listed stone
		// stays down and dirt passes, as in blacklist mode.
		Files.write(config.toPath(), bundled.replace("enabled-for-players: true", "enabled-for-players: false")
				.replace("whitelist: true", "whitelist: false").getBytes("UTF-8"));
		start("filter.use");
		chat("/filter add stone");
		chat("/filter enable");
		chat("/filter togglemode whitelist");
		assertFalse(server.pickup(Material.STONE));
		assertTrue(server.pickup(Material.DIRT));
	}

	@Test
	public void noPermissionAndConsole() throws Exception {
		start();
		assertEquals("You do not have permission to use this command.", chat("/filter list"));
		List<String> console = new ArrayList<>();
		// The console line has no slash because dispatchCommand takes the bare command;
		// console::add collects what is sent.
		server.dispatchCommand(console::add, "filter");
		assertEquals("[You may use this command in-game only.]", console.toString());
	}
}
