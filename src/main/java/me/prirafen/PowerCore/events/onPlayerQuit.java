/*
 * On quit, saves the player's state to their file, which the join handler later reads back for
 * location, health, food and XP. It then sets the leave message from config.yml, with %player%
 * replaced and color codes translated.
 */
package me.prirafen.PowerCore.events;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onPlayerQuit implements Listener {

	Main m;
	
	public onPlayerQuit(Main main) {
		m = main;
	}
	
	@EventHandler
	public void OnPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		Config configHandler = new Config(m);
		configHandler.savePlayerFile(player);
		String quitMsg = configHandler.getString("config.yml", false, "general.joinQuit.leave");
		quitMsg = quitMsg.replaceAll("%player%", player.getName());
		quitMsg = m.chatColor(m.colorChar.charAt(0), quitMsg);
		event.setQuitMessage(quitMsg);
	}
	
}
