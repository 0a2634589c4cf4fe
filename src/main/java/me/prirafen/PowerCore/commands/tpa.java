/*
 * Keeps pending teleport requests in the shared m.tpaRequests, stored under the target player with
 * the requester as the value. /tpa adds an entry and tells the target how to answer. The target
 * then runs /tpaccept or /tpdeny, which looks up its own entry, notifies both sides and removes
 * it; accepting also moves the requester to the target.
 */
package me.prirafen.PowerCore.commands;

import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tpa implements CommandExecutor {

	Main m;

	public tpa(Main main) {
		m = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			// Returning false here, unlike the other commands, makes Bukkit show the command's
			// usage text to a sender that is not a player.
			return false;
		}
		Player player = (Player) sender;
		if (!sender.isOp() && !sender.hasPermission("powercore.cmd.tpa")) {
			sender.sendMessage(m.noPermission);
		} else if (cmd.getName().equalsIgnoreCase("tpa")) {
			if (args.length == 1) {
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null) {
					// The target is the key because the later /tpaccept or /tpdeny comes from the
					// target, who looks the request up by their own Player.
					m.tpaRequests.put(target, player);
					sender.sendMessage(ChatColor.GOLD + "A teleport request has been send to " + target.getName());
					target.sendMessage(ChatColor.GOLD + sender.getName() + " want to teleport to you");
					target.sendMessage(ChatColor.GOLD + "/tpaccept - to accept the teleport request");
					target.sendMessage(ChatColor.GOLD + "/tpdeny - to deny the teleport request");
				} else {
					sender.sendMessage(ChatColor.RED + "Player not found");
				}
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "Usage: /tpa <target>");
			}
		} else if (cmd.getName().equalsIgnoreCase("tpaccept")) {
			// With no pending request for this player, accept and deny do nothing and print
			// nothing.
			if (m.tpaRequests.get(player) != null) {
				m.tpaRequests.get(player).sendMessage(ChatColor.GOLD + sender.getName() + " accepted your teleport request");
				sender.sendMessage(ChatColor.GOLD + m.tpaRequests.get(player).getName() + " has been teleported to you");
				// The teleport comes before removal because each step fetches the requester from
				// the map again.
				m.tpaRequests.get(player).teleport(player);
				m.tpaRequests.remove(player);
			}
		} else if (cmd.getName().equalsIgnoreCase("tpdeny")) {
			if (m.tpaRequests.get(player) != null) {
				m.tpaRequests.get(player).sendMessage(ChatColor.RED + "" + sender.getName() + " Denied your teleport request");
				sender.sendMessage(ChatColor.GOLD + m.tpaRequests.get(player).getName() + " won't be teleported to you");
				m.tpaRequests.remove(player);
			}
		}
		return true;
	}

}
