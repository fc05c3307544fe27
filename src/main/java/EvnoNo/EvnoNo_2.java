/*
 * Runs a two-team arrow game on the server's main scoreboard, using the teams "Red" and "Blue".
 * Players join or leave by right-clicking a registered sign or by running the eg command. Joining
 * saves their inventory, gives them a dyed chestplate and a blaze rod, and lets them drift.
 * Double-jumping near a block launches them, and each move event keeps applying the stored drift
 * until they touch a surface. Interacting fires team-tagged arrows, and an enemy arrow freezes the
 * target for 30 seconds. The Player-keyed maps tie these handlers together, and sign locations are
 * written to the config as sign1..signN on disable and read back on enable.
 */
package EvnoNo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class EvnoNo_2 extends JavaPlugin implements Listener{
	/**
	 * Inventory snapshot taken just before a player's inventory is cleared on joining; it is
	 * written back when they leave or quit.
	 */
	public HashMap<Player,ItemStack[]> inventory = new HashMap<Player,ItemStack[]>();
	/**
	 * Presence marks a player who may launch; true stops the move handler from zeroing velocity,
	 * and it is reset to false 5 ticks after each launch.
	 */
	public Map<Player, Boolean> wait = new ConcurrentHashMap<Player, Boolean>();
	/**
	 * Drift vector that the move handler re-applies on every move; a zero vector means the player
	 * is at rest against a surface.
	 */
	public Map<Player, Vector> velocity = new ConcurrentHashMap<Player, Vector>();
	/**
	 * Team tag ("red" or "blue") of each arrow fired by a team member, compared on hit to tell
	 * friendly from enemy fire.
	 */
	public Map<Arrow, String> arrows = new ConcurrentHashMap<Arrow, String>();
	/**
	 * Players hit by an enemy arrow; presence alone blocks launching, drifting and shooting until
	 * regen removes the entry.
	 */
	public Map<OfflinePlayer, Block> frozen = new ConcurrentHashMap<OfflinePlayer, Block>();
	/**
	 * Where a player stood when joining; leaving through a sign teleports them back here.
	 */
	public Map<Player, Location> joinLoc = new ConcurrentHashMap<Player, Location>();
	/**
	 * Block locations of registered game signs mapped to their stored value string; onDisable
	 * persists this map and onEnable rebuilds it.
	 */
	public Map<Location, String> signLoc = new ConcurrentHashMap<Location, String>();

	public void onEnable() {//Run once the plugin is enabled
		reloadConfig();
		getServer().getPluginManager().registerEvents(this, this);

		// Adds the default only to the in-memory config; it reaches disk at the next saveConfig
		// call.
		if (!getConfig().contains("launch_speed"))
			getConfig().set("launch_speed", 4);
		
		// iterate over all signs and their values
		for(int i = 1; getConfig().contains("sign"+Integer.toString(i)); i++){
			// Reads sign1, sign2, ... and stops at the first missing number, so a gap in the
			// numbering hides every later sign.
			World world = getServer().getWorld(getConfig().getString("sign" + Integer.toString(i) + ".world")); 
			Location loc = new Location(world, getConfig().getDouble("sign" + Integer.toString(i) + ".x"), 
											getConfig().getDouble("sign" + Integer.toString(i) + ".y"), 
											getConfig().getDouble("sign" + Integer.toString(i) + ".z"));
			String value = getConfig().getString("sign" + Integer.toString(i) + ".value");
			signLoc.put(loc, value);
		}
		
		// registerNewTeam throws IllegalArgumentException when the team already exists, and the
		// catch block then empties the existing teams instead.
		try {//create the teams upon startup, or remove all players from existing teams
			Team red = getServer().getScoreboardManager().getMainScoreboard().registerNewTeam("Red");
			Team blue = getServer().getScoreboardManager().getMainScoreboard().registerNewTeam("Blue");
			red.setAllowFriendlyFire(false);
			blue.setAllowFriendlyFire(false);
			Set<OfflinePlayer> redset = red.getPlayers();
			for (OfflinePlayer player: redset) {
				red.removePlayer(player);
			}
			Set<OfflinePlayer> blueset = blue.getPlayers();
			for (OfflinePlayer player: blueset) {
				blue.removePlayer(player);
			}
		}
		catch (IllegalArgumentException e) {
			// Friendly fire is only turned off when a team is newly registered; existing teams
			// keep their setting.
			Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
			Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
			Set<OfflinePlayer> redset = red.getPlayers();
			if (red.getSize() > 0) {
				for (OfflinePlayer player: redset) {
					red.removePlayer(player);
				}
			}
			if (blue.getSize() > 0) {
				Set<OfflinePlayer> blueset = blue.getPlayers();
				for (OfflinePlayer player: blueset) {
					blue.removePlayer(player);
				}
			}
		}
	}

	public void onDisable() {//Run once the plugin is disabled
		Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		
		/*store information about all signs */
		int i = 1;
		// Deletes every stored signN entry first, so that if fewer signs exist now,
		// higher-numbered stale entries are not reloaded next start.
		while(getConfig().contains("sign"+Integer.toString(i))) {
			getConfig().set("sign"+Integer.toString(i), null);		// if the current sign exists, delete it
			i++;
		}
		saveConfig();
		i = 0;
		
		// Renumbers the surviving signs from 1 in map iteration order, which keeps the sequence
		// gap-free for onEnable's loop.
		for(Location loc : signLoc.keySet()){
			i++;										// increase the sign number
			getConfig().set("sign"+Integer.toString(i)+".x", loc.getX());
			getConfig().set("sign"+Integer.toString(i)+".y", loc.getY());
			getConfig().set("sign"+Integer.toString(i)+".z", loc.getZ());
			getConfig().set("sign"+Integer.toString(i)+".world", loc.getWorld().getName());
			getConfig().set("sign"+Integer.toString(i)+".value", signLoc.get(loc));
		}
		saveConfig();
	
		
		// getTeam returns null for a missing team, so each block catches the resulting
		// NullPointerException and moves on.
		try {//Clear the teams if they still exist
			Set<OfflinePlayer> redset = red.getPlayers();
			for (OfflinePlayer player: redset) {
				red.removePlayer(player);
			}
		} catch (NullPointerException e) {}
		try {
			Set<OfflinePlayer> blueset = blue.getPlayers();
			for (OfflinePlayer player: blueset) {
				blue.removePlayer(player);
			}
		} catch (NullPointerException e) {}
	}
	
	/** store a location and value of a sign to a hashmap can react to right click*/
	@EventHandler
	public void onSignPlace(SignChangeEvent event) {
		// Registers a sign whose first line reads "[Enders Game]" in any letter case; signs placed
		// by non-ops are cancelled.
		Player player = event.getPlayer();
		if(event.getLine(0).equalsIgnoreCase("[Enders Game]")){
			if (player.isOp()) {
				//while sign exists, increase sign number
				int i = 1;
				while(getConfig().contains("sign"+i)){
					i++;
				}
				
				saveConfig();
				reloadConfig();
				
				// Every sign gets this same fixed value, which is saved as signN.value.
				String value = "hi";
				
				// Recolours the header so a registered sign can be told apart from plain text.
				event.setLine(0, ChatColor.DARK_GREEN + "[Enders Game]");
				signLoc.put(event.getBlock().getLocation(), value);
				player.sendMessage(ChatColor.DARK_AQUA + "You have succesfully created  an Enders Game sign!");
			} else {
				// Cancelling the change discards the sign text for a non-op.
				event.setCancelled(true);
			}
		}
	}
	
	/**
	 * Blocks in-game players from breaking anything and keeps the sign registry in step with sign
	 * removal; only ops can remove a registered sign.
	 */
	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent event){
		Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		Block block = event.getBlock();
		Player player = event.getPlayer();
		//players in game cannot break blocks
		if (red.hasPlayer(player) || blue.hasPlayer(player)){
			// Cancelling here does not stop the sign check below, which still runs for the same
			// block.
			event.setCancelled(true);
		}
		// Lookup works because the stored key is the block's own location, which has integer
		// coordinates.
		if(signLoc.containsKey(block.getLocation())){
			if(player.isOp()){
				signLoc.remove(block.getLocation());
				player.sendMessage(ChatColor.BLUE + "You have succesfully removed an Enders Game sign!");
			}else{
				event.setCancelled(true);
				player.sendMessage(ChatColor.DARK_RED + "Only Ops can remove join signs!");
			}
		}
	}
	
	//Join player to team and game is they click a sign
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Right-clicking a registered sign toggles membership: outsiders join the smaller team,
		// members leave and return to where they joined.
		Action action = event.getAction();
		Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		Player player = event.getPlayer();
		
		// getClickedBlock can be null for clicks in the air, so it is checked before the type
		// test.
		if (action == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock() != null) {
			if ((event.getClickedBlock().getType() == Material.SIGN || event.getClickedBlock().getType() == Material.SIGN_POST) 
					&& signLoc.containsKey(event.getClickedBlock().getLocation())) {
				if (!red.hasPlayer(player) && !blue.hasPlayer(player)) {
					joinLoc.put(player, player.getLocation());
					// join player to the smaller team
					if (red.getSize() >= blue.getSize()) {
						// Ties go to blue: with red 2 and blue 2 the player joins blue, and with
						// red 2 and blue 3 they join red.
						blue.addPlayer(player);
						player.teleport(new Location(getServer().getWorld(getConfig().getString("blue.world")),
								getConfig().getInt("blue.x"), 
								getConfig().getInt("blue.y"), 
								getConfig().getInt("blue.z")));
						// The contents are saved before clearing so the player gets them back on
						// leaving.
						inventory.put(player, player.getInventory().getContents());	
						player.getInventory().clear();
						ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
						LeatherArmorMeta am = (LeatherArmorMeta) chestplate.getItemMeta();
						am.setColor(Color.BLUE);
						// The true flag lets the level exceed the enchantment's normal maximum.
						am.addEnchant(Enchantment.DURABILITY, 100000, true);
						am.setDisplayName("Blue Team");
						chestplate.setItemMeta(am);
						player.getInventory().setChestplate(chestplate);
					} else {
						red.addPlayer(player);
						player.teleport(new Location(getServer().getWorld(getConfig().getString("red.world")),
								getConfig().getInt("red.x"), 
								getConfig().getInt("red.y"), 
								getConfig().getInt("red.z")));
						inventory.put(player, player.getInventory().getContents());	
						player.getInventory().clear();
						ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
						LeatherArmorMeta am = (LeatherArmorMeta) chestplate.getItemMeta();
						am.setColor(Color.RED);
						am.addEnchant(Enchantment.DURABILITY, 100000, true);
						am.setDisplayName("Red Team");
						chestplate.setItemMeta(am);
						player.getInventory().setChestplate(chestplate);
					}
					velocity.put(player, new Vector(0, 0, 0));//set player velocity to 0
					ItemStack flashgun = new ItemStack(Material.BLAZE_ROD);
					ItemMeta im = flashgun.getItemMeta();
					im.setDisplayName(ChatColor.AQUA + "Flash Gun");
					flashgun.setItemMeta(im);
					player.getInventory().addItem(flashgun);
					// A false entry makes the player eligible in launchCheck and lets the move
					// handler stop them.
					wait.put(player, false);
					player.setGameMode(GameMode.SURVIVAL);
					// Allowing flight makes a double-jump fire PlayerToggleFlightEvent, which
					// launchCheck uses as the launch trigger.
					player.setAllowFlight(true);
					player.sendMessage(ChatColor.GOLD + "You have succesfully joined Enders Game");
					
				} else {
					if (red.hasPlayer(player)) {
						red.removePlayer(player);
					} else {
						blue.removePlayer(player);
					}
					//remove player to loby
					if (inventory.containsKey(player)) player.getInventory().setContents(inventory.get(player));
					// Dropping the velocity entry stops the move handler from pushing this player
					// again.
					velocity.remove(player);
					player.setFlySpeed((float) 0.7);
					player.setGameMode(GameMode.SURVIVAL);
					// Teleports to the location saved on joining; a player who joined through the
					// command also has one saved there.
					player.teleport(joinLoc.get(player));
					player.sendMessage(ChatColor.RED + "You have been removed from Enders Game!");
				}
			
			}
		}
	}
	
	
	
	//On player death, set them to spectator, and teleport them to spawn
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		// A respawning team member becomes a spectator for 30 seconds, is moved to the team spawn,
		// and is returned to survival at that spawn afterwards.
		final Player player = event.getPlayer();
		Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		// Sends the blue team's current size to the respawning player as a bare number.
		player.sendMessage(Integer.toString(blue.getSize()));
		
		
		if (red.hasPlayer(player) || blue.hasPlayer(player)) {
			if (blue.hasPlayer(player)) {
				// A 5-tick delay lets the teleport happen after the respawn itself has placed the
				// player.
				getServer().getScheduler().runTaskLater(this, new Runnable() {
			         public void run() {
			        	 player.teleport(new Location(getServer().getWorld(getConfig().getString("blue.world")),
			     					getConfig().getInt("blue.x"), 
			     					getConfig().getInt("blue.y"), 
			     					getConfig().getInt("blue.z")));
			         }
				}, 5);
				// Scheduled at once, so blue players return after 600 ticks; red players get
				// teleRed from inside the 5-tick task, so 605 ticks.
				teleBlue(player);
			} else {
				getServer().getScheduler().runTaskLater(this, new Runnable() {
					public void run() {
			        	 player.teleport(new Location(getServer().getWorld(getConfig().getString("red.world")),
			     					getConfig().getInt("red.x"), 
			     					getConfig().getInt("red.y"), 
			     					getConfig().getInt("red.z")));
			        	 teleRed(player);
			        	
					}
				}, 5);
			}
			// Set during the event, so the player is already a spectator during the delayed
			// teleport and the 30-second wait.
			player.setGameMode(GameMode.SPECTATOR);
			countdown(player);
			player.sendMessage(ChatColor.BLUE + "You will respawn in 30 seconds!");
			
		}
	}
	
	/**
	 * Runs once per second off the main thread, starting with i at 30, and announces 20, 15 and 10
	 * down to 1; after the run that shows 1, i reaches 0 and the task cancels itself.
	 */
	public void countdown(final Player player) {
		final int[] task = new int[1];
		// A one-element array lets the anonymous Runnable read the task id, which is assigned only
		// after scheduling returns.
		task[0] = getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
			int i = 30;
			public void run() {
				if (i == 20 || i == 15 || (i < 11 && i > 0)) player.sendMessage(ChatColor.BLUE + "You will respawn in "+ i + " seconds!");
				i--;
				if (i == 0) getServer().getScheduler().cancelTask(task[0]);//the countdown is over
			}
		}, 0, 20);
	}
	
	/**
	 * 20*30 ticks is 30 seconds at 20 ticks per second; after that the player goes to the blue
	 * spawn in survival mode.
	 */
	public void teleBlue(final Player player) {
		getServer().getScheduler().runTaskLater(this, new Runnable() {
	         public void run() {
	        	 player.teleport(new Location(getServer().getWorld(getConfig().getString("blue.world")),
	     					getConfig().getInt("blue.x"), 
	     					getConfig().getInt("blue.y"), 
	     					getConfig().getInt("blue.z")));
	        	 player.setGameMode(GameMode.SURVIVAL);
	         }
		}, 20*30);
	}
	
	/**
	 * Same 600-tick return as teleBlue, but to the red spawn.
	 */
	public void teleRed(final Player player) {
		getServer().getScheduler().runTaskLater(this, new Runnable() {
	         public void run() {
	        	 player.teleport(new Location(getServer().getWorld(getConfig().getString("red.world")),
	     					getConfig().getInt("red.x"), 
	     					getConfig().getInt("red.y"), 
	     					getConfig().getInt("red.z")));
	        	 player.setGameMode(GameMode.SURVIVAL);
	         }
		}, 20*30);
	}
	
	/**
	 * Turns a double-jump into a launch along the look direction, but only when a non-air block
	 * lies near the player.
	 */
	@EventHandler //Drift
    public void launchCheck(final PlayerToggleFlightEvent event) {
        final Player player = event.getPlayer();
        final Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
        final Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		Location loc = player.getLocation().getBlock().getLocation();
		
		// Only presence in wait is checked, not its value, so a launch can start while a previous
		// one's wait is still true.
		if (!frozen.containsKey(player) && wait.containsKey(player) && (red.hasPlayer(player) || blue.hasPlayer(player))) {
	        // Scans a 5 by 5 by 6 box around the player's feet, from x and z -2 to 2 and y -2 to
	        // 3.
	        for (int x = -2; x < 3; x++) {
	        	for (int z = -2; z < 3; z++) {
	        		for (int y = -2; y < 4; y++) {
		                loc = player.getLocation();
		                loc.add(x, y, z);
		                if (loc.getBlock().getType() != Material.AIR) {
		                    // 5 / launch_speed is integer division: with 4 the factor is sqrt(1) =
		                    // 1, with 1 it is sqrt(5) ≈ 2.24, and any value above 5 gives 0.
		                    player.setVelocity(player.getLocation().getDirection().multiply(Math.sqrt(5 / getConfig().getInt("launch_speed"))));
		                    // Repeats for each non-air block in the box, so several 5-tick delays
		                    // can be scheduled for one launch.
		                    wait.replace(player, true);
		                    velocity.replace(player, player.getVelocity());
		                    delay(player);
	                        player.setFlying(true);
		                }
			        }
		        }
	        }
	        // Cancelled whenever the player qualifies, even with no block nearby, so vanilla
	        // flight never turns on for them.
	        event.setCancelled(true);
		}
    }
	
	/**
	 * Keeps in-game players drifting at their stored velocity on every move and zeroes that
	 * velocity when they come near a block.
	 */
	@EventHandler
    public void onPlayerVelocity(PlayerMoveEvent event) {//Run on player movement
        Player player = event.getPlayer();
        Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
        Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		Location loc = player.getLocation();
        if (!frozen.containsKey(player) && (red.hasPlayer(player) || blue.hasPlayer(player))) {
	        	// Fly speed is set to 1 and then to 0 below, so keyboard flight input cannot steer
	        	// the drift.
	        	player.setFlySpeed(1);
            try {
                // Re-applying the same vector on each move keeps the speed constant instead of
                // letting it decay.
                player.setVelocity(velocity.get(player));
                player.setFlySpeed(0);
                // A 3 by 3 by 4 box, from x and z -1 to 1 and y -1 to 2, so stopping needs a
                // closer block than launching.
                for (int x = -1; x < 2; x++) {
	                	for (int z = -1; z < 2; z++) {
	                			for (int y = -1; y < 3; y++) {
				                    	loc = player.getLocation();
				                        loc.add(x, y, z);
				                        if (loc.getBlock().getType() != Material.AIR) {//If a block is near the player
				                      		player.setAllowFlight(true);
                                			player.setFlying(true);
	            	                		player.setFlySpeed(0);
	            	                		// While wait is true, in the first 5 ticks after a
	            	                		// launch, the player is not stopped, so they can leave
	            	                		// the wall they pushed off from.
	            	                		if (!wait.get(player) && velocity.containsKey(player)) {//If the player isn't waiting
	            	                			wait.replace(player, true);
		            	                		// Wait stays true after stopping until the next
		            	                		// launch's delay clears it.
		            	                		velocity.replace(player, new Vector(0, 0, 0));
	            	                		}
				                        }
			                    }
                    }
                }
            } catch (NullPointerException e) {}
        }
    }
	
	/**
	 * Fires an arrow for every interact event by an unfrozen team member, whatever the action or
	 * held item, including clicks on join signs.
	 */
	@EventHandler //shooting
	public void Shoot(PlayerInteractEvent event) { 
		Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
        Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		Player player = event.getPlayer();
		if (!frozen.containsKey(player) && (red.hasPlayer(player) || blue.hasPlayer(player))) {
			// Speed is the unit look direction times 3.
			Arrow arrow = player.launchProjectile(Arrow.class, player.getLocation().getDirection().multiply(3));
			if (red.hasPlayer(player)) arrows.put(arrow, "red");
			if (blue.hasPlayer(player)) arrows.put(arrow, "blue");
		}
	}
	
	@EventHandler //when arrows hit players
	public void onPlayerShot(EntityDamageByEntityEvent event) {
		// Only projectile damage to players is handled; a non-arrow projectile makes the cast
		// fail, and the catch ignores it.
		if (event.getEntity() instanceof Player && event.getCause()==EntityDamageEvent.DamageCause.PROJECTILE) {
			try {
				Arrow arrow = (Arrow) event.getDamager();
				Player player = (Player) event.getEntity();
				Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		        Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		        if (red.hasPlayer(player) || blue.hasPlayer(player)) {
		        	String team = "";
			        if (red.hasPlayer(player)) { team = "red"; } else { team = "blue";	}
			        // An untagged arrow returns null here, which never matches, and it also fails
			        // the containsKey check, so it deals normal damage.
			        if (team.equalsIgnoreCase(arrows.get(arrow))) { event.setDamage(0);	}//remove arrow damage
			        else if (arrows.containsKey(arrow)) { frozen.put(player, player.getLocation().getBlock()); regen(player); }//freeze players hit by the other team
	            }
			} catch (ClassCastException e) { }
		}
	}
	
	public void regen(final Player player) { //unfreezes player and returns them to spawn after 30 seconds
		Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		getServer().getScheduler().runTaskLater(this, new Runnable() {
	         public void run() {
	        	 // Runs after 600 ticks and thaws the player before teleporting them.
	        	 frozen.remove(player);
	        	 // Team membership is checked when the task runs, and anyone not on red is sent to
	        	 // the blue spawn.
	        	 if (red.hasPlayer(player)) {
	        		 player.teleport(new Location(getServer().getWorld(getConfig().getString("red.world")),
	     						getConfig().getInt("red.x"), 
	     						getConfig().getInt("red.y"), 
	     						getConfig().getInt("red.z")));

	        		 
	        	 } else {
	        		 player.teleport(new Location(getServer().getWorld(getConfig().getString("blue.world")),
	     						getConfig().getInt("blue.x"), 
	     						getConfig().getInt("blue.y"), 
	     						getConfig().getInt("blue.z")));
	        	 }
	         }
		}, 20*30);
	}
	
	public void delay(final Player player){//wait 5 ticks
		getServer().getScheduler().runTaskLater(this, new Runnable() {
	         public void run() {
	        	 // Ends the 5-tick window in which the move handler leaves a just-launched player
	        	 // moving.
	        	 wait.replace(player, false);
	         }
		
		}, 5);
	}
	
	/**
	 * A member who disconnects is taken off their team, gets their saved inventory back and is
	 * moved to the hub spawn.
	 */
	@EventHandler//When a player disconnects auto remove it from the game
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
        Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
        if (!(red.hasPlayer(player) || blue.hasPlayer(player))) return;//not in the game
        if (red.hasPlayer(player)) {
	 		red.removePlayer(player);
		} else {
			blue.removePlayer(player);
		}
        
        //remove player to loby
		if (inventory.containsKey(player)) player.getInventory().setContents(inventory.get(player));
		velocity.remove(player);
		// 0.1 is the default fly speed; the sign leave path uses 0.7 instead.
		player.setFlySpeed((float) 0.1);
		player.setGameMode(GameMode.SURVIVAL);
        // Spawn coordinates are read as integers, so the player lands on the block corner of the
        // stored position.
        player.teleport(new Location(getServer().getWorld(getConfig().getString("hub.world")),
        			getConfig().getInt("hub.x"),
					getConfig().getInt("hub.y"),
					getConfig().getInt("hub.z")));
		player.sendMessage(ChatColor.RED + "You have been removed from Enders Game!");
    }
	
	/**
	 * Handles eg and endersgame: with two or more arguments, ops can store a red, blue or hub
	 * spawn; with none, the sender toggles membership as a sign click does.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {//Make sure it is a player that ran the command, not the console
			Team red = getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
			Team blue = getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
			Player player = (Player) sender;
			if (label.equalsIgnoreCase("eg") || label.equalsIgnoreCase("endersgame")) {
				// Only the first two arguments are read, so extra ones are ignored.
				if (args.length > 1) {
					if (args[0].equalsIgnoreCase("setspawn") && player.isOp() && (args[1].equalsIgnoreCase("red") || args[1].equalsIgnoreCase("blue") || args[1].equalsIgnoreCase("hub"))) {
						// Stores block coordinates and the world name under keys like red.x, which
						// every teleport in this class reads.
						getConfig().set(args[1] + ".x", player.getLocation().getBlockX());
						getConfig().set(args[1] + ".y", player.getLocation().getBlockY());
						getConfig().set(args[1] + ".z", player.getLocation().getBlockZ());
						getConfig().set(args[1] + ".world", player.getLocation().getWorld().getName());
						// Saving at once keeps the new spawn even if the server stops without
						// onDisable running.
						saveConfig();
						reloadConfig();
						player.sendMessage(ChatColor.BLUE + "You have succesfully set the spawnpoint of " + args[1]+ "!");
					}
				}
				// A setspawn call has arguments, so it never also triggers a join or leave.
				if (args.length == 0) {
					if (!(red.hasPlayer(player) || blue.hasPlayer(player))) {
						joinLoc.put(player, player.getLocation());
						// join player to the smaller team
						if (red.getSize() >= blue.getSize()) {
							blue.addPlayer(player);
							player.teleport(new Location(getServer().getWorld(getConfig().getString("blue.world")),
									getConfig().getInt("blue.x"), 
									getConfig().getInt("blue.y"), 
									getConfig().getInt("blue.z")));
							inventory.put(player, player.getInventory().getContents());	
							player.getInventory().clear();
							ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
							LeatherArmorMeta am = (LeatherArmorMeta) chestplate.getItemMeta();
							am.setColor(Color.BLUE);
							am.addEnchant(Enchantment.DURABILITY, 100000, true);
							am.setDisplayName("Blue Team");
							chestplate.setItemMeta(am);
							player.getInventory().setChestplate(chestplate);
						} else {
							red.addPlayer(player);
							player.teleport(new Location(getServer().getWorld(getConfig().getString("red.world")),
									getConfig().getInt("red.x"), 
									getConfig().getInt("red.y"), 
									getConfig().getInt("red.z")));
							inventory.put(player, player.getInventory().getContents());	
							player.getInventory().clear();
							ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
							LeatherArmorMeta am = (LeatherArmorMeta) chestplate.getItemMeta();
							am.setColor(Color.RED);
							am.addEnchant(Enchantment.DURABILITY, 100000, true);
							am.setDisplayName("Red Team");
							chestplate.setItemMeta(am);
							player.getInventory().setChestplate(chestplate);
						}
						velocity.put(player, new Vector(0, 0, 0));//set player velocity to 0
						ItemStack flashgun = new ItemStack(Material.BLAZE_ROD);
						ItemMeta im = flashgun.getItemMeta();
						im.setDisplayName(ChatColor.AQUA + "Flash Gun");
						flashgun.setItemMeta(im);
						player.getInventory().addItem(flashgun);
						wait.put(player, false);
						player.setGameMode(GameMode.SURVIVAL);
						player.setAllowFlight(true);
						player.sendMessage(ChatColor.GOLD + "You have succesfully joined Enders Game");
						
					} else {
						if (red.hasPlayer(player)) {
							red.removePlayer(player);
						} else {
							blue.removePlayer(player);
						}
						//remove player to loby
						if (inventory.containsKey(player)) player.getInventory().setContents(inventory.get(player));
						velocity.remove(player);
						player.setFlySpeed((float) 0.1);
						player.setGameMode(GameMode.SURVIVAL);
						// Unlike the sign path, leaving by command goes to the hub spawn and not
						// to the join location.
						player.teleport(new Location(getServer().getWorld(getConfig().getString("hub.world")),
								getConfig().getInt("hub.x"), 
								getConfig().getInt("hub.y"), 
								getConfig().getInt("hub.z")));
						player.sendMessage(ChatColor.RED + "You have been removed from Enders Game!");
					}
				}
			}
		}
		// Returning false makes Bukkit send the command's usage text, even after a successful run.
		return false;
	}
}
