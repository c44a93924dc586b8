// Stand-in for the Bukkit API: a player, with a record of the blocks its client was sent.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

public class Player {

	private Location location;
	private final BlockFace facing;
	private boolean sneaking;
	private final Map<Block, BlockData> sent = new HashMap<>();

	public Player(Location location, BlockFace facing) {
		this.location = location;
		this.facing = facing;
	}

	public Location getLocation() { return location.clone(); }

	public void teleport(Location location) { this.location = location; }

	public BlockFace getFacing() { return facing; }

	public boolean isSneaking() { return sneaking; }

	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

	public void sendBlockChange(Location loc, BlockData data) { sent.put(loc.getBlock(), data); }

	/** The stand-in's own: the type this player's client shows at the location. */
	public Material seen(Location loc) {
		Block block = loc.getBlock();
		return sent.getOrDefault(block, block.getBlockData()).getMaterial();
	}
}
