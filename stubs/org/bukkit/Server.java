// Stand-in for a Minecraft server with Bukkit; its console plays one player.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private Map<String, Command> commands = new HashMap<>();
	private List<Listener> listeners = new ArrayList<>();
	private List<Runnable> tasks = new ArrayList<>();

	public Server(File folder) throws Exception
	{
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, keys) -> commands.put(name, new Command(keys.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.folder = folder;
		plugin.onEnable();
	}

	/**
	 * Both return the server itself, where Bukkit returns a separate plugin manager and scheduler.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public Command getCommand(String name) { return commands.get(name); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * The delay is ignored: the task runs at the end of the next callEvent, whereas Bukkit's
	 * scheduler waits that many ticks.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(task); }

	public void callEvent(Object event) throws Exception
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				// Handlers run in registration order with no sort by priority, unlike Bukkit,
				// which calls them from the lowest priority up to MONITOR.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					method.invoke(listener, event);
				}
			}
		}
		// The ticks pass: queued tasks run.
		tasks.forEach(Runnable::run);
		tasks.clear();
	}

	// Each line of input is the player's doing; the inventory is printed after it.
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins/AutoArmor"));
		Player player = new Player();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine())
		{
			String line = in.nextLine();
			String rest = line.substring(line.indexOf(' ') + 1);
			switch (line.split(" ")[0])
			{
				case "give":
					player.getInventory().addItem(new ItemStack(Material.valueOf(rest)));
					break;
				case "perm":
					player.permissions.add(rest);
					break;
				case "y":
					player.location = new Location(Integer.parseInt(rest));
					server.callEvent(new PlayerMoveEvent(player));
					break;
				case "sign":
					server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(new Sign(rest))));
					break;
				default:
					if (!line.startsWith("/")) break;
					server.callEvent(new PlayerCommandPreprocessEvent(player, line));
					String[] words = line.substring(1).split(" +");
					Command command = server.getCommand(words[0]);
					// An executor that returns false has the usage sent.
					if (command != null && !command.executor.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
					{
						player.sendMessage(command.usage);
					}
			}
			System.out.println(player.getInventory());
		}
	}
}
