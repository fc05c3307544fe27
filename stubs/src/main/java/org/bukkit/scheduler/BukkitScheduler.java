// Bukkit API stand-in (Maven Central does not serve it).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long now;//ticks passed
	private int ids;

	private class Task {
		long due, period;//period < 0: runs once
		int id;
		Runnable run;
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		scheduleAsyncRepeatingTask(plugin, task, delay, -1);
	}

	/**
	 * Runs in tick's thread, not asynchronously as Bukkit's does.
	 */
	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		Task t = new Task();
		t.due = now + delay;
		t.period = period;
		t.run = task;
		t.id = ++ids;
		tasks.add(t);
		return t.id;
	}

	public void cancelTask(int id) {
		tasks.removeIf(t -> t.id == id);
	}

	/** one tick passes: the tasks that are due run, in the order they were scheduled */
	public void tick() {
		now++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.due > now) continue;
			if (t.period < 0) tasks.remove(t);
			else t.due = now + t.period;
			t.run.run();
		}
	}
}
