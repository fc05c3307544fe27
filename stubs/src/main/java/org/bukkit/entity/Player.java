// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements Entity, OfflinePlayer, CommandSender {
	private final String name;
	private final boolean op;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	private float flySpeed = 0.1f;
	private Vector velocity = new Vector(0, 0, 0);
	private Arrow lastArrow;

	public Player(String name, boolean op, Location location, PrintStream out) {
		this.name = name;
		this.op = op;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public Location getLocation() {
		return location.clone();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Sets flying even when flight is not allowed, unlike Bukkit, which throws
	 * IllegalArgumentException.
	 */
	public void setFlying(boolean value) {
		flying = value;
	}

	public void setFlySpeed(float value) {
		flySpeed = value;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * Only prints the velocity and returns a bare Arrow; Bukkit spawns the projectile in the
	 * world.
	 */
	public Arrow launchProjectile(Class<Arrow> projectile, Vector velocity) {
		out.println(name + " shoots an arrow " + velocity);
		return lastArrow = new Arrow();
	}

	public Arrow getLastArrow() {//not Bukkit's: the console's hit line takes it
		return lastArrow;
	}

	public String toString() {
		return name + " " + location + " " + gameMode + " allowFlight=" + allowFlight + " flying=" + flying
				+ " flySpeed=" + flySpeed + " velocity=" + velocity;
	}
}
