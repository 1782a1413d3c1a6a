/*
 * Handles the auras and ars commands for players only. One argument picks an aura code and
 * restarts the loop with Auras.auraEffect, or runs ride, unride or stop; two arguments starting
 * with sz set the normal or overload status. Permissions come in tiers: auras.use, auras.admin or
 * op for the base command, admin or op for thunder and hansel, auras.special for ride, and
 * auras.size or op for sz. Every path returns true, so Bukkit never prints its own usage text.
 */
package com.me.auras;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AurasCommand implements CommandExecutor {

	public AurasListener lst;
	public Auras plugin;

	public AurasCommand(Auras pl, AurasListener listener) {
		this.plugin = pl;
		this.lst = listener;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (sender instanceof Player) {

			Player p = (Player) sender;
			Location loc = p.getLocation();
			if (!p.hasPermission("auras.use") && !p.hasPermission("auras.admin")
					&& !p.isOp()) {
				p.sendMessage(ChatColor.RED
						+ "You don't have permission to do this");
			} else {

				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("enderman")) {

						p.playEffect(loc, Effect.CLICK1, 0);
						// Codes match the names in Auras.msglogin; auraEffect cancels the old loop
						// and schedules a new one.
						plugin.playerAura.put(p, 1);
						plugin.auraEffect(p);
						return true;
					} else if (args[0].equalsIgnoreCase("flames")) {
						p.playEffect(loc, Effect.BOW_FIRE, 0);
						plugin.playerAura.put(p, 2);
						plugin.auraEffect(p);

					} else if (args[0].equalsIgnoreCase("splash")) {
						plugin.playerAura.put(p, 3);
						plugin.auraEffect(p);

					} else if (args[0].equalsIgnoreCase("smoke")) {
						p.playEffect(loc, Effect.EXTINGUISH, 0);
						plugin.playerAura.put(p, 4);
						plugin.auraEffect(p);

					} else if (args[0].equalsIgnoreCase("thunder")) {
						if (!p.hasPermission("auras.admin") && !p.isOp()) {
							p.sendMessage(ChatColor.RED + "You don't have permission to do this");
						} else {
							plugin.playerAura.put(p, 5);
							plugin.auraEffect(p);

						}
					} else if (args[0].equalsIgnoreCase("hansel")) {
						if (!p.hasPermission("auras.admin") && !p.isOp()) {
							p.sendMessage(ChatColor.RED + "You don't have permission to do this");
						} else {
							plugin.playerAura.put(p, 6);
							plugin.auraEffect(p);
						}
					} else if (args[0].equalsIgnoreCase("snakender")) {
						plugin.playerAura.put(p, 7);
						plugin.auraEffect(p);
					} else if (args[0].equalsIgnoreCase("ride")) {
						if (!p.hasPermission("auras.special")	&& !p.hasPermission("auras.admin") && !p.isOp()) {
							p.sendMessage(ChatColor.RED + "You don't have permission to do this");
						} else {
							plugin.ride(p);
						}
					} else if (args[0].equalsIgnoreCase("unride")) {
						plugin.unride(p);
					} else if (args[0].equalsIgnoreCase("stop")) {
						// Only the code changes: the pending task runs once more, finds 0 and does
						// not reschedule, and move events stop drawing.
						plugin.playerAura.put(p, 0);
					} else {
						p.sendMessage("use: ars <auraName> (enderman, flames, splash, smoke, thunder, snakender, ride, unride or stop)");
					}
				} else if (args.length == 2) {//status
					// Two-argument input that does not start with sz is ignored without a message.
					if (args[0].equalsIgnoreCase("sz")) {
						if (p.hasPermission("auras.size")
								|| p.isOp()) {
							if (args[1].equalsIgnoreCase("normal")) {
								p.sendMessage(ChatColor.DARK_GRAY
										+ "normal status");
								// Move events pick up the new status at once; the timer loop picks
								// it up within two cycles.
								plugin.auraStatus.put(p, 1);
							} else if (args[1].equalsIgnoreCase("overload")) {
								p.sendMessage(ChatColor.DARK_RED
										+ "overload status");
								plugin.auraStatus.put(p, 2);
							} else {
								p.sendMessage("use: ars  sz <auraSize> (normal, overload)");
							}

						} else {
							p.sendMessage(ChatColor.RED
									+ "You don't have permission to do this");
						}
					}
				} else {
					p.sendMessage("use: ars <auraName> (enderman, flames, splash, smoke, thunder, snakender, ride, unride or stop)");

				}
			}

		} else { // console
			sender.sendMessage("Only players can execute this cmd");
		}
		return true;
	}
}
