// Stand-in for a Minecraft server and the Bukkit Server type: loads plugins/*.jar, then plays the
// console lines that README.md lists and prints what players receive and what changes.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Server {
	/** The plugins folder; each plug-in's data folder lies in it. */
	public final File pluginFolder;
	/** The description of the plug-in being constructed, which JavaPlugin takes. */
	public PluginDescriptionFile loading;
	/** Operators by lower-case name, kept across joins. */
	public final Set<String> operators = new HashSet<String>();
	/** Every line printed, for the tests. */
	public final List<String> output = new ArrayList<String>();

	private final List<World> worlds = new ArrayList<World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final BanList banList = new BanList(this);
	private PluginManager pluginManager = new PluginManager();
	/** The server console: no player, and an operator. */
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			print("[to console] " + message);
		}

		public boolean isOp() {
			return true;
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(File folder) {
		pluginFolder = new File(folder, "plugins");
		worlds.add(new World(this, "world"));
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = server.pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.console(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		for (Plugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, registers its commands and enables it. */
	public Plugin load(ClassLoader loader) throws Exception {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			loading = new PluginDescriptionFile(in);
		}
		Plugin plugin = (Plugin) Class.forName(loading.getMain(), true, loader).getDeclaredConstructor().newInstance();
		for (Map.Entry<String, Map<String, Object>> entry : loading.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey(), plugin);
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<?>) aliases : new ArrayList<Object>()) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** One console line, as README.md lists them. */
	public void console(String line) {
		if (line.startsWith("/")) {
			dispatchCommand(consoleSender, line.substring(1));
			return;
		}
		String[] words = line.split(" ");
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			join(words[1]);
			break;
		case "quit":
			quit(player);
			break;
		case "op":
			operators.add(words[1].toLowerCase());
			break;
		case "hold":
			player.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
			break;
		case "move":
			pluginManager.callEvent(new PlayerMoveEvent(player));
			player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			break;
		case "damage":
			EntityDamageEvent damage = new EntityDamageEvent(player, Double.parseDouble(words[2]));
			pluginManager.callEvent(damage);
			if (!damage.isCancelled()) player.setHealth(Math.max(0, player.getHealth() - damage.getDamage()));
			break;
		case "hunger":
			FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, Integer.parseInt(words[2]));
			pluginManager.callEvent(hunger);
			if (!hunger.isCancelled()) player.setFoodLevel(hunger.getFoodLevel());
			break;
		default:
			player = getPlayer(words[0]);
			String text = line.substring(words[0].length() + 1);
			if (text.startsWith("/")) {
				PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, text);
				pluginManager.callEvent(command);
				if (!command.isCancelled()) dispatchCommand(player, command.getMessage().substring(1));
			} else {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
				pluginManager.callEvent(chat);
				if (!chat.isCancelled()) print("[chat] " + String.format(chat.getFormat(), player.getName(), chat.getMessage()));
			}
		}
	}

	private void join(String name) {
		if (banList.isBanned(name)) {
			print("[refused] " + name + " is banned");
			return;
		}
		Player player = new Player(this, name);
		players.put(name.toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
	}

	/** Takes the player off line after the quit event. */
	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player.getName().toLowerCase());
		player.getWorld().entities.remove(player);
		if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public Player getPlayer(String name) {
		// The exact name is matched, case ignored. Bukkit's getPlayer also falls back to the
		// closest online name that starts with the given text.
		return players.get(name.toLowerCase());
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BanList getBanList(BanList.Type type) {
		return banList;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// An executor that returns false gets the usage, "/<command>" where plugin.yml gives none
		if (command.getExecutor() != null && !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0]);
		}
		return true;
	}

	/** Disables the plug-ins, forgets their executors and listeners, and enables them again. */
	public void reload() {
		// The same plug-in objects are enabled again, unlike Bukkit, which loads the jars anew as
		// fresh instances.
		for (Plugin plugin : plugins) {
			plugin.onDisable();
		}
		pluginManager = new PluginManager();
		for (PluginCommand command : commands.values()) {
			command.setExecutor(null);
		}
		for (Plugin plugin : plugins) {
			plugin.onEnable();
		}
	}
}
