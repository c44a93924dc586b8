/*
 * Calls Crawling.stoppedCrawling for a quitting player who is still in the crawling set; other
 * players are ignored.
 */
package me.eltador.crawling.listeners;

import me.eltador.crawling.Crawling;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if(Crawling.getPlayersCrawling().contains(e.getPlayer())) {
			Crawling.stoppedCrawling(e.getPlayer());
	    }
	}
	
}
