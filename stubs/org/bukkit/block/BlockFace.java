// Stand-in for the Bukkit API: the directions a player faces.
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST
}
