// Minecraft server stand-in: its console. It reads lines until stop or the end of input and acts
// each out on the stand-in Server, as players and ticks would (see the README for the lines).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Team;

public class Console {
	private final PrintStream out;
	private final Server server;
	private final World world;
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** starts the server in the folder, with the plug-in enabled */
	public Console(File folder, PrintStream out) throws Exception {
		this.out = out;
		server = new Server(folder, out);
		world = server.getWorld("world");
		server.enable();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (console.run(line == null ? "stop" : line));
	}

	/** acts out one console line; false once the server has stopped */
	public boolean run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].startsWith("/")) {
				command(text -> out.println("[console] " + text), line.trim());
			} else if (w.length > 1 && w[1].startsWith("/")) {
				command(player(w[0]), line.trim().substring(w[0].length()).trim());
			} else if (w[0].equals("join")) {
				players.put(w[1], new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0), out));
				out.println(w[1] + " joined");
			} else if (w[0].equals("move")) {
				Player player = player(w[1]);
				player.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
						Float.parseFloat(w.length > 6 ? w[5] : "0"), Float.parseFloat(w.length > 6 ? w[6] : "0")));
				call(new PlayerMoveEvent(player));
			} else if (w[0].equals("block")) {
				block(w, 1).setType(Material.valueOf(w[4].toUpperCase()));
			} else if (w[0].equals("sign")) {
				Block block = block(w, 2);
				String[] lines = {line.trim().split("\\s+", 6)[5], "", "", ""};
				if (call(new SignChangeEvent(block, player(w[1]), lines))) {
					block.setType(Material.SIGN_POST);
					out.println("sign " + lines[0]);
				}
			} else if (w[0].equals("break")) {
				Block block = block(w, 2);
				if (call(new BlockBreakEvent(block, player(w[1])))) block.setType(Material.AIR);
			} else if (w[0].equals("click")) {
				call(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			} else if (w[0].equals("use")) {
				call(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_AIR, null));
			} else if (w[0].equals("fly")) {
				Player player = player(w[1]);
				if (call(new PlayerToggleFlightEvent(player))) player.setFlying(!player.isFlying());
			} else if (w[0].equals("hit")) {
				Arrow arrow = player(w[1]).getLastArrow();
				if (arrow == null) throw new IllegalArgumentException(w[1] + " has launched no arrow");
				EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(arrow, player(w[2]), DamageCause.PROJECTILE, 2);
				if (call(event)) out.println("damage " + event.getDamage());
			} else if (w[0].equals("respawn")) {
				call(new PlayerRespawnEvent(player(w[1])));
			} else if (w[0].equals("quit")) {
				call(new PlayerQuitEvent(player(w[1])));
				players.remove(w[1]);
			} else if (w[0].equals("tick")) {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) server.getScheduler().tick();
			} else if (w[0].equals("info")) {
				Player player = player(w[1]);
				Team team = server.getScoreboardManager().getMainScoreboard().getPlayerTeam(player);
				out.println(player + " team=" + (team == null ? null : team.getName()));
				for (ItemStack item : player.getInventory().getContents()) {
					if (item != null) out.println("  " + item);
				}
			} else if (w[0].equals("reload")) {
				server.disable();
				server.enable();
			} else if (w[0].equals("stop")) {
				server.disable();
				return false;
			} else if (!w[0].isEmpty()) {
				throw new IllegalArgumentException("no such line");
			}
		} catch (Exception e) {
			out.println("can't read '" + line + "': " + e);
		}
		return true;
	}

	private void command(CommandSender sender, String line) {
		if (!server.dispatchCommand(sender, line.substring(1))) out.println("Unknown command: " + line);
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private Block block(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	/** hands the event to the plug-in; prints cancelled and returns false if it cancelled it */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) out.println("cancelled");
		return !event.isCancelled();
	}
}
