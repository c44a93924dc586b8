// Stand-in for the Bukkit API: a player moved.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {

	public PlayerMoveEvent(Player player, Location from, Location to) { super(player); }
}
