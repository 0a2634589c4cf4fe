/*
 * Resolves who moves and where to from one or two player names, then teleports to the target's
 * current position. A player missing from either lookup ends the command with "Player not found!"
 * and false.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /tp <player> takes the sender to that player, /tp <player> <target> the first to the second.
 */
public class tp implements CommandExecutor {

	Main m;
	
	public tp(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.tp")) {
			// With one argument the sender is the one moved, so the command stops here unless
			// m.isPlayer accepts the sender. This is what makes the cast below hold.
			if (args.length == 1 && !m.isPlayer(sender)) return true;
			if (args.length == 1 || args.length == 2) {
				Player player = args.length == 2 ? Bukkit.getPlayer(args[0]) : (Player) sender;
				// The target is always the last argument. "/tp Amy" moves the sender to Amy, and
				// "/tp Amy Bob" moves Amy to Bob.
				Player target = Bukkit.getPlayer(args[args.length - 1]);
				if (player == null || target == null) {
					sender.sendMessage(ChatColor.RED + "Player not found!");
					return false;
				}
				// Teleporting to an entity uses that entity's location at this moment.
				player.teleport(target);
				sender.sendMessage(ChatColor.GOLD + "Teleported " + player.getName() + " to " + target.getName());
			} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /tp <player> [target]");
		} else sender.sendMessage(m.noPermission);
		return true;
	}
}
