// Stand-in for Bukkit's BukkitScheduler: runs each task once its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	long now;
	int ids;
	Map<Runnable, Long> due = new LinkedHashMap<Runnable, Long>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		due.put(task, now + delay);
		return ++ids;
	}

	public void tick() {
		now++;
		for (Runnable task : new ArrayList<Runnable>(due.keySet())) {
			if (due.get(task) <= now) {
				due.remove(task);
				task.run();
			}
		}
	}
}
