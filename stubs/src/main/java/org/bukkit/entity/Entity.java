// Stand-in for the Bukkit API: something in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Entity {
	protected final Server server;
	private final EntityType type;
	private Location location;

	public Entity(Server server, EntityType type, Location location) {
		this.server = server;
		this.type = type;
		this.location = location;
		location.getWorld().entities.add(this);
	}

	public String getName() {
		return type.name();
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		server.print("[teleport] " + getName() + " " + to);
		// Always true here; Bukkit's teleport can return false when the move fails.
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public void remove() {
		getWorld().entities.remove(this);
		server.print("[remove] " + type);
	}
}
