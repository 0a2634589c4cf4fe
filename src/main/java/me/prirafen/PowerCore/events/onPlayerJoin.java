/*
 * On join, creates or loads the player's own YAML file and picks the new-player or returning join
 * message from config.yml. It then restores the saved location, health, food and XP from that
 * file. When MySQL is enabled, it connects and looks the player up by UUID in playerdata. It
 * inserts a row for an unknown player, or updates name, IP and last join for a known one, then
 * disconnects.
 */
package me.prirafen.PowerCore.events;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onPlayerJoin implements Listener {

	Main m;
	
	public onPlayerJoin(Main main) {
		m = main;
	}
	
	@EventHandler
	public void OnPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		Config configHandler = new Config(m);
		// createPlayerFile reports whether the file was just created, which selects joinNew over
		// join.
		boolean isNew = configHandler.createPlayerFile(event.getPlayer());
		String joinMsg;
		if (isNew) {
			joinMsg = configHandler.getString("config.yml", false, "general.joinQuit.joinNew");
		} else {
			joinMsg = configHandler.getString("config.yml", false, "general.joinQuit.join");
		}
		joinMsg = joinMsg.replaceAll("%player%", player.getName());
		joinMsg = m.chatColor(m.colorChar.charAt(0), joinMsg);
		event.setJoinMessage(joinMsg);
		
		String playerFile = player.getName() + ".yml";
		float x = configHandler.getFloat(playerFile, true, "location.x");
		float y = configHandler.getFloat(playerFile, true, "location.y");
		float z = configHandler.getFloat(playerFile, true, "location.z");
		// Serves as the default world if no loaded world matches the saved name, which is compared
		// ignoring case.
		World world = player.getLocation().getWorld();
		float health = configHandler.getFloat(playerFile, true, "health");
		int food = configHandler.getInt(playerFile, true, "food");
		float xp = configHandler.getFloat(playerFile, true, "xp");
		String name = configHandler.getString(playerFile, true, "location.world");
		for (World w : m.getServer().getWorlds()) {
			String wName = w.getName().toLowerCase();
			if (wName.equals(name.toLowerCase())) {
				world = w;
			}
		}
		// Only coordinates are restored, not yaw or pitch, so the player faces the Location's
		// default direction.
		Location location = new Location(world, x, y, z);
		player.teleport(location);
		player.setHealth(health);
		player.setFoodLevel(food);
		player.setExp(xp);
		
		Date now = new Date();
		// Both the first-join and last-join columns use this local-time string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(now);
		
		if (configHandler.getBool("config.yml", false, "mysql.enabled")) {
			m.mysql.connect();
			if (m.mysql.isConnected()) {
				// Reads the Name column for this UUID; an empty result selects the insert branch.
				String n = m.mysql.read("SELECT * FROM playerdata" + " WHERE UUID='" + player.getUniqueId() + "'", "Name");
				// Escape quotes and backslashes so the name cannot break out of the SQL literal
				String safeName = player.getName().replace("\\", "\\\\").replace("'", "''").replace("\"", "\"\"");
				if (n == "") {
					UUID uuid = player.getUniqueId();
					// The address string starts with '/' and ends with ":port"; removing '/' and
					// keeping the part before the first ':' leaves the host.
					String ip = player.getAddress().toString().replaceAll("/", "").split(":")[0];
					String query = "INSERT INTO playerdata (UUID, Name, IP, FirstJoin, LastJoin) VALUES (\"" + uuid + "\", \"" + safeName + "\", \"" + ip + "\", '" + date + "', '" + date + "');";
					m.mysql.execute(query);
					if(m.debug) {
						m.log.info("[DEBUG] [MySQL] Inserted " + player.getName() + " into the database");
					}
				} else {
					UUID uuid = player.getUniqueId();
					String ip = player.getAddress().toString().replaceAll("/", "").split(":")[0];
					String query = "UPDATE playerdata SET Name='" + safeName + "', LastJoin='" + date + "', IP='" + ip + "' WHERE UUID='" + uuid +"';";
					m.mysql.execute(query);
					if(m.debug) {
						m.log.info("[DEBUG] [MySQL] Updated " + player.getName() + " in the database");
					}
				}
			}
			// Disconnect runs whether or not the connection succeeded, so each join opens and
			// closes its own connection.
			m.mysql.disconnect();
		}
	}
	
}
