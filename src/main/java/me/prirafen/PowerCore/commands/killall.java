/*
 * Removes every entity except players from the world the sending player is in, and reports how
 * many were removed. It needs operator status or powercore.cmd.kill.all and accepts no arguments.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class killall implements CommandExecutor {

	Main m;
	
	public killall(Main m) {
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {		
		if (!m.isPlayer(sender)) return true;
		// The world to clear is taken from this player.
		Player player = (Player)sender;
		if (sender.isOp() || sender.hasPermission("powercore.cmd.kill.all")) {
			if (cmd.getName().equalsIgnoreCase("killall")) {
		        if (args.length == 0) {
		           int i = 0;
		           for (Entity e : player.getWorld().getEntities()) {
		              // Players are skipped, so the command never removes people, and every other
		              // entity of any kind counts toward i.
		              if (!(e instanceof Player)) {
		                 i++;
		                 e.remove();
		              }
		           }
		           sender.sendMessage(ChatColor.GOLD + String.valueOf(i) + " entities have been removed");
		           
		           return true;
		        } else sender.sendMessage(ChatColor.DARK_RED + "Usage: /killall");
	        }
		} else sender.sendMessage(m.noPermission);
		return true;
	}

}
