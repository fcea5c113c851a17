// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
	public Server server;
	public File folder;
	private FileConfiguration config;

	public abstract void onEnable();

	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.getCommand(name); }
	/**
	 * Only clears it so the next getConfig rereads, while Bukkit rereads at once.
	 */
	public void reloadConfig() { config = null; }

	public void saveDefaultConfig()
	{
		folder.mkdirs();
		try
		{
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(folder, "config.yml").toPath());
		}
		catch (IOException e)
		{
			// The folder has one already.
		}
	}

	// Read once and kept: the jar's config.yml, with the folder's keys over it.
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = new FileConfiguration();
			config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
			try (InputStream in = new FileInputStream(new File(folder, "config.yml")))
			{
				config.putAll(new Yaml().load(in));
			}
			catch (IOException e)
			{
				// None in the folder.
			}
		}
		return config;
	}
}
