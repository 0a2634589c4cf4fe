/*
 * Binds commands to the item type a player holds, keeping each binding as a "player:item: command"
 * string in Main's powertools collection. With arguments it adds a new binding for the held item,
 * and with none it removes every binding that player has for that item. Only players may use it,
 * and they need operator status or powercore.cmd.powertool.
 */
package me.prirafen.PowerCore.commands;

import java.util.Iterator;

import me.prirafen.PowerCore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class powertool implements CommandExecutor
{
	Main m;
	
	public powertool(Main m) {
		this.m = m;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!m.isPlayer(sender)) return true;
	    Player player = (Player)sender;
		if (sender.isOp() || sender.hasPermission("powercore.cmd.powertool")) {
			if (cmd.getName().equalsIgnoreCase("powertool")) {
				pt(player, args);
			}
		} else sender.sendMessage(m.noPermission);
		return true;
	}
	
	@SuppressWarnings("deprecation")
	private void pt(Player player, String[] args) {
		if (args.length == 0) {
			ItemStack item = player.getInventory().getItemInHand();
			if (item == null) {
				player.sendMessage(ChatColor.DARK_RED + "Item not found.");
				return;
			}
			if(!item.getType().name().equalsIgnoreCase("air")) {
				Iterator<String> iter = m.powertools.iterator();
				boolean removed = false;
				while (iter.hasNext()) {
					String pt = iter.next();
					String ptPlayer = pt.split(":")[0];
					String ptItem = pt.split(":")[1];
					// The limit of 3 keeps any colons inside the command text together in the
					// third part.
					String ptCmd = pt.split(":", 3)[2];
					if (ptPlayer.equalsIgnoreCase(player.getName())) {
						if (ptItem.equalsIgnoreCase(item.getType().name().toLowerCase())) {
							// Removing through the iterator lets the loop go on, so every matching
							// binding for this player and item is cleared, each with its own
							// message.
							iter.remove();
							player.sendMessage(ChatColor.GOLD + "/" + ptCmd.replaceFirst(" ", "") + " removed from " + ptItem);
							removed = true;
						}
					}
				}
				if (!removed) {
					player.sendMessage(ChatColor.GOLD + "No commands are assigned to " + item.getType().name().toLowerCase());
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "PowerTool cannot be removed from air.");
			}
		} else if (args.length > 0) {
			ItemStack item = player.getInventory().getItemInHand();
			if (item == null) {
				player.sendMessage(ChatColor.DARK_RED + "Item not found.");
				return;
			}
			
			if (!item.getType().name().equalsIgnoreCase("air")) {
				String cmd = "";
				for (int i = 0; i < args.length; i++) {
					// Each argument gets a leading space, so "/powertool give Alex 1" stores "
					// give Alex 1", and the removal message strips that first space again.
					cmd = cmd + " " + args[i];
				}
				// Adding does not check for an existing binding, so one item can hold several
				// commands.
				m.powertools.add(player.getName() + ":" + item.getType().name().toLowerCase() + ":" + cmd);
				player.sendMessage(ChatColor.GOLD + "/" + args[0] + " Assigned to " + item.getType().name().toLowerCase());
			} else {
				player.sendMessage(ChatColor.DARK_RED + "PowerTool cannot be removed from air.");
			}
		} else player.sendMessage(ChatColor.DARK_RED + "Usage: /pt [command]");
	}

}
