/*
 * Drives the plug-in end to end through the console of org.bukkit.Server: each test feeds it lines
 * and compares everything they print. Before each test a new Server starts over an empty temporary
 * folder, so no config.yml exists yet; rememberedAura starts a second one over the same folder to
 * check what persists.
 */
package com.me.auras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each job runs through the stand-in server of stubs/, which loads the plug-in by its plugin.yml.
public class AurasTest {
	static final String DENIED = "§cYou don't have permission to do this\n";
	static final String USAGE = "[alice] use: ars <auraName> (enderman, flames, splash, smoke, thunder, snakender, ride, unride or stop)\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception {
		// The stubs print through System.out, so capturing it lets run read back what the server
		// showed.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
	}

	String run(String... lines) throws Exception {
		// Clearing first keeps setup output from earlier calls out of the result.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void castAnAura() throws Exception {
		run("join alice 0 64 0", "perm alice auras.use");
		// alice sees her own effect at once; the world flames come only at tick 40, one tick past
		// this run.
		assertEquals("[alice] effect BOW_FIRE at 0 64 0\n", run("alice /ars flames", "tick 39"));
		assertEquals("[world] effect MOBSPAWNER_FLAMES at 0 64 0\n", run("tick 1"));
		assertEquals("[world] effect MOBSPAWNER_FLAMES at 0 64 0\n", run("tick 40"));
		// Casting flames again while it runs still gives one flames effect per 40 ticks, not two.
		assertEquals(1, run("alice /ars flames", "tick 40").split("FLAMES").length - 1);
		// The auras label stops it too, so 80 ticks print nothing.
		assertEquals("", run("alice /auras stop", "tick 80"));
	}

	@Test
	public void eachAuraPlaysItsEffect() throws Exception {
		run("join a", "join b", "join c", "op a", "op b", "op c");
		assertEquals("[a] effect CLICK1 at 0 64 0\n[world] effect ENDER_SIGNAL at 0 64 0\n"
				+ "[world] effect POTION_BREAK at 0 64 0\n[world] spawn EnderSignal at 0 64 0\n",
				run("a /ars enderman", "b /ars splash", "c /ars snakender", "tick 40"));
	}

	@Test
	public void adminAuras() throws Exception {
		run("join alice 0 64 0", "perm alice auras.use", "join bob 5 64 5", "op bob");
		// auras.use alone does not allow thunder or hansel, and no effect follows the refusals.
		assertEquals("[alice] " + DENIED + "[alice] " + DENIED, run("alice /ars thunder", "alice /ars hansel", "tick 40"));
		assertEquals("[world] lightning at 0 64 0\n[world] spawn ExperienceOrb at 5 67 5\n",
				run("op alice", "alice /ars thunder", "bob /ars hansel", "tick 40"));
	}

	@Test
	public void auraSize() throws Exception {
		run("join alice 0 64 0", "perm alice auras.use");
		assertEquals("[alice] " + DENIED, run("alice /ars sz overload"));
		run("perm alice auras.size");
		assertEquals("[alice] use: ars  sz <auraSize> (normal, overload)\n", run("alice /ars sz big"));
		assertEquals("[alice] §4overload status\n", run("alice /ars sz overload"));
		String s = run("alice /ars flames", "tick 40");
		// Overload gives 11 flames effects, including -1 63 -1 and 1 63 1 around alice at 0 64 0.
		assertEquals(11, s.split("MOBSPAWNER_FLAMES").length - 1);
		assertTrue(s.contains("at -1 63 -1\n") && s.contains("at 1 63 1\n"));
	}

	@Test
	public void movingPlaysTheAura() throws Exception {
		run("join alice", "join bob", "op alice", "reload", "alice /ars smoke");
		// Only alice's move plays smoke, one block off in x and z; bob has no aura.
		assertEquals("[world] effect SMOKE at 11 64 21\n", run("move alice 10 64 20", "move bob 10 64 20"));
	}

	@Test
	public void rideAndUnride() throws Exception {
		run("join alice 0 64 0", "join bob 1 64 0", "join carol 9 64 0", "join erin 0 64 0 nether", "perm alice auras.use");
		assertEquals("[alice] " + DENIED, run("alice /ars ride"));
		run("perm alice auras.special");
		// alice mounts bob, one block away, not carol nine off or erin in the nether.
		assertEquals("[alice] §7You feel that you want to ride above the first person you see...\n"
				+ "[world] alice rides bob\n[alice] §0Yiiiihaa!\n", run("alice /ars ride"));
		run("join dave 0 64 1", "op dave");
		assertTrue(run("dave /ars ride").endsWith("[dave] You can not mount on bob\n"));
		assertEquals("[world] alice gets off bob\n", run("alice /ars unride"));
	}

	@Test
	public void rememberedAura() throws Exception {
		run("join alice 0 64 0", "op alice", "alice /ars flames", "alice /ars sz overload");
		assertEquals("alice left the game\n", run("quit alice", "tick 40"));
		// By the time alice quit, her aura and size were saved as numbers under her name.
		assertEquals("alice: {Aura: 2, Status: 2}\n",
				new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/auras/config.yml").toPath())));
		// A new plug-in must read the file back to restore the aura on join.
		server = new Server(folder.getRoot());
		String s = run("join alice 0 64 0", "tick 40");
		assertTrue(s.contains("[alice] §5You have overload Flames aura\n"));
		assertEquals(11, s.split("MOBSPAWNER_FLAMES").length - 1);
		run("op alice", "alice /ars stop", "quit alice");
		assertEquals("alice joined the game\n[alice] §7You have no aura casted.\n", run("join alice"));
	}

	@Test
	public void refusals() throws Exception {
		run("join alice");
		assertEquals("[CONSOLE] Only players can execute this cmd\n[alice] " + DENIED,
				run("/ars flames", "alice /ars flames", "tick 40"));
		run("perm alice auras.use");
		assertEquals(USAGE + USAGE + USAGE, run("alice /ars fire", "alice /ars", "alice /ars a b c"));
	}
}
