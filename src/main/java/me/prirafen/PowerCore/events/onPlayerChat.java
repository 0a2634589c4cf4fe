/*
 * Processes each chat message that is not yet cancelled: it clears the sender's AFK state,
 * translates color codes, sets the configured chat format, cancels all-caps or muted messages and
 * highlights mentions of online players. Settings come from config.yml through a fresh Config
 * built for each message.
 */
package me.prirafen.PowerCore.events;

import java.util.ArrayList;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class onPlayerChat implements Listener {

	Main m;
	
	public onPlayerChat(Main main) {
		m = main;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void OnPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (m.afkPlayers.contains(player)) {
			m.afkPlayers.remove(player);
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + player.getName() + " is no longer AFK!");
		}
		Config configHandler = new Config(m);
		// Color codes in the message are translated using the first character of m.colorChar as
		// the prefix.
		String msg = m.chatColor(m.colorChar.charAt(0), event.getMessage());
		
		String format = configHandler.getString("config.yml", false, "chat.format");
		// Bukkit fills the format's %s slots with the display name first and the message second,
		// so %player% must come before %msg% in the configured string.
		format = format.replaceAll("%player%", "%s");
		format = format.replaceAll("%msg%", "%s");
		format = m.chatColor(m.colorChar.charAt(0), format);
		if (configHandler.getBool("config.yml", false, "chat.enabled")) {
			event.setFormat(format);
		}
		// A message with upper-case letters and no lower-case ones is rejected; "123" passes.
		if (!msg.toLowerCase().equals(msg) && msg.toUpperCase().equals(msg) && configHandler.getBool("config.yml", false, "chat.antiCaps")) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "You may not talk in all caps.");
		}
		// Muting is checked by player name; the message is still rewritten below even when it is
		// cancelled.
		if (configHandler.isMuted(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "You may not talk while muted.");
		}
		
		// Each space-separated word holding '@' is matched, ignoring case, against every online
		// name it contains, and each matched player is told once; e.g. "hi @steve" notifies Steve
		// and turns "@steve" into "Steve" in aqua.
		if (msg.contains("@")) {
			ArrayList<String> list = new ArrayList<String>();
			String[] split = msg.split(" ");
			for (int i = 0; i < split.length; i++) {
				String s = split[i];
				if (s.contains("@")) {
					for (Player target : Bukkit.getServer().getOnlinePlayers()) {
						if (s.toLowerCase().contains(target.getName().toLowerCase())) {
							if (!list.contains(target.getName())) {
								target.sendMessage(ChatColor.BLUE + "" + event.getPlayer().getName() + " mentioned you in a chat message!");
							}
							list.add(target.getName());
						}
					}
				}
			}
			for (String name : list) {
				// Highlight mentions case-insensitively without changing the rest of the message
				msg = msg.replaceAll("(?i)@" + name.toLowerCase(), ChatColor.AQUA + name + ChatColor.RESET);
			}
		}
		event.setMessage(msg);
		
	}
	
}
