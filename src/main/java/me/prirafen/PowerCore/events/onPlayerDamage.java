/*
 * Cancels any damage to a player whose name is in m.godPlayers, which makes them immune;
 * non-player entities and events that are already cancelled are left alone.
 */
package me.prirafen.PowerCore.events;

import me.prirafen.PowerCore.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class onPlayerDamage implements Listener {

	Main m;
	
	public onPlayerDamage(Main main) {
		m = main;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void OnPlayerDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			// Membership is checked by player name, not by the Player object that the AFK set
			// uses.
			if (m.godPlayers.contains(player.getName())) {
				event.setCancelled(true);
			}
		}
	}
	
}
