/*
 * Command executor whose false result makes Bukkit send the usage text set for the command in
 * plugin.yml.
 */
package me.fenriren.autoarmor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/** /autoarmor reload reads config.yml again; anything else shows the usage. */
public class AutoArmorCMD implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Exactly one argument, case ignored: "/autoarmor RELOAD" reloads, but "/autoarmor reload
		// now" returns false and gets the usage.
		if (args.length == 1 && args[0].equalsIgnoreCase("reload"))
		{
			AutoArmor.pl.reloadConfig();
			sender.sendMessage("Config reloaded.");
			return true;
		}
		return false;
	}
}
