/*
 * Kills one named online player by setting their health to zero, for operators or holders of
 * powercore.cmd.kill. Any other argument count prints the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class kill implements CommandExecutor {
	
	Main m;
	
	public kill(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.kill")) {
			if (cmd.getName().equalsIgnoreCase("kill")) {
				if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Player not found!");
						// Returning false makes Bukkit also send the command's usage text after
						// the error.
						return false;
					}
					// Nothing is sent back to the sender on success.
					target.setHealth(0.0);
				} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /kill <player>");
	       }
		} else sender.sendMessage(m.noPermission);

		return true;
	}
}
