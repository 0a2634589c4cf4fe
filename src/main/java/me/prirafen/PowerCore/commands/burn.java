/*
 * Sets a named online player on fire for a given number of seconds, for operators or holders of
 * powercore.cmd.burn. Any argument count other than two, or a second argument that is not an
 * integer, prints the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class burn implements CommandExecutor {

	Main m;
	
	public burn(Main m) {
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {			
		if (sender.isOp() || sender.hasPermission("powercore.cmd.burn")) {
			if (cmd.getName().equalsIgnoreCase("burn")) {
				if (args.length < 2) sender.sendMessage(ChatColor.DARK_RED + "Usage: /burn <player> <seconds>");
				else if (args.length == 2) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						int ticks;
						try {
							// Seconds become game ticks at 20 per second, so "5" gives 100 ticks,
							// and the reply divides by 20 again to show 5.
							ticks = Integer.parseInt(args[1])*20;
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.DARK_RED + "Usage: /burn <player> <seconds>");
							// Returning true here keeps Bukkit from adding its own usage text
							// after this one.
							return true;
						}
						target.setFireTicks(ticks);
						sender.sendMessage(ChatColor.GOLD + "Burning " + target.getName() + " for " + (ticks/20) + " seconds.");
					} else sender.sendMessage(ChatColor.DARK_RED + "Player " + args[0] + " not found");
				} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /burn <player> <seconds>");
			}
		} else sender.sendMessage(m.noPermission);
		return true;
	}

}
