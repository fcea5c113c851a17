// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor
{
	public static String stripColor(String text)
	{
		// Strips § and any character after it, while Bukkit strips only colour codes.
		return text.replaceAll("\u00a7.", "");
	}
}
