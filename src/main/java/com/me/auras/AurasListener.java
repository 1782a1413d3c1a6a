/*
 * Connects player events to Auras: a join seeds default map entries and then loads stored ones, a
 * quit saves and clears them, and each move draws one more aura burst alongside the timer.
 */
package com.me.auras;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AurasListener implements Listener {

	Auras plugin;

	public AurasListener(Auras auras) {
		this.plugin = auras;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// Defaults come first so load and the effect methods find entries; load overwrites them
		// when stored data exists.
		plugin.playerAura.put(p, 0);// default aura name 0(none)
		plugin.auraStatus.put(p, 1);// defaultStatus =normal
		

		plugin.load(p);
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		plugin.save(p);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		// Players with no entry or code 0 get nothing.
		if(plugin.playerAura.getOrDefault(p, 0)>0){

		if (plugin.auraStatus.getOrDefault(p, 1) == 2) {
			plugin.auraExOv(p);

		} else {
			plugin.auraEx(p);
		}
		}
	}
}
