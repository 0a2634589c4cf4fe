// Stand-in for the Bukkit API: a world with its entities, players among them.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final Server server;
	private final String name;
	private final Location spawn;
	/** Kept by Entity: every entity in this world. */
	public final List<Entity> entities = new ArrayList<Entity>();

	World(Server server, String name) {
		this.server = server;
		this.name = name;
		spawn = new Location(this, 0.5, 64, 0.5);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public void setTime(long time) {
		server.print("[time] " + name + " " + time);
	}

	public void setStorm(boolean storm) {
		server.print("[storm] " + name + " " + storm);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		server.print("[spawn] " + type + " " + location);
		return new Entity(server, type, location);
	}
}
