/*
 * Cancels food level changes for players whose names are in m.godPlayers, so their food bar stays
 * fixed; other entities and events that are already cancelled pass through.
 */
package me.prirafen.PowerCore.events;

import me.prirafen.PowerCore.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class onPlayerFoodChange implements Listener {

	Main m;
	
	public onPlayerFoodChange(Main main) {
		m = main;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void OnFoodChange(FoodLevelChangeEvent event) {
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			if (m.godPlayers.contains(player.getName())) {
				event.setCancelled(true);
			}
		}
	}
	
}
