// Stand-in for the Bukkit API: a player closed an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {

	public InventoryCloseEvent(Player player) { super(player); }
}
