/*
 * Runs the plug-in on the stub server: each test gets a fresh server and a player facing a
 * one-block-high gap to the north, fires events, ticks the scheduler, then checks the crawl set
 * and what the client shows at head height. The helpers tick twice after each event so that tasks
 * due within two ticks have run before any assertion.
 */
package me.eltador.crawling;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class CrawlingTest {

	private final World world = new World();
	private Player player;

	@BeforeEach
	void start() throws Exception {
		// Replaces the plug-in manager and scheduler and enables the plug-in again. Crawling's
		// static sets persist between tests, but a new Player never equals an earlier one.
		Bukkit.startServer();
		// A stone floor under z 2 to 5, and one stone block over z 4: a one-block-high gap
		for(int z = 2; z <= 5; z++) {
			world.getBlockAt(0, 63, z).setType(Material.STONE);
		}
		world.getBlockAt(0, 65, 4).setType(Material.STONE);
		// The player stands in block z 5 facing north, so the gap is at z 4 and the head block is
		// at y 65, z 5.
		player = new Player(new Location(world, 0.5, 64, 5.300000011920929), BlockFace.NORTH);
	}

	private void call(Event e) {
		Bukkit.getPluginManager().callEvent(e);
	}

	private void ticks(int n) {
		for(int i = 0; i < n; i++) {
			Bukkit.getScheduler().tick();
		}
	}

	private void sneak(boolean sneaking) {
		// The event is fired before the flag changes, so a handler reads the old state from the
		// player and the new one from the event.
		call(new PlayerToggleSneakEvent(player, sneaking));
		player.setSneaking(sneaking);
		ticks(2);
	}

	private void moveTo(double z) {
		player.teleport(new Location(world, 0.5, 64, z));
		call(new PlayerMoveEvent(player, null, null));
		ticks(2);
	}

	private boolean crawling() {
		return Crawling.getPlayersCrawling().contains(player);
	}

	// What the client shows at head height over z
	private Material seen(int z) {
		return player.seen(new Location(world, 0, 65, z));
	}

	@Test
	void sneakingAgainstGapCrawlsUnderBarrier() {
		sneak(true);
		assertTrue(crawling());
		assertEquals(Material.BARRIER, seen(5));
	}

	@Test
	void movingOnMovesBarrier() {
		sneak(true);
		// The player is now in block z 3, so the barrier should follow to head height there and z
		// 5 should show air again.
		moveTo(3.5);
		assertEquals(Material.BARRIER, seen(3));
		assertEquals(Material.AIR, seen(5));
	}

	@ParameterizedTest
	@CsvSource({"64, WATER", "63, MAGMA_BLOCK"})
	void waterOrBlacklistedGroundEndsCrawling(int y, Material type) {
		sneak(true);
		// Water fills the block ahead at y 64, and magma replaces its floor; magma must be in
		// config.yml's blacklist for the crawl to end.
		world.getBlockAt(0, y, 3).setType(type);
		moveTo(3.5);
		assertFalse(crawling());
		assertEquals(Material.AIR, seen(5));
		assertEquals(Material.AIR, seen(3));
		moveTo(5.300000011920929);
		sneak(true);
		assertEquals(Material.BARRIER, seen(5));
	}

	@Test
	void slabOverheadEndsCrawling() {
		sneak(true);
		world.getBlockAt(0, 65, 3).setType(Material.STONE_SLAB);
		moveTo(3.5);
		assertFalse(crawling());
		assertEquals(Material.AIR, seen(5));
	}

	@Test
	void rightClickingFakedBlockSendsBarrierAgain() {
		sneak(true);
		Location head = new Location(world, 0, 65, 5);
		// The client is sent the real block after its click
		player.sendBlockChange(head, head.getBlock().getBlockData());
		call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, head.getBlock()));
		ticks(2);
		assertEquals(Material.BARRIER, seen(5));
	}

	@Test
	void closingInventoryEndsCrawlingLaterUnlessSneaking() {
		sneak(true);
		call(new InventoryOpenEvent(player));
		call(new InventoryCloseEvent(player));
		ticks(10);
		assertTrue(crawling());
		call(new InventoryOpenEvent(player));
		// Opening an inventory makes the client stop sneaking
		sneak(false);
		assertTrue(crawling());
		call(new InventoryCloseEvent(player));
		// The crawl lasts nine ticks after the close and ends on the tenth, so the close must
		// schedule its check ten ticks ahead.
		ticks(9);
		assertTrue(crawling());
		ticks(1);
		assertFalse(crawling());
		assertEquals(Material.AIR, seen(5));
	}

	@Test
	void quittingEndsCrawling() {
		sneak(true);
		// No ticks follow, so the quit must clear the crawl during the event itself.
		call(new PlayerQuitEvent(player));
		assertFalse(crawling());
	}

	@Test
	void stoppingSneakingEndsCrawling() {
		sneak(true);
		sneak(false);
		assertFalse(crawling());
		assertEquals(Material.AIR, seen(5));
		sneak(true);
		assertEquals(Material.BARRIER, seen(5));
	}

	@Test
	void sneakingWithNoGapStartsNothing() {
		world.getBlockAt(0, 65, 4).setType(Material.AIR);
		sneak(true);
		assertFalse(crawling());
		assertEquals(Material.AIR, seen(5));
	}

}
