// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object>
{
	public List<String> getStringList(String path) { return (List<String>) get(path); }
	/**
	 * A missing key throws here and in getInt, where Bukkit gives false and 0.
	 */
	public boolean getBoolean(String path) { return (boolean) get(path); }
	public String getString(String path) { return (String) get(path); }
	public int getInt(String path) { return (int) get(path); }
}
