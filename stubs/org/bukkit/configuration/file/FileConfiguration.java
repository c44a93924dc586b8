// Stand-in for the Bukkit API: a YAML configuration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(InputStream in) { values = new Yaml().load(in); }

	public String getString(String path) { return (String) values.get(path); }

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, List.of()); }
}
