/*
 * Handles /mute and /unmute for operators or holders of powercore.cmd.mute. Mute state is read
 * through Config.getBool on mutedPlayers.yml at key "muted.<name>.muted" and written through
 * Config.addMuted and Config.delMuted. The target must be online. One argument mutes with no time,
 * two take a minute count, and /unmute takes exactly one name. Both the sender and the target are
 * told of each change.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mute implements CommandExecutor {

	Main m;
	
	public mute(Main m) {
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// One Config instance serves every branch of the call.
		Config configHandler = new Config(m);
		if (sender.isOp() || sender.hasPermission("powercore.cmd.mute")) {
			if (cmd.getName().equalsIgnoreCase("mute")) {
	        	if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
				    if (target == null) {
				    	sender.sendMessage(ChatColor.RED + "Player not found!");
				    	// Returning false makes Bukkit add the command's usage text after the
				    	// error.
				    	return false;
				    }
					// Checking the stored flag first means a second /mute on a player who is
					// already muted only reports it and writes nothing.
					if (configHandler.getBool("mutedPlayers.yml", false, "muted." + target.getName() + ".muted")) {
						sender.sendMessage(ChatColor.GOLD + target.getName() + " is already muted");
					} else {
						// The one-argument form passes 0, a mute until /unmute. The two-argument
						// form passes the parsed second argument.
						configHandler.addMuted(target.getName(), 0);
						sender.sendMessage(ChatColor.GOLD + target.getName() + " has been muted"); 
						target.sendMessage(ChatColor.RED + "You have been muted by " + sender.getName());   
					}
		        } else if (args.length == 2) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
				    if (target == null) {
				    	sender.sendMessage(ChatColor.RED + "Player not found!");
				    	return false;
				    }
					if (configHandler.getBool("mutedPlayers.yml", false, "muted." + target.getName() + ".muted")) {
						sender.sendMessage(ChatColor.GOLD + target.getName() + " is already muted");
					} else {
						try {
							// A non-integer such as "ten" throws before addMuted runs, so nothing
							// is stored and only the usage line is sent.
							configHandler.addMuted(target.getName(), Integer.parseInt(args[1]));
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.DARK_RED + "Usage: /mute <player> [minutes]");
							return true;
						}
						sender.sendMessage(ChatColor.GOLD + target.getName() + " has been muted"); 
						target.sendMessage(ChatColor.RED + "You have been muted by " + sender.getName());   
					}
		        } else sender.sendMessage(ChatColor.DARK_RED + "Usage: /mute <player>");
			} else if (cmd.getName().equalsIgnoreCase("unmute")) {
				if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Player not found!");
						return false;
					}
					// /unmute reads the same key, and delMuted is called only when that key
					// reports true.
					if (!configHandler.getBool("mutedPlayers.yml", false, "muted." + target.getName() + ".muted")) {
						sender.sendMessage(ChatColor.GOLD + target.getName() + " is not muted");
					} else {
						configHandler.delMuted(target.getName());
						sender.sendMessage(ChatColor.GOLD + target.getName() + " has been unmuted");
						target.sendMessage(ChatColor.GREEN + "You have been unmuted by " + sender.getName());
					}									
				} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /unmute <player>");
			}
		} else {
			sender.sendMessage(m.noPermission);
		}
		return true;
	}
}
