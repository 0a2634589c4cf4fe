/*
 * Any movement event, including just turning the head, removes the player from m.afkPlayers and
 * tells the whole server that they are no longer AFK.
 */
package me.prirafen.PowerCore.events;

import me.prirafen.PowerCore.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class onPlayerMove implements Listener {

	Main m;
	
	public onPlayerMove(Main main) {
		m = main;
	}
	
	@EventHandler
	public void OnPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (m.afkPlayers.contains(player)) {
			m.afkPlayers.remove(player);
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getName() + " is no longer AFK!");
		}
	}
	
}
