// Stand-in for the Bukkit API: how many layers a snow block has.
package org.bukkit.block.data.type;

public interface Snow {

	int getLayers();

	void setLayers(int layers);
}
