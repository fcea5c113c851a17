// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	public Location location = new Location(64);
	public Set<String> permissions = new HashSet<>();
	private PlayerInventory inventory = new PlayerInventory();

	public Location getLocation() { return location; }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Only added nodes count; Bukkit also applies permission defaults.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public void sendMessage(String message) { System.out.println(message); }
}
