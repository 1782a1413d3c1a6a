// Stand-in for the Minecraft server: loads each plug-in whose plugin.yml is on its class path, then runs console
// lines and prints what a real server would show. Its main reads them from standard input until the input ends:
// join NAME [X Y Z [WORLD]], op NAME, reload, perm NAME PERMISSION, move NAME X Y Z, NAME /COMMAND ARGS..., /COMMAND ARGS..., tick N, quit NAME.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public Set<String> ops = new HashSet<String>();
	public Set<String> permissions = new HashSet<String>();
	Map<String, Player> players = new LinkedHashMap<String, Player>();
	Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	Map<String, World> worlds = new HashMap<String, World>();
	PluginManager pluginManager = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	CommandSender console = new CommandSender("CONSOLE");
	File folder;

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		this.folder = folder;
		enable();
	}

	@SuppressWarnings("unchecked")
	void enable() throws Exception {
		Enumeration<URL> ymls = getClass().getClassLoader().getResources("plugin.yml");
		while (ymls.hasMoreElements()) {
			Map<String, Object> yml;
			try (InputStream in = ymls.nextElement().openStream()) {
				yml = new Yaml().load(in);
			}
			for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
				commands.put(name, new PluginCommand());
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
			System.out.println("[" + yml.get("name") + "] Enabling " + yml.get("name") + " v" + yml.get("version"));
			plugin.onEnable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void console(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		Player p = players.get(w.length > 1 ? w[1] : "");
		if (w[0].startsWith("/")) {
			dispatch(console, w, 0);
		} else if (w[0].equals("join")) {
			String name = w.length > 5 ? w[5] : "world";
			worlds.putIfAbsent(name, new World());
			World world = worlds.get(name);
			p = new Player(w[1], w.length > 4 ? location(w, world) : new Location(world, 0, 64, 0));
			players.put(w[1], p);
			System.out.println(w[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (w[0].equals("reload")) {
			// Reload builds a new plug-in over fresh listeners and tasks without disabling the old
			// one first, unlike Bukkit, which disables every plug-in before enabling again.
			pluginManager = new PluginManager();
			scheduler = new BukkitScheduler();
			enable();
		} else if (w[0].equals("op")) {
			ops.add(w[1]);
		} else if (w[0].equals("perm")) {
			permissions.add(w[1] + " " + w[2]);
		} else if (w[0].equals("move")) {
			p.location = location(w, p.getWorld());
			pluginManager.callEvent(new PlayerMoveEvent(p));
		} else if (w[0].equals("tick")) {
			// Time moves only by this command, one scheduler tick per count, whereas Bukkit ticks
			// about twenty times a second on its own.
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				scheduler.tick();
			}
		} else if (w[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(w[1]);
			System.out.println(w[1] + " left the game");
		} else if (players.containsKey(w[0]) && w[1].startsWith("/")) {
			dispatch(players.get(w[0]), w, 1);
		} else {
			System.out.println("Unknown console line: " + line);
		}
	}

	Location location(String[] w, World world) {
		return new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
	}

	void dispatch(CommandSender sender, String[] w, int i) {
		String label = w[i].substring(1);
		if (commands.containsKey(label)) {
			// The executor's boolean is dropped, so false prints no usage message as Bukkit's
			// PluginCommand would.
			commands.get(label).execute(sender, label, Arrays.copyOfRange(w, i + 1, w.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.console(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
