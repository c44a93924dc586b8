// Stand-in for the Bukkit API: the server's static entry points.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;

	/** The stand-in's own: starts an empty server and enables the plug-in that plugin.yml names. */
	public static Plugin startServer() throws Exception {
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		String main = new FileConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml")).getString("main");
		Plugin plugin = (Plugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static PluginManager getPluginManager() { return pluginManager; }

	public static BukkitScheduler getScheduler() { return scheduler; }

	public static BlockData createBlockData(Material material) { return new BlockData(material); }
}
