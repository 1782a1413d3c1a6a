// Stand-in for a Minecraft world: prints what it would draw, with its block position.
package org.bukkit;

public class World {
	public void playEffect(Location l, Effect effect, int data) {
		System.out.println("[world] effect " + effect + " at " + l);
	}

	public void strikeLightningEffect(Location l) {
		System.out.println("[world] lightning at " + l);
	}

	/**
	 * The entity returned is placed nowhere, unlike Bukkit's spawn.
	 */
	public <T> T spawn(Location l, Class<T> type) {
		System.out.println("[world] spawn " + type.getSimpleName() + " at " + l);
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
