// Stand-in for Bukkit's BukkitScheduler: runs each task once its delay in ticks has passed, unless it is cancelled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	long now;
	int ids;
	Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	Map<Integer, Long> due = new HashMap<Integer, Long>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(++ids, task);
		due.put(ids, now + delay);
		return ids;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
		due.remove(id);
	}

	public void tick() {
		now++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			if (tasks.containsKey(id) && due.get(id) <= now) {
				due.remove(id);
				tasks.remove(id).run();
			}
		}
	}
}
