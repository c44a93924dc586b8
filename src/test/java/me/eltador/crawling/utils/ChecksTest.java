/*
 * Tests the gap, fence, wall and pass-through checks in Checks by setting blocks in a fresh stub
 * world around a player who stands at fixed coordinates and faces a set direction.
 */
package me.eltador.crawling.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Snow;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ChecksTest {

	/**
	 * A new world is built for each test, as JUnit makes one instance per test method.
	 */
	private final World world = new World();

	@BeforeEach
	void start() throws Exception {
		// Main reads the blacklist from config.yml
		Bukkit.startServer();
	}

	// A gap at x, 64, z between stone below and above
	private void gap(int x, int z) {
		world.getBlockAt(x, 63, z).setType(Material.STONE);
		world.getBlockAt(x, 65, z).setType(Material.STONE);
	}

	private Player player(BlockFace facing, double x, double z) {
		return new Player(new Location(world, x, 64, z), facing);
	}

	@ParameterizedTest
	@CsvSource({"NORTH, 0.5, 5.300000011920929, 0, 4", "NORTH, 0.5, -10.699999988079071, 0, -12",
			"SOUTH, 0.5, 5.699999988079071, 0, 6", "SOUTH, 0.5, -10.300000011920929, 0, -10",
			"EAST, 5.699999988079071, 0.5, 6, 0", "EAST, -10.300000011920929, 0.5, -10, 0",
			"WEST, 5.300000011920929, 0.5, 4, 0", "WEST, -10.699999988079071, 0.5, -12, 0"})
	void tunnelAheadInEachFacing(BlockFace facing, double x, double z, int gapX, int gapZ) {
		// Rows at negative coordinates check flooring: x -10.3 lies in block -11, so facing east
		// the gap is at -10, and from -10.7 facing west it is at -12.
		Player player = player(facing, x, z);
		assertFalse(Checks.isATunnel(player));
		gap(gapX, gapZ);
		assertTrue(Checks.isATunnel(player));
	}

	@ParameterizedTest
	@CsvSource({"64, STONE, , false", "65, AIR, , false", "63, AIR, , false", "63, MAGMA_BLOCK, , false",
			"65, STONE_SLAB, TOP, false", "65, STONE_SLAB, BOTTOM, true", "63, STONE_SLAB, BOTTOM, false",
			"63, STONE_SLAB, TOP, true", "65, STONE_STAIRS, , false"})
	void tunnelRules(int y, Material type, Slab.Type half, boolean tunnel) {
		// Row by row: stone fills the gap, air removes the roof or the floor, and magma is
		// blacklisted. A top slab overhead or a bottom slab underfoot blocks the tunnel, while the
		// other halves leave room.
		gap(0, 4);
		Block block = world.getBlockAt(0, y, 4);
		block.setType(type);
		// An empty CSV cell gives null, so only the slab rows set a half.
		if(half != null) {
			((Slab) block.getBlockData()).setType(half);
		}
		assertEquals(tunnel, Checks.isATunnel(player(BlockFace.NORTH, 0.5, 5.300000011920929)));
	}

	@Test
	void fenceAtHeadHeight() {
		// The fence stands in the player's own block at head height, not one block ahead.
		Player player = player(BlockFace.NORTH, 0.5, 5.925000011920929);
		world.getBlockAt(0, 63, 5).setType(Material.STONE);
		assertFalse(Checks.isAFence(player));
		world.getBlockAt(0, 65, 5).setType(Material.OAK_FENCE);
		assertTrue(Checks.isAFence(player));
	}

	@Test
	void wallOverGap() {
		Player player = player(BlockFace.NORTH, 0.5, 5.050000011920929);
		gap(0, 4);
		assertFalse(Checks.isAWall(player));
		world.getBlockAt(0, 65, 4).setType(Material.COBBLESTONE_WALL);
		assertTrue(Checks.isAWall(player));
	}

	@ParameterizedTest
	@CsvSource({"WHITE_CARPET, 1, true", "OAK_TRAPDOOR, 1, true", "REPEATER, 1, true", "COMPARATOR, 1, true",
			"SCAFFOLDING, 1, true", "SNOW, 4, true", "SNOW, 5, false"})
	void canGoThrough(Material type, int layers, boolean passes) {
		Block block = world.getBlockAt(0, 64, 0);
		// The cast suits every type only because the stub's one BlockData class implements Snow.
		// Layers matter only for snow, where four layers pass and five do not.
		block.setType(type);
		((Snow) block.getBlockData()).setLayers(layers);
		assertEquals(passes, Checks.canGoThrough(block.getLocation()));
	}

}
