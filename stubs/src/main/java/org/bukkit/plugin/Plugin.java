// Stand-in for the Bukkit server API, not the server.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	File getDataFolder();
}
