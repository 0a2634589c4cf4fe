/*
 * Gives the sender, or the named player, 20 health and 20 food and ends any burning; two or more
 * arguments get the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class heal implements CommandExecutor {

	Main m;
	
	public heal(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.heal")) {
			if (args.length < 2) {
				Player target = m.getTarget(sender, args, 0);
				// A null from getTarget ends the command with false, so nothing is changed.
				if (target == null) return false;
				// Full health and food, and the fire put out
				target.setHealth(20.0);
				target.setFoodLevel(20);
				// Zero fire ticks puts out burning at once.
				target.setFireTicks(0);
				sender.sendMessage(ChatColor.GOLD + target.getName() + " has been healed");
			} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /heal [player]");
		} else sender.sendMessage(m.noPermission);
		return true;
	}
}
