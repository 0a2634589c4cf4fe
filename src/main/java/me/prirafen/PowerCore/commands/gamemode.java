/*
 * Maps /gms, /gmc and /gma to a fixed mode, and /gm to a mode parsed from its first argument. The
 * optional player name comes right after the mode, so the target index depends on the command. A
 * missing mode, an unknown mode or an extra argument gets a usage line and false.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /gm <mode> [player] and the shortcuts /gms, /gmc and /gma [player].
 */
public class gamemode implements CommandExecutor {

	Main m;
	
	public gamemode(Main m) {
		this.m = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.isOp() || sender.hasPermission("powercore.cmd.gamemode")) {
			// Lower-casing lets the equals checks below match whatever case the command was typed
			// in.
			String name = cmd.getName().toLowerCase();
			// /gm takes the mode as its first argument, the shortcuts name it
			int first = name.equals("gm") ? 1 : 0;
			GameMode mode = null;
			if (name.equals("gms")) mode = GameMode.SURVIVAL;
			else if (name.equals("gmc")) mode = GameMode.CREATIVE;
			else if (name.equals("gma")) mode = GameMode.ADVENTURE;
			else if (args.length > 0) mode = getMode(args[0]);
			// For example, "/gm 1 Amy" has 2 arguments with first=1, and 2 > 2 is false, so it
			// runs. "/gmc Amy Bob" has 2 > 1, so it shows the usage.
			if (mode == null || args.length > first + 1) {
				if (first == 1) sender.sendMessage(ChatColor.DARK_RED + "Usage: /gm <0-3|survival|creative|adventure|spectator> [player]");
				else sender.sendMessage(ChatColor.DARK_RED + "Usage: /" + name + " [player]");
				return false;
			}
			// Index 1 for /gm, 0 for the shortcuts.
			Player target = m.getTarget(sender, args, first);
			if (target != null) {
				target.setGameMode(mode);
				sender.sendMessage(ChatColor.GOLD + "Game mode of " + target.getName() + " set to " + mode.name().toLowerCase());
			}
		} else sender.sendMessage(m.noPermission);
		return true;
	}

	//Mode by its number or name
	private GameMode getMode(String arg) {
		String[] modes = {"survival", "creative", "adventure", "spectator"};
		for (int i = 0; i < modes.length; i++) {
			// The array index doubles as the mode number. "1" matches at i=1, giving CREATIVE. "4"
			// or "01" match nothing and return null. Names match in any case.
			if (arg.equals(String.valueOf(i)) || arg.equalsIgnoreCase(modes[i])) return GameMode.valueOf(modes[i].toUpperCase());
		}
		return null;
	}
}
