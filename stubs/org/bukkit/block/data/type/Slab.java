// Stand-in for the Bukkit API: which half of its block a slab fills.
package org.bukkit.block.data.type;

public interface Slab {

	enum Type { TOP, BOTTOM, DOUBLE }

	Type getType();

	void setType(Type type);
}
