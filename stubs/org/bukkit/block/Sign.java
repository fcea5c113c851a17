// Stand-in for Bukkit's Sign.
package org.bukkit.block;

public record Sign(String... lines)
{
	/**
	 * Only the given lines exist, while a Bukkit sign always has four.
	 */
	public String getLine(int index) { return lines[index]; }
}
