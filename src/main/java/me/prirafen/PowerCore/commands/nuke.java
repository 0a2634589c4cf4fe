/*
 * Spawns nine primed TNT entities in a 3 by 3 square above one named online player; any other
 * argument count gets the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class nuke implements CommandExecutor {

	Main m;
	
	public nuke(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.nuke")) {
			if (args.length == 1) {
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					sender.sendMessage(ChatColor.RED + "Player not found!");
					return false;
				}
				// Only the coordinates and the world are read from this location.
				Location loc = target.getLocation();
				// A 3 by 3 square of primed TNT, 5 blocks over the player
				for (int x = -1; x <= 1; x++) {
					for (int z = -1; z <= 1; z++) {
						// For a player at 10, 64, 10, TNT appears at x 9 to 11 and z 9 to 11, all
						// at y 69.
						loc.getWorld().spawnEntity(new Location(loc.getWorld(), loc.getX() + x, loc.getY() + 5, loc.getZ() + z), EntityType.PRIMED_TNT);
					}
				}
				sender.sendMessage(ChatColor.GOLD + target.getName() + " has been nuked");
			} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /nuke <player>");
		} else sender.sendMessage(m.noPermission);
		return true;
	}
}
