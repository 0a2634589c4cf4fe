/*
 * Handles /day and /night by setting the sender's current world to a fixed tick value and
 * confirming the change; non-players and senders without op or powercore.cmd.time change nothing.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class time implements CommandExecutor {

	Main m;
	private int dayTime = 0;
	/**
	 * The tick value that /night applies, while /day applies dayTime's 0.
	 */
	private int nightTime = 13500;

	public time(Main main) {
		m = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!m.isPlayer(sender)) return true;
		Player player = (Player) sender;
		if (!sender.isOp() && !sender.hasPermission("powercore.cmd.time")) {
        	sender.sendMessage(m.noPermission);
		} else if (cmd.getName().equalsIgnoreCase("day")) {
			player.getWorld().setTime(dayTime);
			sender.sendMessage(ChatColor.GOLD + "Time set to day.");
		} else if (cmd.getName().equalsIgnoreCase("night")) {
			player.getWorld().setTime(nightTime);
			sender.sendMessage(ChatColor.GOLD + "Time set to night.");
		}
		return true;
	}

}
