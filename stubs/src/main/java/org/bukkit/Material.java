// Stand-in for the Bukkit API: item materials.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_SWORD, BOW, SNOWBALL, TRIDENT, FISHING_ROD
}
