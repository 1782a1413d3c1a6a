/*
 * Keeps per-player aura state in shared maps and turns it into repeating particle, lightning and
 * entity effects around each player. auraEffect schedules a one-shot task 40 ticks ahead that
 * plays the aura and then calls auraEffect again, so each player has one self-renewing loop whose
 * task id sits in auraTask. Each run goes to auraEx for a single point or to auraExOv for a 3x3
 * area, depending on auraStatus. load reads a player's stored Aura and Status from the config and
 * starts the loop, and save writes them back, stops the loop and drops the player from every map.
 * ride and unride stack players as passenger and vehicle and record the pairing in playerVehicle.
 */
package com.me.auras;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EnderSignal;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scheduler.BukkitWorker;

public class Auras extends JavaPlugin {
	/**
	 * Aura code per player: 0 means none, 1 to 7 match the names in msglogin.
	 */
	public HashMap<Player, Integer> playerAura = new HashMap<Player, Integer>();
	/**
	 * Holds codes 1 to 4 only, so every lookup here is guarded by a code below 5.
	 */
	public HashMap<Integer, Effect> EffectAura = new HashMap<Integer, Effect>();
	/**
	 * 1 is normal and 2 is overload; auraEffect sends any value other than 2 down the single-point
	 * path.
	 */
	public HashMap<Player, Integer> auraStatus = new HashMap<Player, Integer>();
	/**
	 * Maps a rider to the player carrying it, with null meaning not riding; ride only mounts onto
	 * a player whose own entry is null.
	 */
	public HashMap<Player, Player> playerVehicle = new HashMap<Player, Player>();
	/**
	 * Id of the pending aura task for each player, kept so a new auraEffect call or save can
	 * cancel it.
	 */
	public HashMap<Player, Integer> auraTask = new HashMap<Player, Integer>();
	static String mainDirectory = "plugins/auras";
	static Properties properties = new Properties();
	protected static FileConfiguration Config;

	/**
	 * Creates the plugins/auras directory, puts the plugin config into the static Config that load
	 * and save use, then writes it to disk; any exception only prints a line.
	 */
	public void loadConfig() {
		try {

			File cfg = new File("plugins" + File.separator + "auras"
					+ File.separator + "config.yml");
			cfg.getParentFile().mkdir();

			Config = getConfig();
		} catch (Exception e1) {

			System.out.println("error.");
		}
		this.saveConfig();
	}

	public void onEnable() {

		// Config has to be set before the listener is registered, because the join handler calls
		// load, which reads Config.
		loadConfig();
		PluginManager pm = this.getServer().getPluginManager();
		AurasListener lst = new AurasListener(this);
		pm.registerEvents(lst, this);
		try {
			this.getCommand("auras").setExecutor(new AurasCommand(this, lst));
			this.getCommand("ars").setExecutor(new AurasCommand(this, lst));
		} catch (Exception e) {
			System.out.println("Error registering the /ars command.");
		}
		// Codes 5 to 7 have no entry here; auraEx and auraExOv handle them in explicit branches.
		EffectAura.put(1, Effect.ENDER_SIGNAL);
		EffectAura.put(2, Effect.MOBSPAWNER_FLAMES);
		EffectAura.put(3, Effect.POTION_BREAK);
		EffectAura.put(4, Effect.SMOKE);
	}

	/**
	 * Any pending task is cancelled first, so repeated calls leave one loop per player. Status is
	 * read when the next run is scheduled, so a change shows up from the run after that. Once the
	 * aura code is 0 the check fails, nothing is rescheduled and the loop ends.
	 */
	public void auraEffect(final Player p) {
		this.getServer().getScheduler().cancelTask(auraTask.getOrDefault(p, -1));
		if (playerAura.get(p) > 0) {
			if (auraStatus.getOrDefault(p, 1) == 2) {
				auraTask.put(p, this.getServer().getScheduler()
						.scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
								auraExOv(p);
								auraEffect(p);
							}
						}, 40L));		
			} else {
				auraTask.put(p, this.getServer().getScheduler()
						.scheduleSyncDelayedTask(this, new Runnable() {
							public void run() {
								auraEx(p);
								auraEffect(p);
							}
						}, 40L));	
			}
		}
	}

	/**
	 * Plays one effect near the player; aura codes 1 to 4 go through EffectAura, and 5 to 7 have
	 * their own branches.
	 */
	public void auraEx(Player p) {// monoAURA
		if (playerAura.get(p) > 0) {
			World w = p.getWorld();
			Location l = p.getLocation();
			// Smoke goes to the next whole block corner: a player at x 10.7, z 20.3 gives block 10
			// and 20, so it plays at x 11, z 21.
			if (playerAura.get(p) == 4) {// smoke-
				int x_start = l.getBlockX();
				int z_start = l.getBlockZ();
				l.setX(x_start + 1);
				l.setZ(z_start + 1);
			}

			if (playerAura.get(p) < 5) {
				w.playEffect(l, EffectAura.get(playerAura.get(p)), 0);
			} else if (playerAura.get(p) == 5) {// thunder aura
				p.getWorld().strikeLightningEffect(l);
			} else if (playerAura.get(p) == 6) {// hansel aura
				// The experience orb appears three blocks above the player's feet.
				l.setY(l.getY() + 3);
				w.spawn(l, ExperienceOrb.class);
			} else if (playerAura.get(p) == 7) {// snakender aura
				w.spawn(p.getEyeLocation().add(0,-1,0), EnderSignal.class);
			}
		}
	}

	/**
	 * Plays the effect at the player, then at one center point above y_start, then at the nine
	 * whole-block points of a 3x3 grid at height y_start; the branches below shift the start
	 * corner and center for each aura.
	 */
	public void auraExOv(Player p) { // AreaAURA

		if (playerAura.get(p) > 0) {
			World w = p.getWorld();
			if (playerAura.get(p) < 5) {
				w.playEffect(p.getLocation(), EffectAura.get(playerAura.get(p)), 0);
			}

			Location l = p.getLocation();
			int x_start = l.getBlockX();
			int y_start = l.getBlockY();
			int z_start = l.getBlockZ();
			int x_operate, z_operate;
			// x_start, y_start and z_start are set at the block the player
			// stands in.

			if (playerAura.get(p) == 2) {// flames-

				// For a player in block (10,64,20) the grid spans x 9 to 11 and z 19 to 21 at y
				// 63, and the center plays at y 64, the feet block.
				x_start--;
				y_start--;
				z_start--;
			} else if (playerAura.get(p) == 4) {// smoke-
				// The grid is not shifted here, so it spans x to x+2 and z to z+2 beside the
				// player.
				l.setX(x_start + 1);
				l.setZ(z_start + 1);
			} else if (playerAura.get(p) == 1) {// enderman-
				x_start--;
				z_start--;
				l.setY(y_start + 1);
			} else if (playerAura.get(p) == 3) {// breaking-
				l.setY(y_start + 1);
				l.setX(x_start + 1);
				l.setZ(z_start + 1);
			} else if (playerAura.get(p) == 5) {// thunder-
				x_start--;
				z_start--;
			} else if (playerAura.get(p) == 6) {// areaHans-
				x_start--;
				z_start--;
			} else if (playerAura.get(p) == 7) {// snakender-
				// Plays the ender effect at the player's exact position; code 7 matches none of
				// the later branches, so nothing else is drawn.
				w.spawn(p.getEyeLocation().add(0,-1,0), EnderSignal.class);
				w.playEffect(l, EffectAura.get(1), 0);
			}
			l.setY(y_start + 1);

			if (playerAura.get(p) < 5) {
				w.playEffect(l, EffectAura.get(playerAura.get(p)), 0);
			} else if (playerAura.get(p) == 5) {// thunder aura
				w.strikeLightningEffect(l);
			} else if (playerAura.get(p) == 6) {// hansel aura
				w.spawn(l, ExperienceOrb.class);
			}

			l.setY(y_start);

			// 3x3 area around the start block
			for (x_operate = x_start; x_operate <= x_start + 2; x_operate++) {
				for (z_operate = z_start; z_operate <= z_start + 2; z_operate++) {
					l.setX(x_operate);
					l.setZ(z_operate);

					if (playerAura.get(p) < 5) {
						w.playEffect(l, EffectAura.get(playerAura.get(p)), 0);
					} else if (playerAura.get(p) == 5) {
						w.strikeLightningEffect(l);
					} else if (playerAura.get(p) == 6) {
						w.spawn(l, ExperienceOrb.class);
					}

				}
			}

		}

	}

	/**
	 * Reads both maps before clearing them, and keys are stored under the lowercased player name
	 * so load finds them again.
	 */
	public void save(final Player p) {
		Config.set(p.getName().toLowerCase() + ".Aura", playerAura.get(p));
		Config.set(p.getName().toLowerCase() + ".Status", auraStatus.get(p));
		this.saveConfig();
		unride(p);
		// Cancelling here keeps the scheduled loop from running again for a player who has left.
		this.getServer().getScheduler().cancelTask(auraTask.getOrDefault(p, -1));
		auraTask.remove(p);
		playerAura.remove(p);
		auraStatus.remove(p);
		playerVehicle.remove(p);
	}

	/**
	 * If p carries someone, that rider is dismounted; otherwise, if p rides someone, p gets off.
	 * The entry is set to null, not removed.
	 */
	public void unride(Player p) {
		if (p.getPassenger() != null) {
			Player other = (Player) p.getPassenger();
			other.leaveVehicle();
			playerVehicle.put(other, null);
		} else if (playerVehicle.get(p)!=null) {
			p.leaveVehicle();
			playerVehicle.put(p, null);
		}
	}

	/**
	 * Without a stored section nothing changes, so the defaults set by the join handler stay and
	 * no loop starts.
	 */
	public void load(final Player p) {

		if (Config.contains(p.getName().toLowerCase()) ) {
			// getInt gives 0 for a missing path, so a section without Aura counts as no aura.
			int ar = Config.getInt(p.getName().toLowerCase() + ".Aura");
			int st = Config.getInt(p.getName().toLowerCase() + ".Status");
			
			playerAura.put(p, ar);
			playerVehicle.put(p, null);
			// A stored aura of 0 forces normal status whatever Status holds.
			if (ar == 0) {
				auraStatus.put(p, 1);
				p.sendMessage(ChatColor.GRAY + "You have no aura casted.");
			} else {
				auraStatus.put(p, st);
				msglogin(p, ar, st);
			}

			auraEffect(p);
		}

	}

	/**
	 * Codes outside the known ranges print "undefined".
	 */
	public void msglogin(Player p, int ar, int st) {
		
		String status="undefined";
		String namea="undefined";
		
		if(st == 1) status="normal";
		else if(st == 2) status="overload";
		
		if(ar == 1) namea="Ender";
		else if(ar == 2) namea="Flames";
		else if(ar == 3) namea="Breaking";
		else if(ar == 4) namea="Smoke";
		else if(ar == 5) namea="Thunder";
		else if(ar == 6) namea="Hansel";
		else if(ar == 7) namea="Snakender";
		
		p.sendMessage(ChatColor.DARK_PURPLE+"You have "+ status + " "+namea+" aura");
		
	}

	public void ride(Player p) {
		p.sendMessage(ChatColor.GRAY+"You feel that you want to ride above the first person you see..."); 
		double maxDist=2.0;
		for (Player other : Bukkit.getOnlinePlayers()) {
			// The world check comes before distance, because Location.distance throws for
			// locations in different worlds.
			if ((other.getWorld() == p.getWorld()) && (other.getLocation().distance(p.getLocation()) <= maxDist)&&(other!=p)) {
				// Mounting needs both players free of passengers; otherwise a refusal naming that
				// nearby player is sent.
				if ((p.getPassenger() == null)&&(other.getPassenger() == null)){
					if (playerVehicle.get(other)==null){
						other.setPassenger(p);
						playerVehicle.put(p, other);
						p.sendMessage(ChatColor.BLACK+"Yiiiihaa!");
					}
				} 
				else
				p.sendMessage("You can not mount on " + other.getDisplayName());
			
			}
		}

	}



	public static interface BukkitScheduler {

		public int scheduleSyncDelayedTask(Plugin plugin, Runnable task,
				long delay);

		public int scheduleSyncDelayedTask(Plugin plugin, Runnable task);

		public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task,
				long delay, long period);

		public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task,
				long delay);

		public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task);

		public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task,
				long delay, long period);

		public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task);

		public void cancelTask(int taskId);

		public void cancelTasks(Plugin plugin);

		public void cancelAllTasks();

		public boolean isCurrentlyRunning(int taskId);

		public boolean isQueued(int taskId);

		public List<BukkitWorker> getActiveWorkers();

		public List<BukkitTask> getPendingTasks();
	}
}
