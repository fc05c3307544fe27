// Minecraft server stand-in: it loads the plug-in that plugin.yml names, hands it events and commands,
// and runs its tasks as ticks pass. No physics, no world generation, no network: not a game.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final Map<String, Object> description;//plugin.yml
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private PluginManager pluginManager;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) throws IOException {
		this.folder = folder;
		this.out = out;
		worlds.put("world", new World("world"));
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** creates the class that plugin.yml names as main, with its folder plugins/NAME, and enables it */
	public void enable() throws ReflectiveOperationException {
		pluginManager = new PluginManager(out);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	/** disables the plug-in and unregisters its handlers */
	public void disable() {
		plugin.onDisable();
		pluginManager = new PluginManager(out);
	}

	/** hands a command of plugin.yml, by name or alias, to the plug-in; false if there is none */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		for (Map.Entry<?, ?> c : commands.entrySet()) {
			Object aliases = ((Map<?, ?>) c.getValue()).get("aliases");
			if (c.getKey().toString().equalsIgnoreCase(words[0]) || aliases instanceof List && ((List<?>) aliases).contains(words[0].toLowerCase())) {
				plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}
}
