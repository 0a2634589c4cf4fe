// Stand-in for the Bukkit API: a few item materials, AIR for an empty hand.
package org.bukkit;

public enum Material {
	AIR, STICK, BLAZE_ROD, DIAMOND_SWORD
}
