package me.eltador.crawling;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * The crawl state: the players crawling now, and those of them with an inventory open.
 */
public class Crawling {

	private static Set<Player> playersCrawling = ConcurrentHashMap.newKeySet();
	
	public static Set<Player> inventoryOpen = ConcurrentHashMap.newKeySet();
	
	public static Set<Player> getPlayersCrawling() {
		return playersCrawling;
	}
	
	/**
	 * Ends crawling and leaves no crawl state for the player.
	 */
	public static void stoppedCrawling(Player player) {
		playersCrawling.remove(player);
		inventoryOpen.remove(player);
	}
	
}
