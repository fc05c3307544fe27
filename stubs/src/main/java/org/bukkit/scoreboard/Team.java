// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private final String name;
	private final Set<OfflinePlayer> players = new LinkedHashSet<OfflinePlayer>();
	private boolean allowFriendlyFire = true;

	public Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAllowFriendlyFire(boolean enabled) {
		allowFriendlyFire = enabled;
	}

	public Set<OfflinePlayer> getPlayers() {//a copy: callers remove players while they iterate
		return new LinkedHashSet<OfflinePlayer>(players);
	}

	/**
	 * Bukkit first takes the player off any other team, but this stub only adds the player here.
	 */
	public void addPlayer(OfflinePlayer player) {
		players.add(player);
	}

	public boolean removePlayer(OfflinePlayer player) {
		return players.remove(player);
	}

	public boolean hasPlayer(OfflinePlayer player) {
		return players.contains(player);
	}

	public int getSize() {
		return players.size();
	}
}
