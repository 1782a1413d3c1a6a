// Stand-in for Bukkit's BukkitWorker, which Auras.BukkitScheduler names.
package org.bukkit.scheduler;

public interface BukkitWorker {
}
