// Example server: plays the server's part with the Bukkit stand-in, and drives one player through a gap.
import me.eltador.crawling.Crawling;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		System.out.println("Enabled " + Bukkit.startServer().getClass().getName());
		// A stone floor under z 2 to 5, and one stone block over z 4: a one-block-high gap
		World world = new World();
		for(int z = 2; z <= 5; z++) {
			world.getBlockAt(0, 63, z).setType(Material.STONE);
		}
		world.getBlockAt(0, 65, 4).setType(Material.STONE);
		// Facing north, pressed against the gap's face
		Player player = new Player(new Location(world, 0.5, 64, 5.300000011920929), BlockFace.NORTH);
		sneak(player, true);
		show(player, "Sneaks pressed against the gap");
		move(player);
		show(player, "Crawls in");
		move(player);
		show(player, "Crawls out");
		sneak(player, false);
		show(player, "Stops sneaking");
	}

	private static void sneak(Player player, boolean sneaking) {
		Bukkit.getPluginManager().callEvent(new PlayerToggleSneakEvent(player, sneaking));
		player.setSneaking(sneaking);
	}

	/** Moves the player one block north. */
	private static void move(Player player) {
		Location from = player.getLocation();
		player.teleport(from.clone().subtract(0, 0, 1));
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, from, player.getLocation()));
	}

	/** Runs two ticks, then prints whether the player crawls and what its client shows above the head. */
	private static void show(Player player, String step) {
		Bukkit.getScheduler().tick();
		Bukkit.getScheduler().tick();
		Location head = player.getLocation().add(0, 1.9, 0);
		System.out.println(step + ": crawling " + Crawling.getPlayersCrawling().contains(player) + ", above the head " + player.seen(head));
	}
}
