/*
 * Screens every command a player types before it runs: commands listed under "disabled" in
 * disabledCmds.yml are cancelled. When an op types exactly /reload or /rl, the normal command is
 * cancelled and a server reload runs between two broadcasts instead.
 */
package me.prirafen.PowerCore.events;

import java.util.List;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class onPlayerCommand implements Listener {

	Main m;
	
	public onPlayerCommand(Main main) {
		m = main;
	}
	
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
	    Config configHandler = new Config(m);
	    List<String> list = configHandler.getList("disabledCmds.yml", "disabled");
	    // An exception stops the check silently; any entry already matched keeps the command
	    // cancelled.
	    try {
	    for (String item : list) {
	        // All '/' characters are removed before comparing, so "/spawn" matches the entry
	        // "spawn" but "/spawn x" does not.
	        if (event.getMessage().replaceAll("/", "").equalsIgnoreCase(item)) {
		        event.setCancelled(true);
	        }
	    }
	    } catch (Exception e) {}
				
		if ((event.getMessage().equalsIgnoreCase("/reload") || event.getMessage().equalsIgnoreCase("/rl")) && event.getPlayer().isOp()) {
			event.setCancelled(true);
			Bukkit.broadcastMessage(ChatColor.GREEN + "Reloading server");
			Bukkit.reload();
			Bukkit.broadcastMessage(ChatColor.GREEN + "Reload complete!");
		}
	
	}
	
}
