// Stand-in for the Bukkit API: one entry of a ban list.
package org.bukkit;

public class BanEntry {
	final String target;
	final String reason;

	BanEntry(String target, String reason) {
		this.target = target;
		this.reason = reason;
	}
}
