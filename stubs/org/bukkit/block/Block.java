// Stand-in for the Bukkit API: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class Block {

	private final Location location;
	private BlockData data = new BlockData(Material.AIR);

	public Block(Location location) { this.location = location; }

	public Location getLocation() { return location.clone(); }

	public Material getType() { return data.getMaterial(); }

	public void setType(Material type) { data = new BlockData(type); }

	public BlockData getBlockData() { return data; }

	public boolean isPassable() { return getType().isPassable(); }

	public boolean isLiquid() { return getType() == Material.WATER; }

	/** A snapshot of the block's data, put back by update(). */
	public BlockState getState() {
		BlockData snapshot = data;
		return () -> {
			data = snapshot;
			return true;
		};
	}
}
