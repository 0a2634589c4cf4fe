/*
 * Sends a private message to one online player and echoes it back to the sender, each side tagged
 * with the other's name.
 */
package me.prirafen.PowerCore.commands;

import java.util.Arrays;

import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class msg implements CommandExecutor {

	Main m;
	
	public msg(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.msg")) {
			// Needs a name plus at least one word of message.
			if (args.length > 1) {
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					sender.sendMessage(ChatColor.RED + "Player not found!");
					return false;
				}
				// The words after the name are rejoined with single spaces.
				String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
				// RESET ends the gold tag so the message keeps the default colour.
				target.sendMessage(ChatColor.GOLD + "[" + sender.getName() + " -> me] " + ChatColor.RESET + message);
				sender.sendMessage(ChatColor.GOLD + "[me -> " + target.getName() + "] " + ChatColor.RESET + message);
			} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /msg <player> <message>");
		} else sender.sendMessage(m.noPermission);
		return true;
	}
}
