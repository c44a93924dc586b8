// Stand-in for the Bukkit API: a block's type and state; one class carries the slab and snow states.
package org.bukkit.block.data;

import org.bukkit.Material;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Snow;

public class BlockData implements Slab, Snow {

	private final Material material;
	private Type type = Type.BOTTOM;
	private int layers = 1;

	public BlockData(Material material) { this.material = material; }

	public Material getMaterial() { return material; }

	public Type getType() { return type; }

	public void setType(Type type) { this.type = type; }

	public int getLayers() { return layers; }

	public void setLayers(int layers) { this.layers = layers; }
}
