/*
 * Keeps the plugin's YAML files in its data folder. loadConfig makes the file paths, copies each
 * bundled default that is missing, writes a starting spawn from the first world, and loads the
 * shared files into static configurations. Player files in players/<name>.yml are made by
 * createPlayerFile, rewritten by savePlayerFile and have entries added by setHome. The mute
 * methods read and write mutedPlayers.yml on every call and do not use the cached copy. The
 * getString, getBool, getInt and getFloat helpers re-read a named file each time, while getList
 * reads the cached configurations.
 */
package me.prirafen.PowerCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Config
{
	/**
	 * Supplies the data folder, the bundled resources and the plugin description that copy writes
	 * into config.yml.
	 */
	Main						plugin;

	/**
	 * Static, so every Config instance shares these paths. They stay null until loadConfig runs,
	 * and every method that uses them relies on that call having been made first.
	 */
	static File					configFile;
	static File					disabledCmdsFile;
	static File					mutedPlayersFile;
	static File					spawnFile;

	static File					playersFolder;

	/**
	 * The parsed contents, filled by loadYamls. setSpawn swaps in a new spawn object, and the mute
	 * methods work on their own copies, so mutedPlayers here is not refreshed by them.
	 */
	static FileConfiguration	config;
	static FileConfiguration	disabledCmds;
	static FileConfiguration	mutedPlayers;
	static FileConfiguration	spawn;

	public Config(Main instance)
	{
		plugin = instance;
	}

	
	//Prepare config on start
	public void loadConfig()
	{
		configFile = new File(plugin.getDataFolder(), "config.yml");
		disabledCmdsFile = new File(plugin.getDataFolder(), "disabledCommands.yml");
		mutedPlayersFile = new File(plugin.getDataFolder(), "mutedPlayers.yml");
		spawnFile = new File(plugin.getDataFolder(), "spawn.yml");
		playersFolder = new File(plugin.getDataFolder() + File.separator + "players" + "/");
		try
		{
			// Any exception from firstRun is ignored, and the configurations are still created and
			// loaded below.
			firstRun();
		}
		catch(Exception e)
		{
			
		}

		// Fresh objects are made only after firstRun has copied in any missing defaults, so the
		// loads below read those files.
		config = new YamlConfiguration();
		disabledCmds = new YamlConfiguration();
		mutedPlayers = new YamlConfiguration();
		spawn = new YamlConfiguration();

		loadYamls();
	}

	private void firstRun() throws Exception
	{
		//Copy files if file not exists
		if (!configFile.exists())
		{
			// Each file is checked on its own and copied only when absent, so files already on
			// disk keep their edits.
			configFile.getParentFile().mkdirs();
			copy(plugin.getResource("config.yml"), configFile);
		}
		if (!disabledCmdsFile.exists())
		{
			disabledCmdsFile.getParentFile().mkdirs();
			copy(plugin.getResource("disabledCommands.yml"), disabledCmdsFile);
		}
		if (!mutedPlayersFile.exists())
		{
			mutedPlayersFile.getParentFile().mkdirs();
			copy(plugin.getResource("mutedPlayers.yml"), mutedPlayersFile);
		}
		if (!spawnFile.exists())
		{
			spawnFile.getParentFile().mkdirs();
			copy(plugin.getResource("spawn.yml"), spawnFile);
			// Runs after the copy because setSpawn rewrites spawn.yml with only the
			// default.location keys.
			spawnFirstRun();
		}
		if(!playersFolder.exists()) {
			playersFolder.mkdirs();
		}
	}

	//Load all yamls
	public void loadYamls()
	{
		try
		{
			// All four loads share one try, so if one throws, the loads after it are skipped and
			// those configurations stay empty.
			config.load(configFile);
			disabledCmds.load(disabledCmdsFile);
			mutedPlayers.load(mutedPlayersFile);
			spawn.load(spawnFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Save all yamls
	public void saveYamls()
	{
		try
		{
			// As with loading, a failed save skips the saves that follow it.
			config.save(configFile);
			disabledCmds.save(disabledCmdsFile);
			mutedPlayers.save(mutedPlayersFile);
			spawn.save(spawnFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Copy resource stream to file
	private void copy(InputStream in, File file)
	{
		try
		{
			OutputStream out = new FileOutputStream(file);
			// The resource is streamed in 1024-byte chunks. read returns -1 at the end of the
			// stream, which ends the loop.
			byte[] buf = new byte[1024];
			// This is a substring test, so any file name containing config.yml gets the two header
			// lines with the name and version from plugin.yml.
			if (file.getName().contains("config.yml"))
			{
				out.write(("#name:" + plugin.pdf.getName() + "\n").getBytes());
				out.write(("#version:" + plugin.pdf.getVersion() + "\n").getBytes());
			}
			int len;
			while ((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//Create player file if it doesn't exist yet
	public boolean createPlayerFile(Player player)
	{
		// The same players/<name>.yml path is used by savePlayerFile and setHome.
		File playerFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, player.getName() + ".yml");
		if(isPlayerNew(player, playerFile)) {
			playerFile.getParentFile().mkdirs();
			FileConfiguration fileConf = new YamlConfiguration();
			// The world comes from spawn.yml's default and otherwise from the player's current
			// world, lowercased. getDouble yields 0.0 for any missing coordinate.
			String world = spawn.getString("default.location.world") != null ? spawn.getString("default.location.world") : player.getLocation().getWorld().getName().toLowerCase();
			try
			{
				fileConf.set("displayname", player.getName());
				fileConf.set("health", 20);
				fileConf.set("food", 20);
				// Gamemode is stored as a number that uses savePlayerFile's mapping, where 0 is
				// survival.
				fileConf.set("gamemode", 0);
				fileConf.set("xp", 0);
				fileConf.set("location.world", world);
				fileConf.set("location.x", spawn.getDouble("default.location.x"));
				fileConf.set("location.y", spawn.getDouble("default.location.y"));
				fileConf.set("location.z", spawn.getDouble("default.location.z"));
				fileConf.set("homes", new ArrayList<String>());
				fileConf.set("inventory.armor", new ArrayList<ItemStack>());
				fileConf.set("inventory.hotbar", new ArrayList<ItemStack>());
				fileConf.set("inventory.inventory", new ArrayList<ItemStack>());
				fileConf.save(playerFile);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			// Returns true whenever the file was absent beforehand, including when the save threw.
			return true;
		}
		return false;
	}
	
	//Save players file
	public void savePlayerFile(Player player)
	{
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();
		String world = player.getLocation().getWorld().getName();
		double health = player.getHealth();
		double food = player.getFoodLevel();
		float xp = player.getExp();
		// Mapping: survival is 0, creative 1, adventure 2 and spectator 3, and any other mode
		// stays 0. For example, CREATIVE matches "creative" case-insensitively and gives 1.
		int gamemode = 0;
		if (player.getGameMode().toString().equalsIgnoreCase("survival"))
		{
			gamemode = 0;
		}
		else if (player.getGameMode().toString().equalsIgnoreCase("creative"))
		{
			gamemode = 1;
		}
		else if (player.getGameMode().toString().equalsIgnoreCase("adventure"))
		{
			gamemode = 2;
		}
		else if (player.getGameMode().toString().equalsIgnoreCase("spectator"))
		{
			gamemode = 3;
		}

		File playerFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, player.getName() + ".yml");
		// Loaded first, so the homes that setHome wrote are kept
		FileConfiguration fileConf = YamlConfiguration.loadConfiguration(playerFile);
		try
		{
			// These keys overwrite the stored stats and location with the player's current values.
			// Keys not set here stay as they were loaded.
			fileConf.set("displayname", player.getName());
			fileConf.set("health", health);
			fileConf.set("food", food);
			fileConf.set("gamemode", gamemode);
			fileConf.set("xp", xp);
			fileConf.set("location.world", world);
			fileConf.set("location.x", x);
			fileConf.set("location.y", y);
			fileConf.set("location.z", z);
			fileConf.set("inventory.armor", new ArrayList<ItemStack>());
			fileConf.set("inventory.hotbar", new ArrayList<ItemStack>());
			fileConf.set("inventory.inventory", new ArrayList<ItemStack>());
			fileConf.save(playerFile);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	//Check if player is new
	private boolean isPlayerNew(Player player, File playerFile)
	{
		// A file on disk is what marks a player as known, so deleting the file makes the next
		// createPlayerFile call write the defaults again.
		return !playerFile.exists();
	}

	//Set the default spawn to the spawn of the first world
	private void spawnFirstRun()
	{
		// Index 0 is the first world the server lists. Yaw and pitch are fixed at 0, and the world
		// name is lowercased, matching createPlayerFile's fallback.
		double x = Bukkit.getServer().getWorlds().get(0).getSpawnLocation().getX();
		double y = Bukkit.getServer().getWorlds().get(0).getSpawnLocation().getY();
		double z = Bukkit.getServer().getWorlds().get(0).getSpawnLocation().getZ();
		float yaw = 0;
		float pitch = 0;
		String world = Bukkit.getServer().getWorlds().get(0).getName().toLowerCase();
		this.setSpawn(world, x, y, z, yaw, pitch);
	}

	//Set spawn in file
	public void setSpawn(String world, double x, double y, double z, float yaw, float pitch)
	{
		// This builds a new configuration, so spawn.yml is rewritten with only these keys. It
		// then replaces the loaded spawn configuration.
		FileConfiguration spawnConf = new YamlConfiguration();
		spawnConf.set("default.location.world", world);
		spawnConf.set("default.location.x", x);
		spawnConf.set("default.location.y", y);
		spawnConf.set("default.location.z", z);
		spawnConf.set("default.location.yaw", yaw);
		spawnConf.set("default.location.pitch", pitch);
		try
		{
			spawnConf.save(spawnFile);
			// The swap happens only after a successful save, so if the write fails the in-memory
			// spawn keeps its old values.
			spawn = spawnConf;
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	//Save home, replacing an existing home with the same name
	public boolean setHome(String homeName, String player, String world, double x, double y, double z, float yaw, float pitch)
	{
		File playerFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, player + ".yml");
		FileConfiguration playerConf = new YamlConfiguration();
		// Homes are stored as name:world:x:y:z:yaw:pitch. For example, "base" in "world" at 1.5,
		// 64.0, -3.0 with yaw and pitch 0 gives "base:world:1.5:64.0:-3.0:0.0:0.0".
		String homeString = homeName + ":" + world + ":" + x + ":" + y + ":" + z + ":" + yaw + ":" + pitch;
		String toRemove = null;
		try
		{
			// load throws if the player file does not exist, so setHome then returns false and
			// writes nothing.
			playerConf.load(playerFile);
			List<String> homes = playerConf.getStringList("homes");

			for (String home : homes)
			{
				// Names are compared on the first colon field, ignoring case. Only the first match
				// is removed, and the new entry is appended at the end of the list.
				if (home.split(":")[0].equalsIgnoreCase(homeName))
				{
					toRemove = home;
					break;
				}
			}
			if (toRemove != null)
			{
				homes.remove(toRemove);
			}

			homes.add(homeString);
			playerConf.set("homes", homes);
			playerConf.save(playerFile);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	//Add player to muted list
	public void addMuted(String name, int time)
	{
		FileConfiguration mutedPlayers = new YamlConfiguration();
		try
		{
			// Reads the current file so other players' entries survive the save. time is in
			// minutes, as checkForUnmute uses it, and calling again restarts the mute from now.
			mutedPlayers.load(mutedPlayersFile);
			mutedPlayers.set("muted." + name + ".muted", true);
			mutedPlayers.set("muted." + name + ".time", time);
			mutedPlayers.set("muted." + name + ".from", System.currentTimeMillis());
			mutedPlayers.save(mutedPlayersFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Delete player from muted list
	public void delMuted(String name)
	{
		FileConfiguration mutedPlayers = new YamlConfiguration();
		try
		{
			mutedPlayers.load(mutedPlayersFile);
			// The entry is kept, with muted set to false and both numbers set to zero, rather than
			// being removed.
			mutedPlayers.set("muted." + name + ".muted", false);
			mutedPlayers.set("muted." + name + ".time", 0);
			mutedPlayers.set("muted." + name + ".from", 0);
			mutedPlayers.save(mutedPlayersFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Check if player is muted
	public boolean isMuted(String name)
	{
		boolean muted = false;
		FileConfiguration mutedPlayers = new YamlConfiguration();
		try
		{
			mutedPlayers.load(mutedPlayersFile);
			// A missing entry reads as false. If the player is muted, checkForUnmute may lift the
			// mute in this same object, so the value is read again afterwards. The file is saved
			// on every call, even when nothing changed.
			muted = mutedPlayers.getBoolean("muted." + name + ".muted");
			if (muted)
			{
				checkForUnmute(mutedPlayers, name);
				muted = mutedPlayers.getBoolean("muted." + name + ".muted");
			}
			mutedPlayers.save(mutedPlayersFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return muted;
	}
	
	//Check if player is muted. If time is expired, unmute player
	private void checkForUnmute(FileConfiguration mutedPlayers, String name)
	{
		long currTime = System.currentTimeMillis();
		// Mute length is stored in minutes, and 0 lasts until /unmute. The 60L keeps the
		// arithmetic in long: as int, time * 60 * 1000 overflows above 35791 minutes. Example:
		// from 1,000,000 and time 5 give an expiry of 1,000,000 + 300,000 = 1,300,000 ms.
		long expireTime = mutedPlayers.getLong("muted." + name + ".from") + (mutedPlayers.getInt("muted." + name + ".time") * 60L * 1000);
		// Only a timed mute can expire: a time of 0 fails the first test. The changes stay in the
		// caller's object, which isMuted then saves.
		if (mutedPlayers.getInt("muted." + name + ".time") > 0 && currTime > expireTime)
		{
			mutedPlayers.set("muted." + name + ".muted", false);
			mutedPlayers.set("muted." + name + ".time", 0);
			mutedPlayers.set("muted." + name + ".from", 0);
			Bukkit.getServer().getPlayer(name).sendMessage(ChatColor.GREEN + "You have been unmuted");
		}
	}

	//Get string from file
	public String getString(String file, boolean isPlayer, String field)
	{
		File yamlFile;
		if (isPlayer)
		{
			// isPlayer selects the players subfolder. file is the full file name, including .yml.
			yamlFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, file);
		}
		else
		{
			yamlFile = new File(plugin.getDataFolder(), file);
		}
		
		FileConfiguration yamlConf = new YamlConfiguration();
		try
		{
			// A load failure is ignored and leaves an empty configuration, so getString then
			// returns null.
			yamlConf.load(yamlFile);
		}
		catch(Exception e)
		{

		}
		return yamlConf.getString(field);
	}

	//Get boolean from file
	public boolean getBool(String file, boolean isPlayer, String field)
	{
		File yamlFile;
		if (isPlayer)
		{
			yamlFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, file);
		}
		else
		{
			yamlFile = new File(plugin.getDataFolder(), file);
		}

		FileConfiguration yamlConf = new YamlConfiguration();
		try
		{
			yamlConf.load(yamlFile);
		}
		catch(Exception e)
		{

		}
		// A missing file or key gives false.
		return yamlConf.getBoolean(field);
	}
	
	//Get integer from file
	public int getInt(String file, boolean isPlayer, String field)
	{
		File yamlFile;
		if (isPlayer)
		{
			yamlFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, file);
		}
		else
		{
			yamlFile = new File(plugin.getDataFolder(), file);
		}

		FileConfiguration yamlConf = new YamlConfiguration();
		try
		{
			yamlConf.load(yamlFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// A missing key gives 0. A failed load prints its trace but still returns 0.
		return yamlConf.getInt(field);
	}

	//Get float from file
	public float getFloat(String file, boolean isPlayer, String field)
	{
		float value = 0;
		File yamlFile;
		if (isPlayer)
		{
			yamlFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator, file);
		}
		else
		{
			yamlFile = new File(plugin.getDataFolder(), file);
		}

		FileConfiguration yamlConf = new YamlConfiguration();
		try
		{
			yamlConf.load(yamlFile);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The value is parsed from its string form, so "1.5" gives 1.5f and a missing key leaves
		// 0. Text that is not numeric makes parseFloat throw NumberFormatException.
		if (yamlConf.getString(field) != null) value = Float.parseFloat(yamlConf.getString(field));
		return value;
	}

	//Get list from file
	public List<String> getList(String file, String field)
	{
		List<String> value = null;
		// Reads the cached configurations, not the disk. The argument matches when the fixed name
		// contains it ignoring case, so "config" or "CONFIG.YML" selects config. Any name that
		// matches neither returns null.
		if ("config.yml".toLowerCase().contains(file.toLowerCase()))
		{
			value = config.getStringList(field);
		}
		else if ("disabledCmds.yml".toLowerCase().contains(file.toLowerCase()))
		{
			value = disabledCmds.getStringList(field);
		}
		return value;
	}

}
