// Stand-in for Bukkit's BukkitTask, which Auras.BukkitScheduler names.
package org.bukkit.scheduler;

public interface BukkitTask {
}
