// Stand-in for the Bukkit server API, not the server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Reading and writing YAML is handed on to SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> data = new Yaml().load(in);
				if (data != null) {
					config.root = data;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		// Unlike Bukkit, parent folders are not created before writing.
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(root, out);
		}
	}
}
