// Stand-in for the Bukkit API: the server's list of banned names.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
	public enum Type {
		NAME
	}

	private final Server server;
	private final Map<String, BanEntry> entries = new HashMap<String, BanEntry>();

	BanList(Server server) {
		this.server = server;
	}

	/**
	 * The expiry and source are ignored here, unlike Bukkit, which keeps both in the entry.
	 */
	public BanEntry addBan(String target, String reason, Date expires, String source) {
		BanEntry entry = new BanEntry(target, reason);
		entries.put(target.toLowerCase(), entry);
		server.print("[ban] " + entry.target + " " + entry.reason);
		return entry;
	}

	public boolean isBanned(String target) {
		return entries.containsKey(target.toLowerCase());
	}

	public void pardon(String target) {
		entries.remove(target.toLowerCase());
		server.print("[pardon] " + target);
	}
}
