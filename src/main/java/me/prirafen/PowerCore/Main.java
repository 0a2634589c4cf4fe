/*
 * Plugin entry point. onEnable has Config copy and load the YAML files, reads the color char and
 * debug settings, and, unless coreOnly is set, registers every command executor and event
 * listener. Each executor and listener gets this instance, so they all share its public lists, map
 * and messages. When mysql.enabled is set, a MySQL helper is started with the same Config. The
 * remaining methods are helpers the commands call for color codes, rounding and finding a target
 * player.
 */
package me.prirafen.PowerCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import me.prirafen.PowerCore.commands.afk;
import me.prirafen.PowerCore.commands.ban;
import me.prirafen.PowerCore.commands.burn;
import me.prirafen.PowerCore.commands.feed;
import me.prirafen.PowerCore.commands.gamemode;
import me.prirafen.PowerCore.commands.god;
import me.prirafen.PowerCore.commands.heal;
import me.prirafen.PowerCore.commands.home;
import me.prirafen.PowerCore.commands.kick;
import me.prirafen.PowerCore.commands.kill;
import me.prirafen.PowerCore.commands.killall;
import me.prirafen.PowerCore.commands.msg;
import me.prirafen.PowerCore.commands.mute;
import me.prirafen.PowerCore.commands.nuke;
import me.prirafen.PowerCore.commands.powercore;
import me.prirafen.PowerCore.commands.powertool;
import me.prirafen.PowerCore.commands.spawn;
import me.prirafen.PowerCore.commands.speed;
import me.prirafen.PowerCore.commands.time;
import me.prirafen.PowerCore.commands.tp;
import me.prirafen.PowerCore.commands.tpa;
import me.prirafen.PowerCore.commands.weather;
import me.prirafen.PowerCore.events.onPlayerChat;
import me.prirafen.PowerCore.events.onPlayerCommand;
import me.prirafen.PowerCore.events.onPlayerDamage;
import me.prirafen.PowerCore.events.onPlayerFoodChange;
import me.prirafen.PowerCore.events.onPlayerInteract;
import me.prirafen.PowerCore.events.onPlayerJoin;
import me.prirafen.PowerCore.events.onPlayerMove;
import me.prirafen.PowerCore.events.onPlayerQuit;
import me.prirafen.PowerCore.mysql.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{

	/**
	 * Shared in-memory state that commands and listeners reach through this instance. Nothing in
	 * this class saves it or restores it.
	 */
	public ArrayList<String> 	godPlayers 		= new ArrayList<String>();
	public ArrayList<String> 	powertools 		= new ArrayList<String>();
	public HashMap<Player, Player> tpaRequests	= new HashMap<Player, Player>();
	public ArrayList<Player> 	afkPlayers		= new ArrayList<Player>();
	public Logger 				log;
	/**
	 * Set while the field initialises, and read by Config.copy for the name and version.
	 */
	public PluginDescriptionFile pdf 			= getDescription();
	public MySQL 				mysql;

	public boolean 				debug 			= false;

	public String 				noPermission 	= ChatColor.RED + "You don't have permission to execute this command.";
	public String 				onlyPlayers 	= ChatColor.RED + "Only players can execute this command.";

	//On plugin enabled: enable features
	@Override
	public void onEnable()
	{
		// The logger is taken first so that later steps, such as the coreOnly message, can write
		// to it.
		log = getLogger();
		
		Config configHandler = new Config(this);
		// loadConfig must run first so that config.yml has been copied from the jar before the
		// getters below read it.
		configHandler.loadConfig();

		// Replaces the "&" default with the value configured in config.yml.
		colorChar = configHandler.getString("config.yml", false, "general.colorChar");
		debug = configHandler.getBool("config.yml", false, "general.debug");

		// With coreOnly set, no commands or listeners are registered, but the files are still
		// loaded and MySQL can still start.
		if (!configHandler.getBool("config.yml", false, "general.coreOnly"))
		{
			
			// Aliases that share a class, such as gm and gms, each get their own executor object.
			// Any state they need in common has to live on this plugin instance.
			getServer().getPluginCommand("gm").setExecutor(new gamemode(this));
			getServer().getPluginCommand("gms").setExecutor(new gamemode(this));
			getServer().getPluginCommand("gmc").setExecutor(new gamemode(this));
			getServer().getPluginCommand("gma").setExecutor(new gamemode(this));
			getServer().getPluginCommand("day").setExecutor(new time(this));
			getServer().getPluginCommand("night").setExecutor(new time(this));
			getServer().getPluginCommand("god").setExecutor(new god(this));
			getServer().getPluginCommand("heal").setExecutor(new heal(this));
			getServer().getPluginCommand("feed").setExecutor(new feed(this));
			getServer().getPluginCommand("sun").setExecutor(new weather(this));
			getServer().getPluginCommand("rain").setExecutor(new weather(this));
			getServer().getPluginCommand("nuke").setExecutor(new nuke(this));
			getServer().getPluginCommand("speed").setExecutor(new speed(this));
			getServer().getPluginCommand("burn").setExecutor(new burn(this));
			getServer().getPluginCommand("powertool").setExecutor(new powertool(this));
			getServer().getPluginCommand("powercore").setExecutor(new powercore(this));
			getServer().getPluginCommand("spawn").setExecutor(new spawn(this));
			getServer().getPluginCommand("setspawn").setExecutor(new spawn(this));
			getServer().getPluginCommand("home").setExecutor(new home(this));
			getServer().getPluginCommand("sethome").setExecutor(new home(this));
			getServer().getPluginCommand("tp").setExecutor(new tp(this));
			getServer().getPluginCommand("tpa").setExecutor(new tpa(this));
			getServer().getPluginCommand("tpaccept").setExecutor(new tpa(this));
			getServer().getPluginCommand("tpdeny").setExecutor(new tpa(this));
			getServer().getPluginCommand("mute").setExecutor(new mute(this));
			getServer().getPluginCommand("unmute").setExecutor(new mute(this));
			getServer().getPluginCommand("kill").setExecutor(new kill(this));
			getServer().getPluginCommand("killall").setExecutor(new killall(this));
			getServer().getPluginCommand("kick").setExecutor(new kick(this));
			getServer().getPluginCommand("kickall").setExecutor(new kick(this));
			getServer().getPluginCommand("ban").setExecutor(new ban(this));
			getServer().getPluginCommand("unban").setExecutor(new ban(this));
			getServer().getPluginCommand("afk").setExecutor(new afk(this));
			getServer().getPluginCommand("msg").setExecutor(new msg(this));
			
			getServer().getPluginManager().registerEvents(new onPlayerChat(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerDamage(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerFoodChange(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerInteract(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerMove(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerCommand(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerJoin(this), this);
			getServer().getPluginManager().registerEvents(new onPlayerQuit(this), this);
		}
		else
		{
			log.info("Started with Core only!");
		}

		// mysql is created only here, so it stays null when MySQL is disabled.
		if (configHandler.getBool("config.yml", false, "mysql.enabled"))
		{
			mysql = new MySQL();
			mysql.init(this, configHandler);
		}
	}

	//On plugin disable
	@Override public void onDisable() {

	}

	//Translate alternate to real colorChars
	public String chatColor(char altColorChar, String textToTranslate)
	{
		char[] charArray = textToTranslate.toCharArray();
		// The loop stops one short of the end because a code needs a following character, so a
		// trailing alt char is left unchanged.
		for (int i = 0; i < charArray.length - 1; i++)
		{
			// The alt char is replaced only when a listed code character follows it. For example,
			// with '&', "&AHi" becomes "§aHi", while "&Z" is left unchanged.
			if (charArray[i] == altColorChar && "0123456789AaBbCcDdEeFfKkNnRrLlMmOo".indexOf(charArray[i + 1]) > -1)
			{
				charArray[i] = '\u00A7';
				charArray[i + 1] = Character.toLowerCase(charArray[i + 1]);
			}
		}
		return new String(charArray);
	}
	
	//Round doubles
	public double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    // Scales by 10^places, rounds, then scales back. For example, round(3.14159, 2) gives
	    // 314.159, then 314, then 3.14.
	    long factor = (long) Math.pow(10, places);
	    return (double) Math.round(value * factor) / factor;
	}
	
	//The player named at args[index], else the sender; null when not found or not a player
	public Player getTarget(CommandSender sender, String[] args, int index) {
		// With no argument at index, the sender is the target if it is a player. Otherwise
		// isPlayer tells the sender that only players can, and null is returned.
		if (args.length <= index) return isPlayer(sender) ? (Player) sender : null;
		Player target = Bukkit.getPlayer(args[index]);
		if (target == null) sender.sendMessage(ChatColor.RED + "Player not found!");
		return target;
	}
	
	//True for a player; anyone else is told that only players can
	public boolean isPlayer(CommandSender sender) {
		// Sends the onlyPlayers message as a side effect, so callers do not have to send their
		// own.
		if (!(sender instanceof Player)) sender.sendMessage(onlyPlayers);
		return sender instanceof Player;
	}
	
	//Alternate color char
	public String colorChar = "&";
}
