/*
 * Static tests that decide whether a sneaking player may start crawling, plus two shared block
 * helpers. The tunnel, fence and wall tests each first check the player's coordinate along the
 * facing axis. They turn the double into text and search it for a fixed fraction pattern, and the
 * expected pattern swaps when the coordinate is negative. They then inspect blocks around the
 * block ahead or, for fences, the player's own block. canGoThrough lists the block types a crawler
 * may occupy, and isValid rejects types in Main.BlacklistedBlocks.
 */
package me.eltador.crawling.utils;

import me.eltador.crawling.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.type.Slab;
import org.bukkit.block.data.type.Snow;
import org.bukkit.entity.Player;

public class Checks {

	public static boolean isATunnel(Player p) {
		// getLocation returns a new Location, so shifting loc below moves only this copy and never
		// the player.
		Location loc = p.getLocation();
		if(p.getFacing().equals(BlockFace.NORTH)) {
			if(p.getLocation().getZ() < 0) {
				// The match is on text. Z=10.3000001 prints as "10.3000001" and passes, while
				// Z=10.3 prints as "10.3" and fails because ".30" is absent.
				if(!(p.getLocation().getZ() + "").contains(".69")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getZ() + "").contains(".30")) {
					return false;
				}
			}
			// Moves loc to the block ahead, which is one step toward negative Z for north.
			loc.subtract(0, 0, 1);
		}else if(p.getFacing().equals(BlockFace.SOUTH)) {
			if(p.getLocation().getZ() < 0) {
				if(!(p.getLocation().getZ() + "").contains(".30")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getZ() + "").contains(".69")) {
					return false;
				}	
			}
			loc.add(0, 0, 1);
		}else if(p.getFacing().equals(BlockFace.EAST)) {
			if(p.getLocation().getX() < 0) {
				if(!(p.getLocation().getX() + "").contains(".30")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getX() + "").contains(".69")) {
					return false;
				}
			}
			loc.add(1, 0, 0);
		}else if(p.getFacing().equals(BlockFace.WEST)) {
			if(p.getLocation().getX() < 0) {
				if(!(p.getLocation().getX() + "").contains(".69")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getX() + "").contains(".30")) {
					return false;
				}
			}
			loc.subtract(1, 0, 0);
		}
		
		// The block ahead must be one a crawler can occupy, with non-passable blocks directly
		// above and below it.
		if(canGoThrough(loc) && !loc.clone().add(0, 1, 0).getBlock().isPassable() && !loc.clone().subtract(0, 1, 0).getBlock().isPassable()){
			// The floor under the block ahead must not be blacklisted.
			if(isValid(loc.clone().subtract(0, 1, 0))) {
				//Check for slabs
				if(loc.clone().add(0,1,0).getBlock().getType().name().contains("SLAB")) {
					Slab slab = (Slab) loc.clone().add(0,1,0).getBlock().getBlockData();
					if(slab.getType().equals(Slab.Type.TOP)) {
						return false;
					}
				}
				if(loc.clone().subtract(0,1,0).getBlock().getType().name().contains("SLAB")) {
					// On the floor, a bottom slab rejects the spot. If the data is not a Slab, the
					// exception is swallowed and the spot is kept.
					try {
						Slab slab = (Slab) loc.clone().subtract(0,1,0).getBlock().getBlockData();
						if(slab.getType().equals(Slab.Type.BOTTOM)) {
							return false;
						}
					}catch(Exception ex) {
					}
				}
				//Not with a stairs
				if(loc.clone().add(0,1,0).getBlock().getType().name().contains("STAIRS")) {
					return false;
				}
				return true;
			}
		}
		return false;
	}
	
	public static boolean isAFence(Player p) {
		Location loc = p.getLocation();
		// Unlike the tunnel and wall tests, this test stays in the player's own column. The block
		// one above the feet must have FENCE in its type name.
		if(!loc.clone().add(0,1,0).getBlock().getType().name().contains("FENCE")) {
			return false;
		}
		// The patterns here are ".074" and ".925". For north with Z=3.925, the text "3.925"
		// contains ".925" and passes.
		if(p.getFacing().equals(BlockFace.NORTH)) {
			//reversed
			if(p.getLocation().getZ() < 0) {
				if(!(p.getLocation().getZ() + "").contains(".074")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getZ() + "").contains(".925")) {
					return false;
				}
			}
		}else if(p.getFacing().equals(BlockFace.SOUTH)) {
			//reversed			
			if(p.getLocation().getZ() < 0) {
				if(!(p.getLocation().getZ() + "").contains(".925")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getZ() + "").contains(".074")) {
					return false;
				}
			}
		}else if(p.getFacing().equals(BlockFace.EAST)) {
			//reversed
			if(p.getLocation().getX() < 0) {
				if(!(p.getLocation().getX() + "").contains(".925")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getX() + "").contains(".074")) {
					return false;
				}
			}
		}else if(p.getFacing().equals(BlockFace.WEST)) {
			//reversed
			if(p.getLocation().getX() < 0) {
				if(!(p.getLocation().getX() + "").contains(".074")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getX() + "").contains(".925")) {
					return false;
				}
			}
		}

		// This is the tunnel's block test applied to the player's own feet block, with no floor
		// blacklist or slab checks.
		if(canGoThrough(p.getLocation()) && !p.getLocation().clone().add(0, 1, 0).getBlock().isPassable() && !p.getLocation().clone().subtract(0, 1, 0).getBlock().isPassable()){
			return true;
		}
		return false;
	}
	
	public static boolean isAWall(Player p) {
		Location loc = p.getLocation();
		// The patterns here are ".949" and ".050". loc then moves to the block ahead, as in
		// isATunnel.
		if(p.getFacing().equals(BlockFace.NORTH)) {
			if(p.getLocation().getZ() < 0) {
				if(!(p.getLocation().getZ() + "").contains(".949")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getZ() + "").contains(".050")) {
					return false;
				}
			}
			
			loc.subtract(0, 0, 1);
		}else if(p.getFacing().equals(BlockFace.SOUTH)) {
			if(p.getLocation().getZ() < 0) {
				if(!(p.getLocation().getZ() + "").contains(".050")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getZ() + "").contains(".949")) {
					return false;
				}
			}
			loc.add(0, 0, 1);
		}else if(p.getFacing().equals(BlockFace.EAST)) {
			if(p.getLocation().getX() < 0) {
				if(!(p.getLocation().getX() + "").contains(".050")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getX() + "").contains(".949")) {
					return false;
				}
			}
			loc.add(1, 0, 0);
		}else if(p.getFacing().equals(BlockFace.WEST)) {
			if(p.getLocation().getX() < 0) {
				if(!(p.getLocation().getX() + "").contains(".949")) {
					return false;
				}
			}else {
				if(!(p.getLocation().getX() + "").contains(".050")) {
					return false;
				}
			}
			loc.subtract(1, 0, 0);
		}
		
		if(canGoThrough(loc) && !loc.clone().add(0, 1, 0).getBlock().isPassable() && !loc.clone().subtract(0, 1, 0).getBlock().isPassable()){
			// Beyond the tunnel's block test, the block above the one ahead must have WALL in its
			// type name.
			if(!loc.clone().add(0,1,0).getBlock().getType().name().contains("WALL")) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	//Blocks a crawling player can move through
	public static boolean canGoThrough(Location loc) {
		// Any passable block is accepted first. Otherwise only the listed types pass, checked by
		// name fragments or by exact Material.
		if(loc.getBlock().isPassable()) {
			return true;
		}
		if(loc.getBlock().getType().name().contains("CARPET") || loc.getBlock().getType().name().contains("TRAPDOOR") || loc.getBlock().getType().name().contains("TRAP_DOOR")) {
			return true;
		}
		if(loc.getBlock().getType().equals(Material.REPEATER)) {
			return true;
		}
		if(loc.getBlock().getType().equals(Material.COMPARATOR)) {
			return true;
		}
		if(loc.getBlock().getType().equals(Material.SCAFFOLDING)) {
			return true;
		}
		if(loc.getBlock().getType().equals(Material.SNOW)) {
			// Snow passes only below 5 layers: 4 layers returns true, and 5 falls through to
			// false.
			Snow snow = (Snow) loc.getBlock().getBlockData();
			if(snow.getLayers() < 5) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns false only when the type at loc is in Main.BlacklistedBlocks.
	 */
	public static boolean isValid(Location loc) {
		if(Main.BlacklistedBlocks.contains(loc.getBlock().getType())) {
			return false;
		}
		return true;
	}
	
}
