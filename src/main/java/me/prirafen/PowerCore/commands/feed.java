/*
 * Sets the food bar of the sender, or of the named player, to full (20); a second argument only
 * gets the usage line.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class feed implements CommandExecutor {

	Main m;
	
	public feed(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.feed")) {
			// Zero or one argument. getTarget picks the player from index 0, and a null result
			// returns false.
			if (args.length < 2) {
				Player target = m.getTarget(sender, args, 0);
				if (target == null) return false;
				// Only the food level changes; saturation is left as it was.
				target.setFoodLevel(20);
				sender.sendMessage(ChatColor.GOLD + target.getName() + " has been fed");
			} else sender.sendMessage(ChatColor.DARK_RED + "Usage: /feed [player]");
		} else sender.sendMessage(m.noPermission);
		return true;
	}
}
