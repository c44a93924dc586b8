package me.eltador.crawling;

import java.util.ArrayList;
import java.util.List;

import me.eltador.crawling.listeners.ClientsideCrawling;
import me.eltador.crawling.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's class that the server enables. Reads the blacklist from config.yml and registers the
 * listeners.
 */
public class Main extends JavaPlugin {

	private static Main plugin;
	
	//Blocks a player may not crawl over, from config.yml
	public static List<Material> BlacklistedBlocks = new ArrayList<Material>();
	
	@Override
	public void onEnable() {
		plugin = this;
		BlacklistedBlocks.clear();
		for(String name : getConfig().getStringList("BlacklistedBlocks")) {
			BlacklistedBlocks.add(Material.valueOf(name));
		}
		Bukkit.getPluginManager().registerEvents(new ClientsideCrawling(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
	}
	
	public static Main getPlugin() {
		return plugin;
	}
	
}
