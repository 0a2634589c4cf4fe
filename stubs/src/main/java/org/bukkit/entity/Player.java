// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private double health = 20;
	private int foodLevel = 20;
	private float exp;
	private GameMode gameMode = GameMode.SURVIVAL;
	private float walkSpeed = 0.2F;
	private float flySpeed = 0.1F;

	public Player(Server server, String name) {
		super(server, EntityType.PLAYER, server.getWorlds().get(0).getSpawnLocation());
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The offline-mode UUID, the same at every join. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public InetSocketAddress getAddress() {
		// A fixed loopback address for every player, where Bukkit gives the connection's address.
		return new InetSocketAddress("127.0.0.1", 25565);
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	public boolean isOp() {
		return server.operators.contains(name.toLowerCase());
	}

	public boolean hasPermission(String permission) {
		// The name is ignored and operators hold every permission, unlike Bukkit's permission
		// checks.
		return isOp();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// No range check here; Bukkit throws outside zero to the maximum health.
		this.health = health;
		server.print("[health] " + name + " " + health);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
		server.print("[food] " + name + " " + value);
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
		server.print("[xp] " + name + " " + exp);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		server.print("[gamemode] " + name + " " + mode);
	}

	public void setFireTicks(int ticks) {
		server.print("[fire] " + name + " " + ticks);
	}

	/** Players of the stand-in never fly. */
	public boolean isOnGround() {
		return true;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float value) {
		walkSpeed = value;
		server.print("[walkspeed] " + name + " " + value);
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float value) {
		flySpeed = value;
		server.print("[flyspeed] " + name + " " + value);
	}

	public void kickPlayer(String message) {
		server.print("[kick] " + name + " " + message);
		server.quit(this);
	}
}
