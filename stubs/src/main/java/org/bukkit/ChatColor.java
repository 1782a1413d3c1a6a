// Stand-in for Bukkit's ChatColor: each colour prints as its code.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_PURPLE('5'), GRAY('7'), DARK_GRAY('8'), DARK_RED('4'), RED('c');

	char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
