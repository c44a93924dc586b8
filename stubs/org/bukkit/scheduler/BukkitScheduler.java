// Stand-in for the Bukkit API: runs tasks on server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public void runTask(Plugin plugin, Runnable task) { scheduleSyncDelayedTask(plugin, task, 1); }

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { tasks.put(task, now + Math.max(1, delay)); }

	/** The stand-in's own: runs one server tick, every task due by then. */
	public void tick() {
		now++;
		for(Runnable task : new ArrayList<>(tasks.keySet())) {
			if(tasks.get(task) <= now) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
