/*
 * Toggles a player's name in m.godPlayers, adding it when absent and removing it when present. The
 * sender is the target unless one player name is given, and more arguments get the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles god mode. Names in m.godPlayers take no damage and keep their food level.
 */
public class god implements CommandExecutor {

	Main m;
	
	public god(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.god")) {
			if (args.length < 2) {
				Player target = m.getTarget(sender, args, 0);
				if (target == null) return false;
				// remove returns true only when the name was present, so a single call both tests
				// and turns god mode off.
				if (m.godPlayers.remove(target.getName())) {
					sender.sendMessage(ChatColor.GOLD + "God mode disabled for " + target.getName());
				} else {
					m.godPlayers.add(target.getName());
					sender.sendMessage(ChatColor.GOLD + "God mode enabled for " + target.getName());
				}
			} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /god [player]");
		} else sender.sendMessage(m.noPermission);
		return true;
	}
}
