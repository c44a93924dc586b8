/*
 * Keeps a client-only barrier block in the space above each crawling player and removes it when
 * crawling ends. Sneaking next to a spot that Checks accepts adds the player to Crawling's set and
 * fires a synthetic move event. That event lets onMove send the barrier at once. lastBlock
 * remembers, per player, the real block the barrier covers, so revertBlock can restore it when the
 * head block changes or crawling stops. Opening an inventory is recorded in
 * Crawling.inventoryOpen, so the unsneak it causes is ignored; closing it schedules a later check
 * instead.
 */
package me.eltador.crawling.listeners;

import java.util.HashMap;

import me.eltador.crawling.Crawling;
import me.eltador.crawling.Main;
import me.eltador.crawling.utils.Checks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class ClientsideCrawling implements Listener {

	/**
	 * Holds the real block behind each player's fake barrier. An entry is dropped only through
	 * remove, so each removal must be paired with revertBlock or the player keeps seeing the
	 * barrier.
	 */
	private HashMap<Player, Block> lastBlock = new HashMap<Player, Block>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// The position checks run as a task on the main thread, where the world and lastBlock are
		// safe to use.
		Bukkit.getScheduler().runTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
		        
		        Player player = e.getPlayer();
		        if(Crawling.getPlayersCrawling().contains(player)) {
		        	// Sampling 0.5 below the feet reads the floor block: feet at y=64.0 gives
		        	// y=63.5, which is block 63.
		        	if(player.getLocation().getBlock().isLiquid() || Main.BlacklistedBlocks.contains(player.getLocation().clone().subtract(0, 0.5, 0).getBlock().getType())) {
		        		//Reset crawling
		        		stopCrawling(player);
		        		return;
		        	}
		        	// Feet at y=64.0 gives y=65.9, so this is block 65, the second block above the
		        	// feet block.
		        	Location abovePlayer = player.getLocation().clone().add(0, 1.9, 0);
		        	Block block = lastBlock.get(player);
		        	// Acts only when the head block differs from the stored one, so standing still
		        	// sends nothing. On the first run the stored block is null, equals fails, and
		        	// the barrier is sent.
		        	if(!abovePlayer.getBlock().equals(block)) {
		        		// A non-passable, non-slab block overhead gets no barrier, but it is still
		        		// stored below, so the next change reverts it harmlessly with its own real
		        		// data.
		        		if(abovePlayer.getBlock().isPassable()) {
		        			player.sendBlockChange(abovePlayer, Bukkit.createBlockData(Material.BARRIER));
		        		}else {
		        			// A solid slab overhead ends crawling. No barrier is sent and the
		        			// old one is reverted.
		        			if(abovePlayer.getBlock().getType().toString().contains("SLAB")) {
		        				stopCrawling(player);
		        				return;
		        			}
		        		}
		        		//Reset crawling
		        		if(block != null) {
		        			// The new barrier is sent before the old block is reverted. The two
		        			// blocks differ here, so the revert cannot undo the new barrier.
		        			revertBlock(player, block);
		        		}
	        			//Start crawling
		        		lastBlock.put(player, abovePlayer.getBlock());
		        	}
		        }
		        
			}
		});
    }
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
	    Player player = e.getPlayer();

	    // A click on the stored block while that space is still passable clears the entry. The
	    // synthetic move event then re-runs onMove, which finds no stored block and sends the
	    // barrier again.
	    if((e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) && lastBlock.containsKey(player)) {
	    	Block block = lastBlock.get(player);
	        if (e.getClickedBlock().equals(block)) {
	        	Location abovePlayer = player.getLocation().clone().add(0, 1.9, 0);
	        	if(abovePlayer.getBlock().isPassable()) {
					lastBlock.remove(player);
		    		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));

	        	}
	        }
	    }
	}
	
	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		Player player = e.getPlayer();
		if(e.isSneaking()) {
			// Any one of the three checks is enough. The player is added to the set before the
			// event fires, so onMove already treats them as crawling.
			if(Checks.isATunnel(player) || Checks.isAFence(player) || Checks.isAWall(player)) {
				//Start crawling, and send the barrier at once
				Crawling.getPlayersCrawling().add(player);
				Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation(), player.getLocation()));
			}
		}else if(Crawling.getPlayersCrawling().contains(player) && !Crawling.inventoryOpen.contains(player)) {
			// Opening an inventory makes the client stop sneaking, so that does not count.
			stopCrawling(player);
		}
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
	    if(Crawling.getPlayersCrawling().contains(e.getPlayer())) {
	    	// Only crawling players are tracked here, which keeps the unsneak check in onSneak
	    	// limited to them.
	    	Crawling.inventoryOpen.add((Player)e.getPlayer());
	    }
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
	    if(Crawling.getPlayersCrawling().contains(e.getPlayer())) {
	    	if(Crawling.inventoryOpen.contains(e.getPlayer())) {
	    		Crawling.inventoryOpen.remove((Player)e.getPlayer());
	    		//Stop crawling shortly after closing, unless the player is still sneaking
                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable() {
                	@Override
                    public void run() {
                		// Crawling may have ended during the delay, for example through onMove, so
                		// it is checked again.
                		if(Crawling.getPlayersCrawling().contains(e.getPlayer())) {
                			if(!((Player)e.getPlayer()).isSneaking()) {
                				stopCrawling((Player)e.getPlayer());
                			}
                		}
                	}
                }, 10L);
	    	}
	    }
	}
	
	
	/**
	 * Reverts the player's fake block, drops its entry and ends crawling.
	 */
	private void stopCrawling(Player player) {
		// remove both looks up and drops the entry. It returns null when no barrier was ever sent,
		// and then there is nothing to revert.
		Block block = lastBlock.remove(player);
		if(block != null) {
			revertBlock(player, block);
		}
		// Called even when no barrier was stored, so Crawling is always told.
		Crawling.stoppedCrawling(player);
	}
	
	private void revertBlock(Player player, Block block) {
		// Sends the real block data to this client at once, then re-applies the block's stored
		// state on the next tick.
		player.sendBlockChange(block.getLocation(), block.getBlockData());
		Bukkit.getScheduler().runTask(Main.getPlugin(), new Runnable() {
			@Override
			public void run() {
				block.getState().update();
			}
		});
	}
	
}
