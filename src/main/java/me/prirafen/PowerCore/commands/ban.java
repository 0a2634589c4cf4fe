/*
 * Only ops or holders of powercore.cmd.ban can use these commands; everyone else gets
 * m.noPermission. /ban writes a permanent entry to the server's name ban list and kicks the player
 * if they are online. /unban pardons a name only after checking that it is on the list.
 */
package me.prirafen.PowerCore.commands;

import java.util.Arrays;

import me.prirafen.PowerCore.Main;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /ban <player> [reason] and /unban <player> on the server's name ban list.
 */
public class ban implements CommandExecutor {

	Main m;
	
	public ban(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.ban")) {
			BanList bans = Bukkit.getServer().getBanList(BanList.Type.NAME);
			if (cmd.getName().equalsIgnoreCase("ban")) {
				if (args.length > 0) {
					// Words after the name become the reason. For example, "/ban Amy cheating a
					// lot" gives "cheating a lot", and "/ban Amy" alone gives the default text.
					String reason = args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Banned from the server";
					// A null expiry makes the ban permanent. The source recorded is the sender's
					// name, and the name is banned even when that player is offline.
					bans.addBan(args[0], reason, null, sender.getName());
					// An online player is kicked at once, an offline one is refused at his next join
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) target.kickPlayer(reason);
					sender.sendMessage(ChatColor.GOLD + args[0] + " has been banned");
				} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /ban <player> [reason]");
			} else if (cmd.getName().equalsIgnoreCase("unban")) {
				if (args.length == 1) {
					// Checking first lets the sender see whether the name was banned at all,
					// instead of getting a silent pardon.
					if (bans.isBanned(args[0])) {
						bans.pardon(args[0]);
						sender.sendMessage(ChatColor.GOLD + args[0] + " has been unbanned");
					} else sender.sendMessage(ChatColor.GOLD + args[0] + " is not banned");
				} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /unban <player>");
			}
		} else sender.sendMessage(m.noPermission);
		// Returning true even after a usage message stops Bukkit from also printing the plugin.yml
		// usage text.
		return true;
	}
}
