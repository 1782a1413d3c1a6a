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
	public Auras sts;

	public AurasCommand(Auras pl, AurasListener listener) {
		this.sts = pl;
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
						sts.playerAura.put(p, 1);
						sts.auraEffect(p);
						return true;
					} else if (args[0].equalsIgnoreCase("flames")) {
						p.playEffect(loc, Effect.BOW_FIRE, 0);
						sts.playerAura.put(p, 2);
						sts.auraEffect(p);

					} else if (args[0].equalsIgnoreCase("splash")) {
						sts.playerAura.put(p, 3);
						sts.auraEffect(p);

					} else if (args[0].equalsIgnoreCase("smoke")) {
						p.playEffect(loc, Effect.EXTINGUISH, 0);
						sts.playerAura.put(p, 4);
						sts.auraEffect(p);

					} else if (args[0].equalsIgnoreCase("thunder")) {
						if (!p.hasPermission("auras.admin") && !p.isOp()) {
							p.sendMessage(ChatColor.RED + "You don't have permission to do this");
						} else {
							sts.playerAura.put(p, 5);
							sts.auraEffect(p);

						}
					} else if (args[0].equalsIgnoreCase("hansel")) {
						if (!p.hasPermission("auras.admin") && !p.isOp()) {
							p.sendMessage(ChatColor.RED + "You don't have permission to do this");
						} else {
							sts.playerAura.put(p, 6);
							sts.auraEffect(p);
						}
					} else if (args[0].equalsIgnoreCase("snakender")) {
						sts.playerAura.put(p, 7);
						sts.auraEffect(p);
					} else if (args[0].equalsIgnoreCase("ride")) {
						if (!p.hasPermission("auras.special")	&& !p.hasPermission("auras.admin") && !p.isOp()) {
							p.sendMessage(ChatColor.RED + "You don't have permission to do this");
						} else {
							sts.ride(p);
						}
					} else if (args[0].equalsIgnoreCase("unride")) {
						sts.unride(p);
					} else if (args[0].equalsIgnoreCase("stop")) {
						sts.playerAura.put(p, 0);
					} else {
						p.sendMessage("use: ars <auraName> (enderman, flames, splash, smoke, thunder, snakender, ride, unride or stop)");
					}
				} else if (args.length == 2) {//status
					if (args[0].equalsIgnoreCase("sz")) {
						if (p.hasPermission("auras.size")
								|| p.isOp()) {
							if (args[1].equalsIgnoreCase("normal")) {
								p.sendMessage(ChatColor.DARK_GRAY
										+ "normal status");
								sts.auraStatus.put(p, 1);
							} else if (args[1].equalsIgnoreCase("overload")) {
								p.sendMessage(ChatColor.DARK_RED
										+ "overload status");
								sts.auraStatus.put(p, 2);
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
