package EvnoNo;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Console;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the plug-in through the stand-in server, as players would from its console. */
public class EvnoNo_2Test {
	/**
	 * Player.toString between location and team for a survival player allowed to fly, not flying,
	 * at the stub's default fly speed 0.1 with no velocity; location text, this, then Blue gives
	 * alice's line at the blue spawn.
	 */
	private static final String IN_GAME = " SURVIVAL allowFlight=true flying=false flySpeed=0.1 velocity=0.00,0.00,0.00 team=";
	/**
	 * The lines info prints for a blue player, in slot order since it walks the inventory upward,
	 * so the gun comes before the chestplate.
	 */
	private static final String BLUE_ITEMS = "  BLAZE_ROD §bFlash Gun {}\n  LEATHER_CHESTPLATE Blue Team {DURABILITY=100000} BLUE\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** starts the server on the test's folder (it loads the plug-in from plugin.yml) and hands it the lines */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Console console = new Console(folder.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		for (String line : lines) console.run(line);
		return bytes.toString("UTF-8");
	}

	/** the same with the spawns set: blue 10 70 10, red 20 70 20, hub 0 64 0, where alice (an op) and bob stand */
	private String game(String... lines) throws Exception {
		// Prefix and test lines are joined, then split at each newline; setspawn goes through both
		// /eg and /endersgame, so both must reach one command.
		return run(("join alice op\nmove alice 10 70 10\nalice /eg setspawn blue\nmove alice 20 70 20\nalice /endersgame setspawn red\n"
				+ "move alice 0 64 0\nalice /eg setspawn hub\njoin bob\n" + String.join("\n", lines)).split("\n"));
	}

	/**
	 * Holds only while plugin.yml names the plug-in EvnoNo, since the server builds its folder
	 * from that name.
	 */
	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/EvnoNo/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void enableEmptiesTheTeamsAgainOnReload() throws Exception {
		// After reload alice has no team, and bob, first to join after it, lands on blue.
		String out = game("alice /eg", "reload", "bob /eg", "info alice", "info bob", "stop");
		assertThat(out, containsString("team=null"));
		assertThat(out, containsString("bob world 10.0 70.0 10.0" + IN_GAME + "Blue"));
		assertThat(config(), containsString("launch_speed: 4"));
	}

	@Test
	public void joinSignIsKeptAcrossRestart() throws Exception {
		// Stopping the first server is what writes config.yml for the second to read back.
		run("join alice op", "sign alice 1 64 1 [Enders Game]", "stop");
		assertThat(config(), containsString("sign1:\n  x: 1.0\n  y: 64.0\n  z: 1.0\n  world: world\n  value: hi"));
		String out = run("block 1 64 1 sign_post", "join bob", "click bob 1 64 1");//the stand-in keeps no world
		assertThat(out, endsWith("[bob] §6You have succesfully joined Enders Game\n"));
	}

	@Test
	public void setspawnStoresOnlyRedBlueOrHubForAnOp() throws Exception {
		// None of these lines prints anything, and config.yml keeps only the three spawns, though
		// alice stood at 5 5 5.
		String out = game("move alice 5 5 5", "alice /eg setspawn green", "alice /eg setspawn", "bob /eg setspawn red", "/eg", "stop");
		assertThat(out, endsWith("[alice] §9You have succesfully set the spawnpoint of hub!\nbob joined\n"));
		assertEquals("launch_speed: 4\nblue:\n  x: 10\n  y: 70\n  z: 10\n  world: world\nred:\n  x: 20\n  y: 70\n  z: 20\n  world: world\n"
				+ "hub:\n  x: 0\n  y: 64\n  z: 0\n  world: world\n", config());
	}

	@Test
	public void egJoinsTheSmallerTeamAndLeaves() throws Exception {
		// alice joins first and gets Blue, then bob gets Red; alice's second /eg puts her at the
		// hub, not back at 1 1 1.
		String out = game("alice /eg", "bob /eg", "info alice", "info bob", "move alice 1 1 1", "alice /eg", "info alice");
		assertThat(out, containsString("[alice] §6You have succesfully joined Enders Game\n[bob] §6You have succesfully joined Enders Game\n"
				+ "alice world 10.0 70.0 10.0" + IN_GAME + "Blue\n" + BLUE_ITEMS
				+ "bob world 20.0 70.0 20.0" + IN_GAME + "Red\n  BLAZE_ROD §bFlash Gun {}\n  LEATHER_CHESTPLATE Red Team {DURABILITY=100000} RED\n"));
		assertThat(out, endsWith("[alice] §cYou have been removed from Enders Game!\nalice world 0.0 64.0 0.0" + IN_GAME + "null\n"));
	}

	@Test
	public void onlyAnOpPlacesAJoinSign() throws Exception {
		// The op's lower-case line is accepted and rewritten, as the sign line shows; bob's sign
		// is cancelled and his click prints nothing.
		String out = game("sign alice 1 64 1 [enders game]", "sign bob 2 64 2 [Enders Game]", "block 2 64 2 sign_post", "click bob 2 64 2");
		assertThat(out, endsWith("[alice] §3You have succesfully created  an Enders Game sign!\nsign §2[Enders Game]\ncancelled\n"));
	}

	@Test
	public void onlyAnOpBreaksAJoinSignAndPlayersInGameNoBlock() throws Exception {
		String out = game("sign alice 1 64 1 [Enders Game]", "break bob 1 64 1", "break alice 1 64 1", "block 1 64 1 sign_post", "click bob 1 64 1",
				"alice /eg", "block 5 5 5 stone", "break alice 5 5 5");
		assertThat(out, endsWith("[bob] §4Only Ops can remove join signs!\ncancelled\n[alice] §9You have succesfully removed an Enders Game sign!\n"
				+ "[alice] §6You have succesfully joined Enders Game\ncancelled\n"));
	}

	@Test
	public void clickingTheSignJoinsAndLeavesToWhereThePlayerStood() throws Exception {
		// Unlike /eg, leaving by the sign returns bob to 3 64 3 with fly speed 0.7, so IN_GAME
		// cannot build that line.
		String out = game("sign alice 1 64 1 [Enders Game]", "move bob 3 64 3", "click bob 1 64 1", "info bob", "click bob 1 64 1", "info bob");
		assertThat(out, containsString("bob world 10.0 70.0 10.0" + IN_GAME + "Blue"));
		assertThat(out, endsWith("[bob] §cYou have been removed from Enders Game!\n"
				+ "bob world 3.0 64.0 3.0 SURVIVAL allowFlight=true flying=false flySpeed=0.7 velocity=0.00,0.00,0.00 team=null\n"));
	}

	@Test
	public void respawnWaitsThirtySecondsAsSpectator() throws Exception {
		// 605 ticks covers the 600 of thirty seconds at Minecraft's 20 ticks a second; bob,
		// outside the game, respawns at the hub.
		String out = game("alice /eg", "move alice 5 5 5", "respawn alice", "info alice", "respawn bob", "info bob", "tick 605", "info alice");
		String countdown = "";
		for (int i = 10; i > 0; i--) countdown += "[alice] §9You will respawn in " + i + " seconds!\n";
		assertThat(out, containsString("[alice] §9You will respawn in 30 seconds!\nalice world 5.0 5.0 5.0 SPECTATOR"));
		assertThat(out, containsString("bob world 0.0 64.0 0.0 SURVIVAL"));
		assertThat(out, containsString("[alice] §9You will respawn in 20 seconds!\n[alice] §9You will respawn in 15 seconds!\n" + countdown
				+ "alice world 10.0 70.0 10.0 SURVIVAL"));
	}

	@Test
	public void flyLaunchesOnlyNearABlock() throws Exception {
		// The seven-word move sets yaw 90 and pitch 0, so alice stands on the stone facing -X.
		String out = game("alice /eg", "block 10 69 10 stone", "move alice 10 70 10 90 0", "fly alice", "info alice",
				"move alice 30 70 30", "fly alice", "info alice", "fly bob", "info bob");
		// The second flight, away from any block, keeps the first velocity; bob, outside the game,
		// is toggled to flying though flight stays disallowed.
		assertThat(out, containsString("cancelled\nalice world 10.0 70.0 10.0 SURVIVAL allowFlight=true flying=true flySpeed=0.0 velocity=-1.00,0.00,0.00"));
		assertThat(out, containsString("cancelled\nalice world 30.0 70.0 30.0 SURVIVAL allowFlight=true flying=true flySpeed=0.0 velocity=-1.00,0.00,0.00"));
		assertThat(out, endsWith("bob world 0.0 64.0 0.0 SURVIVAL allowFlight=false flying=true flySpeed=0.1 velocity=0.00,0.00,0.00 team=null\n"));
	}

	@Test
	public void driftStopsAtABlockOnlyFiveTicksAfterTheLaunch() throws Exception {
		String out = game("alice /eg", "block 10 69 10 stone", "move alice 10 70 10 90 0", "fly alice", "move alice 9 70 10", "info alice",
				"tick 6", "move alice 9 70 10", "move alice 9 70 10", "info alice");
		// After six ticks a move beside the block ends the drift at velocity 0.
		assertThat(out, endsWith("velocity=-1.00,0.00,0.00 team=Blue\n" + BLUE_ITEMS
				+ "alice world 9.0 70.0 10.0 SURVIVAL allowFlight=true flying=true flySpeed=0.0 velocity=0.00,0.00,0.00 team=Blue\n" + BLUE_ITEMS));
	}

	@Test
	public void flashGunShootsOnlyInTheGame() throws Exception {
		// Pitch -90 looks straight up, so the arrow leaves at 0,3,0.
		assertThat(game("alice /eg", "move alice 10 70 10 0 -90", "use alice", "use bob"), endsWith("\nalice shoots an arrow 0.00,3.00,0.00\n"));
	}

	@Test
	public void arrowOfTheOtherTeamFreezesForThirtySeconds() throws Exception {
		// carol's arrow does 0 damage, bob's keeps its 2; alice's shot and flight then print
		// nothing until, 600 ticks later, she is back at the blue spawn.
		String out = game("alice /eg", "bob /eg", "join carol", "carol /eg", "use carol", "hit carol alice", "move alice 50 50 50", "use bob", "hit bob alice",
				"use alice", "block 50 49 50 stone", "fly alice", "tick 600", "info alice", "use alice");
		assertThat(out, endsWith("damage 0.0\nbob shoots an arrow 0.00,0.00,3.00\ndamage 2.0\n"
				+ "alice world 10.0 70.0 10.0 SURVIVAL allowFlight=true flying=true flySpeed=0.0 velocity=0.00,0.00,0.00 team=Blue\n"
				+ BLUE_ITEMS + "alice shoots an arrow 0.00,0.00,3.00\n"));
	}

	@Test
	public void quitLeavesTheTeamOnlyInTheGame() throws Exception {
		// Quitting in the game empties alice's slot, so bob gets Blue; carol, never in it, quits
		// silently.
		String out = game("alice /eg", "quit alice", "bob /eg", "info bob", "join carol", "quit carol");
		assertThat(out, containsString("[alice] §cYou have been removed from Enders Game!\n[bob] §6You have succesfully joined Enders Game\nbob world 10.0"));
		assertThat(out, endsWith("carol joined\n"));
	}
}
