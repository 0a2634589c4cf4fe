/*
 * Handles /setspawn and /spawn for players. /setspawn passes the current world name (lower-cased),
 * coordinates, yaw and pitch to Config.setSpawn. /spawn reads the same values back from spawn.yml
 * under default.location and teleports there. Each command needs operator status or its own
 * permission, powercore.cmd.spawn.set or powercore.cmd.spawn.use.
 */
package me.prirafen.PowerCore.commands;

import java.util.Iterator;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class spawn implements CommandExecutor {
	
	Main m;
	
	public spawn(Main m) {
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!m.isPlayer(sender)) return true;
		Player player = (Player)sender;
		Config configHandler = new Config(m);
		// The two command checks are separate ifs rather than else-if, but a name can match only
		// one of them, so only one block runs.
		if (cmd.getName().equalsIgnoreCase("setspawn")) {
			 if (sender.isOp() || sender.hasPermission("powercore.cmd.spawn.set")) {
				 String world = player.getLocation().getWorld().getName().toLowerCase();
				 double x = player.getLocation().getX();
				 double y = player.getLocation().getY();
				 double z = player.getLocation().getZ();
		 		 float yaw = player.getLocation().getYaw();
		 		 float pitch = player.getLocation().getPitch();
				 configHandler.setSpawn(world, x, y, z, yaw, pitch);
				 sender.sendMessage(ChatColor.GOLD + "Spawn set to " + m.round(x, 1) + ", " + m.round(y, 1) + ", " + m.round(z, 1));
			 } else sender.sendMessage(m.noPermission);
		}
		if (cmd.getName().equalsIgnoreCase("spawn")) {
			if (sender.isOp() || sender.hasPermission("powercore.cmd.spawn.use")) {
				// Each value is read from spawn.yml on its own, and the world name read last
				// decides below whether any of them is used.
				float x = configHandler.getFloat("spawn.yml", false, "default.location.x");
				float y = configHandler.getFloat("spawn.yml", false, "default.location.y");
			    float z = configHandler.getFloat("spawn.yml", false, "default.location.z");
			    float yaw = configHandler.getFloat("spawn.yml", false, "default.location.yaw");
			    float pitch = configHandler.getFloat("spawn.yml", false, "default.location.pitch");
			    String worldname = configHandler.getString("spawn.yml", false, "default.location.world");
				World world = null;
				Iterator<World> worlds = m.getServer().getWorlds().iterator();
		        while(worlds.hasNext()) {
	                World w = worlds.next();
	                String wName = w.getName().toLowerCase();
	                // equalsIgnoreCase returns false for a null argument, so an unset name leaves
	                // world null, and the loop keeps the last world whose name matches.
	                if (wName.equalsIgnoreCase(worldname)) world = w;
	        	}
	    		// No spawn set, or its world is not loaded
	    		if (world == null) {
	    			sender.sendMessage(ChatColor.DARK_RED + "Spawn not found!");
	    			return true;
	    		}
	    		player.teleport(new Location(world, x, y, z, yaw, pitch));
	    		sender.sendMessage(ChatColor.GOLD + "Teleported to spawn");
	    		return true;
			} else sender.sendMessage(m.noPermission);
		}			
		return true;
	}
}
