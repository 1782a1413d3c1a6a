// Stand-in for Bukkit's Player: what the player is shown is printed, behind the player's name.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Location location;
	Player passenger, vehicle;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public String getDisplayName() {
		return getName();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/**
	 * Op status is ignored here; Bukkit grants ops any permission whose default is op, as
	 * unregistered ones are.
	 */
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().permissions.contains(getName() + " " + permission);
	}

	public boolean isOp() {
		return Bukkit.getServer().ops.contains(getName());
	}

	public void playEffect(Location l, Effect effect, int data) {
		System.out.println("[" + getName() + "] effect " + effect + " at " + l);
	}

	public Player getPassenger() {
		return passenger;
	}

	public void setPassenger(Player passenger) {
		this.passenger = passenger;
		passenger.vehicle = this;
		System.out.println("[world] " + passenger.getName() + " rides " + getName());
	}

	public void leaveVehicle() {
		if (vehicle != null) {
			System.out.println("[world] " + getName() + " gets off " + vehicle.getName());
			vehicle.passenger = null;
			vehicle = null;
		}
	}
}
