// Stand-in for the Bukkit API: the base of a plug-in; its config is the config.yml it ships.
package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private final FileConfiguration config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"));

	public FileConfiguration getConfig() { return config; }
}
