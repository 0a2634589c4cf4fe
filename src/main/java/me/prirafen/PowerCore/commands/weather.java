/*
 * Handles /sun and /rain by clearing or starting a storm in the sender's current world and
 * confirming it; only players with op or powercore.cmd.weather reach either branch.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class weather implements CommandExecutor {

	Main m;

	public weather(Main main) {
		m = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!m.isPlayer(sender)) return true;
		Player player = (Player) sender;
		if (!sender.isOp() && !sender.hasPermission("powercore.cmd.weather")) {
        	sender.sendMessage(m.noPermission);
		} else if (cmd.getName().equalsIgnoreCase("sun")) {
			// setStorm changes only the world the player stands in, not every world on the server.
			player.getWorld().setStorm(false);
			sender.sendMessage(ChatColor.GOLD + "Weather set to sun.");
		} else if (cmd.getName().equalsIgnoreCase("rain")) {
			player.getWorld().setStorm(true);
			sender.sendMessage(ChatColor.GOLD + "Weather set to rain.");
		}
		return true;
	}

}
