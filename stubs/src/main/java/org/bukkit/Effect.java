// Stand-in for Bukkit's Effect.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, MOBSPAWNER_FLAMES, POTION_BREAK, SMOKE, CLICK1, BOW_FIRE, EXTINGUISH
}
