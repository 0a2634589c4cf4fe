/*
 * Handles both /sethome and /home for players. /sethome hands the current world name
 * (lower-cased), coordinates, yaw and pitch to Config.setHome under the given name or "Home".
 * /home loads the player's file under players/ in the data folder, takes the first entry in its
 * "homes" list whose name matches, rebuilds a Location from it and teleports there. The two
 * permission blocks run one after the other on every call, and each acts, or reports missing
 * permission, only when the command name matches.
 */
package me.prirafen.PowerCore.commands;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class home implements CommandExecutor {
	
	Main m;
	
	public home(Main m) {
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!m.isPlayer(sender)) return true;
		Player player = (Player)sender;
		// A new Config is built on every call, but only the sethome branch uses it.
		Config configHandler = new Config(m);
		if (sender.hasPermission("powercore.cmd.home.set")) {
			if (cmd.getName().equalsIgnoreCase("sethome")) {
				String world = player.getLocation().getWorld().getName().toLowerCase();
				double x = player.getLocation().getX();
				double y = player.getLocation().getY();
				double z = player.getLocation().getZ();
				float yaw = player.getLocation().getYaw();
				float pitch = player.getLocation().getPitch();
				if (args.length == 0) {
					boolean ret = configHandler.setHome("Home", player.getName(), world, x, y, z, yaw, pitch);
					if (ret) sender.sendMessage(ChatColor.GOLD + "Home set");
					else sender.sendMessage(ChatColor.GOLD + "Failed to set home");
				} else {
					boolean ret = configHandler.setHome(args[0], player.getName(), world, x, y, z, yaw, pitch);
					if (ret) sender.sendMessage(ChatColor.GOLD + "Home set");
					else sender.sendMessage(ChatColor.GOLD + "Failed to set home");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("sethome")) sender.sendMessage(m.noPermission);
		if (sender.hasPermission("powercore.cmd.home.use")) {
			if (cmd.getName().equalsIgnoreCase("home")) {
				String playerFile = player.getName() + ".yml";
		        File file = new File(m.getDataFolder() + File.separator + "players" + File.separator, playerFile);
		        FileConfiguration playerConf = new YamlConfiguration();
		        
				String homeName;
		        if (args.length == 0) homeName = "Home";
		        else homeName = args[0];
				
				List<String> homes;
				String targetHome = null;
				try {
					playerConf.load(file);
					
			        homes = playerConf.getStringList("homes");
					for (String home : homes) {
			        	// Entries are colon-separated as name:world:x:y:z:yaw:pitch, for example
			        	// "base:world:10.5:64.0:-3.2:90.0:0.0", and the name is compared without
			        	// case, so "/home BASE" finds it.
			        	if (home.split(":")[0].equalsIgnoreCase(homeName)) {
			        		targetHome = home;
			        		break;
			        	}
			        }
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (targetHome != null) {
					String worldname = targetHome.split(":")[1];
        			float x = Float.parseFloat(targetHome.split(":")[2]);
	    	    	float y = Float.parseFloat(targetHome.split(":")[3]);
	    	    	float z = Float.parseFloat(targetHome.split(":")[4]);
	    	    	float yaw = Float.parseFloat(targetHome.split(":")[5]);
	    	    	float pitch = Float.parseFloat(targetHome.split(":")[6]);
					World world = null;
					Iterator<World> worlds = m.getServer().getWorlds().iterator();
			        while(worlds.hasNext()) {
		                World w = worlds.next();
		                String wName = w.getName().toLowerCase();
		                // The stored world name is lower-case, so both sides are lowered before
		                // comparing, and because the loop does not stop early the last matching
		                // world wins.
		                if (wName.equals(worldname.toLowerCase())) world = w;
		        	}
					if (world == null) {
						sender.sendMessage(ChatColor.DARK_RED + "World " + worldname + " not found!");
						return true;
					}
    	    		player.teleport(new Location(world, x, y, z, yaw, pitch));
    	    		sender.sendMessage(ChatColor.GOLD + "Teleported to home " + homeName);
        			return true;
        		}
	    	    sender.sendMessage(ChatColor.DARK_RED + "Home " + homeName + " not found!");
				
			}
		} else if (cmd.getName().equalsIgnoreCase("home")) sender.sendMessage(m.noPermission);
		return true;
	}
}
