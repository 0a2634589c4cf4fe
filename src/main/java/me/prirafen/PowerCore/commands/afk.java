/*
 * Toggles whether a player is listed in Main's afkPlayers collection and broadcasts the change to
 * the whole server. With no argument the sender toggles themself under powercore.cmd.afk; with one
 * player name they toggle that player under powercore.cmd.afk.others. Any other argument count
 * prints the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class afk implements CommandExecutor {
	
	Main m;
	
	public afk(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("afk")) {
			 // Console senders are turned away even for the one-argument form, and returning false
			 // makes Bukkit show the command's usage text.
			 if (!(sender instanceof Player)) return false;
             Player player = (Player) sender;
             if (args.length == 0) {
				 if (sender.hasPermission("powercore.cmd.afk")) {
	            	 // Membership decides the direction: a listed player is removed and announced
	            	 // as back, and anyone else is added.
	            	 if (m.afkPlayers.contains(player)) {
	            		 m.afkPlayers.remove(player);
	            		 Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getName() + " is no longer AFK!");
	            	 } else {
	            		 m.afkPlayers.add(player);
	            		 Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getName() + " is now AFK!");
	            	 }
				 } else sender.sendMessage(m.noPermission);
             } else if (args.length == 1) {
        		 if (sender.hasPermission("powercore.cmd.afk.others")) {
	            	 Player target = Bukkit.getPlayer(args[0]);
	            	 if (target == null) {
	            		 sender.sendMessage(ChatColor.RED + "Player not found!");
				 		 return false;
	            	 }
		        	 if (m.afkPlayers.contains(target)) {
		        		 m.afkPlayers.remove(target);
		        		 Bukkit.getServer().broadcastMessage(ChatColor.GOLD + target.getName() + " is no longer AFK!");
		        	 } else {
		        		 m.afkPlayers.add(target);
		        		 Bukkit.getServer().broadcastMessage(ChatColor.GOLD + target.getName() + " is now AFK!");
		        	 }
				 } else sender.sendMessage(m.noPermission);             	 
             } else sender.sendMessage(ChatColor.DARK_RED + "Usage: /afk [player]");
		}
		return true;
	}
}
