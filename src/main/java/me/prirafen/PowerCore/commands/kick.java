/*
 * /kick looks up one online player and kicks them, with the remaining words as the reason.
 * /kickall kicks every online player whose name differs from the sender's, counting them as it
 * goes. Both use reason() for the message and its default.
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

/**
 * Handles /kick <player> [reason] and /kickall [reason], which kicks everyone but the sender.
 */
public class kick implements CommandExecutor {

	Main m;
	
	public kick(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.kick")) {
			if (cmd.getName().equalsIgnoreCase("kick")) {
				if (args.length > 0) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Player not found!");
						// False also makes Bukkit print the plugin.yml usage.
						return false;
					}
					target.kickPlayer(reason(args, 1));
					sender.sendMessage(ChatColor.GOLD + target.getName() + " has been kicked");
				} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /kick <player> [reason]");
			} else if (cmd.getName().equalsIgnoreCase("kickall")) {
				int i = 0;
				for (Player target : Bukkit.getServer().getOnlinePlayers()) {
					// The match is by name. A player sender stays online, while the console's name
					// matches no player, so it kicks everyone.
					if (!target.getName().equals(sender.getName())) {
						target.kickPlayer(reason(args, 0));
						// The count covers only players actually kicked, so the sender is left
						// out.
						i++;
					}
				}
				sender.sendMessage(ChatColor.GOLD + String.valueOf(i) + " players have been kicked");
			}
		} else sender.sendMessage(m.noPermission);
		return true;
	}

	//The words from args[from] on, or the default reason
	static String reason(String[] args, int from) {
		// For example, "/kick Amy" has args [Amy], and with from=1 the length 1 <= 1 gives the
		// default. "/kick Amy spamming chat" gives "spamming chat".
		if (args.length <= from) return "Kicked from the server";
		return String.join(" ", Arrays.copyOfRange(args, from, args.length));
	}
}
