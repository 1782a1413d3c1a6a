// Stand-in for Bukkit's EnderSignal entity.
package org.bukkit.entity;

public class EnderSignal {
}
