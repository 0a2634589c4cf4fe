/*
 * On every click, in the air or on a block, runs the player's powertools: each entry of
 * m.powertools whose name and item match the player and the held item dispatches its command as
 * that player, unless disabledCmds.yml disables it. Any interaction, including stepping on
 * pressure plates, also clears the player's AFK state.
 */
package me.prirafen.PowerCore.events;

import java.util.List;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class onPlayerInteract implements Listener {

	Main m;
	
	public onPlayerInteract(Main main) {
		m = main;
	}
	
	@EventHandler
	public void OnPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Config configHandler = new Config(m);
			List<String> list = configHandler.getList("disabledCmds.yml", "disabled");
			ItemStack item = event.getPlayer().getInventory().getItemInHand();
			// Each entry must read "name:item:command"; the command may hold ':' itself.
			for (String pt : m.powertools) {
				String ptPlayer = pt.split(":")[0];
				String ptItem = pt.split(":")[1];
				// Splitting with limit 3 keeps everything after the second ':' as the command, so
				// "alex:stick: time day" yields " time day".
				String ptCmd = pt.split(":", 3)[2];
				boolean isEnabled = true;
				  try {
				  for (String i : list) {
				      // A tool is skipped if the disabled list holds its command, compared as
				      // onPlayerCommand compares typed commands.
				      if (ptCmd.replaceFirst(" ", "").replaceAll("/", "").equalsIgnoreCase(i)) {
				      isEnabled = false;
				      }
				  }
				  } catch (Exception e) {}
				// The held item's material name is compared ignoring case, so an entry item of
				// "stick" matches a held STICK.
				if (isEnabled && ptPlayer.equalsIgnoreCase(event.getPlayer().getName()) && ptItem.equalsIgnoreCase(item.getType().name().toLowerCase())) {
					// The first space is dropped before dispatch, so the " time day" above runs as
					// "time day" with the player as sender.
					Bukkit.getServer().dispatchCommand(event.getPlayer(), ptCmd.replaceFirst(" ", ""));
				}
			}
		}
		
		if (m.afkPlayers.contains(player)) {
			m.afkPlayers.remove(player);
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getName() + " is no longer AFK!");
		}
	}
	
}
