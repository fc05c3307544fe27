// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
