// Stand-in for the Bukkit API: the block types that the plug-in, the example and the tests name.
package org.bukkit;

public enum Material {
	AIR, WATER, STONE, BARRIER, REPEATER, COMPARATOR, SCAFFOLDING, SNOW, STONE_SLAB, STONE_STAIRS, OAK_FENCE,
	COBBLESTONE_WALL, WHITE_CARPET, OAK_TRAPDOOR, MAGMA_BLOCK;

	/** The stand-in's own: whether a player passes through a block of this type. */
	public boolean isPassable() { return this == AIR || this == WATER; }
}
