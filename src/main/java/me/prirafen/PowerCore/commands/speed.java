/*
 * Handles /speed for players: with no argument it reports the fly speed if the player is off the
 * ground and the walk speed otherwise, with one number it sets that same speed, and with a type
 * word plus a number it sets the named speed. The number is mapped into Bukkit's speed range
 * before it is applied. The confirmation echoes the typed text, or 10 or 0 when the text lies
 * beyond those bounds. Non-players, and players with neither op nor the permission, get no change.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class speed implements CommandExecutor {

	Main m;
	/**
	 * Holds the parsed and scaled speed of the current call; every call overwrites it, so it
	 * carries no meaning between commands.
	 */
	float speed;
	/**
	 * Set from the ground check at the start of each /speed call and read only by the zero- and
	 * one-argument forms.
	 */
	boolean isFlying;
	
	public speed(Main main) {
		m = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!m.isPlayer(sender)) return true;
		Player player = (Player) sender;
		if (!sender.isOp() && !sender.hasPermission("powercore.cmd.speed")) {
        	sender.sendMessage(m.noPermission);
		} else if (cmd.getName().equalsIgnoreCase("speed")) {
			// Being off the ground counts as flying, so a player in mid-jump or falling is treated
			// as flying here.
			isFlying = !player.isOnGround();
		if (args.length == 0) {
			if (isFlying) {
				sender.sendMessage(ChatColor.GOLD + "Your flying speed is " + player.getFlySpeed());
			} else {
				sender.sendMessage(ChatColor.GOLD + "Your walking speed is " + player.getWalkSpeed());
			}
		} else if (args.length == 1) {
			try {
				// Scale the user value into Bukkit's speed range (at most 1.0)
				speed = Float.parseFloat(args[0]);
				// Above 9 the speed caps at 1.0 and at or below 0 it is 0; otherwise it becomes
				// value/10 + 0.1, so "5" gives 0.5 + 0.1 = 0.6 and "1" gives 0.2.
				if (speed > 9.0F) {
					speed = 1.0F;
				} else if (speed <= 0.0F) {
					speed = 0.0F;
				} else {
					speed /= 10.0F;
					speed += 0.1;
				}
				if (isFlying) {
					player.setFlySpeed(speed);
					// The message reparses the raw argument instead of using the scaled value, so
					// it shows what the player typed rather than what Bukkit received.
					if (Float.parseFloat(args[0]) > 10.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your flying speed to 10");
					} else if (Float.parseFloat(args[0]) < 0.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your flying speed to 0");
					} else {
						sender.sendMessage(ChatColor.GOLD + "Set your flying speed to " + args[0]);
					}
				} else {
					player.setWalkSpeed(speed);
					if (Float.parseFloat(args[0]) > 10.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your walking speed to 10");
					} else if (Float.parseFloat(args[0]) < 0.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your walking speed to 0");
					} else {
						sender.sendMessage(ChatColor.GOLD + "Set your walking speed to " + args[0]);
					}
				}
			} catch (NumberFormatException e) {
				sender.sendMessage(ChatColor.DARK_RED + "Failed to set speed: input not a number");
			}
		} else if (args.length == 2) {
			try {
				speed = Float.parseFloat(args[1]);
				// Applies the same scaling as the one-argument form, but to the second argument.
				if (speed > 9.0F) {
					speed = 1.0F;
				} else if (speed <= 0.0F) {
					speed = 0.0F;
				} else {
					speed /= 10.0F;
					speed += 0.1;
				}
				// The first argument picks the speed type, f/fly/flying or w/walk/walking,
				// ignoring case; anything else only prints a hint. The number was already parsed
				// above, so a bad number is reported before a bad type.
				if (args[0].equalsIgnoreCase("f") || args[0].equalsIgnoreCase("fly") || args[0].equalsIgnoreCase("flying")) {
					player.setFlySpeed(speed);
					if (Float.parseFloat(args[1]) > 10.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your flying speed to 10");
					} else if (Float.parseFloat(args[1]) < 0.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your flying speed to 0");
					} else {
						sender.sendMessage(ChatColor.GOLD + "Set your flying speed to " + args[1]);
					}
				} else if (args[0].equalsIgnoreCase("w") || args[0].equalsIgnoreCase("walk") || args[0].equalsIgnoreCase("walking")) {
					player.setWalkSpeed(speed);
					if (Float.parseFloat(args[1]) > 10.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your walking speed to 10");
					} else if (Float.parseFloat(args[1]) < 0.0F) {
						sender.sendMessage(ChatColor.GOLD + "Set your walking speed to 0");
					} else {
						sender.sendMessage(ChatColor.GOLD + "Set your walking speed to " + args[1]);
					}
				} else {
					sender.sendMessage(ChatColor.GOLD + "Type not found (use walk or fly)");
				}
			} catch (NumberFormatException e) {
				sender.sendMessage(ChatColor.DARK_RED + "Failed to set speed: input not a number");
			}
		}
		}
		return true;
	}

}
