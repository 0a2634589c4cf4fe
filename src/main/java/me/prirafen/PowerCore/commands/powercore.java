/*
 * Prints an info banner for /powercore with no arguments: the name, authors, version and website
 * taken from Main's pdf, plus a pointer to /help PowerCore. With any arguments it prints nothing.
 * It returns true either way, so Bukkit never adds usage text.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class powercore implements CommandExecutor {
	
	Main m;
	
	public powercore(Main m) {
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("powercore") && args.length == 0) {
            sender.sendMessage(ChatColor.DARK_AQUA + "--------" + ChatColor.DARK_BLUE + m.pdf.getName() + ChatColor.DARK_AQUA + "--------");
            sender.sendMessage(ChatColor.GREEN + "/help PowerCore" + ChatColor.DARK_GREEN + " - For the command list.");
            // A colour code with no text sends a blank spacer line.
            sender.sendMessage(ChatColor.GREEN + "");
            sender.sendMessage(ChatColor.DARK_GREEN + "Authors: " + ChatColor.GREEN + m.pdf.getAuthors());
            sender.sendMessage(ChatColor.DARK_GREEN + "Version: " + ChatColor.GREEN + m.pdf.getVersion());
            sender.sendMessage(ChatColor.DARK_GREEN + "Bukkit DEV: " + ChatColor.GREEN + m.pdf.getWebsite());
            sender.sendMessage(ChatColor.DARK_AQUA + "--------------------------");
        }
		return true;
	}
}
