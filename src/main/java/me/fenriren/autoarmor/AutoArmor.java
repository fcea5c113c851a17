/*
 * Moves armor pieces from a player's inventory into their empty armor slots when one of three
 * triggers fires: standing at a configured block Y level (when fall mode is enabled), running a
 * listed command, or clicking a sign whose first line matches a configured text. Each trigger
 * schedules equipArmor to run 5 ticks later. equipArmor checks the optional permission and then
 * fills helmet, chestplate, leggings and boots in that order. onEnable must run first, since it
 * stores the static instance, registers the listeners and command executor, and loads the command
 * list, sign lines and permission settings into fields.
 */
package me.fenriren.autoarmor;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoArmor extends JavaPlugin implements Listener
{
	private FileConfiguration config;
	private List<String> commands;
	private int level;
	/**
	 * Assigned the running instance in onEnable.
	 */
	public static AutoArmor pl;
	private boolean enableFall;
	private List<String> lines;
	/**
	 * Kept as the default unless enable-permission is true, in which case it is replaced by the
	 * configured permission value.
	 */
	private String perm = "autoarmor.use";
	private boolean enablePerm = false;


	/**
	 * Membership in these lists is the only test used to recognise a piece for each slot; any
	 * material not listed is never equipped.
	 */
	public static final List<Material> helmets = Arrays.asList(Material.LEATHER_HELMET, Material.IRON_HELMET, Material.GOLD_HELMET, Material.DIAMOND_HELMET, Material.CHAINMAIL_HELMET);
	public static final List<Material> shirts = Arrays.asList(Material.LEATHER_CHESTPLATE, Material.IRON_CHESTPLATE, Material.GOLD_CHESTPLATE, Material.DIAMOND_CHESTPLATE, Material.CHAINMAIL_CHESTPLATE);
	public static final List<Material> pants = Arrays.asList(Material.LEATHER_LEGGINGS, Material.IRON_LEGGINGS, Material.GOLD_LEGGINGS, Material.DIAMOND_LEGGINGS, Material.CHAINMAIL_LEGGINGS);
	public static final List<Material> boots = Arrays.asList(Material.LEATHER_BOOTS, Material.IRON_BOOTS, Material.GOLD_BOOTS, Material.DIAMOND_BOOTS, Material.CHAINMAIL_BOOTS);
	public void onEnable() 
	{
		pl = this;
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("autoarmor").setExecutor(new AutoArmorCMD());
		config = getConfig();
		commands = config.getStringList("commands");
		lines = config.getStringList("signs");
		enablePerm = config.getBoolean("enable-permission");
		if(enablePerm)
		{
			perm = config.getString("permission");
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		// Read on every move event, unlike the command and sign lists, which are loaded once in
		// onEnable.
		level = getConfig().getInt("armor-on-y-level");
		enableFall = getConfig().getBoolean("enable-fall");
		// The check is exact equality on the block Y. With a level of 64, every move event while
		// the player is at Y 64 schedules another equip. Later runs skip slots that are already
		// filled.
		if(enableFall && e.getPlayer().getLocation().getBlockY() == level)
		{
			getServer().getScheduler().runTaskLater(this, new Runnable()
			{
				public void run()
				{
					equipArmor(e.getPlayer());
				}
			}, 5L);
		}
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onCMD(final PlayerCommandPreprocessEvent event)
	{
		// Lowercased, so config entries should be lowercase and include the leading slash; an
		// entry "/kit" matches "/kit" and "/kit pvp", not "/kits".
		final String message = event.getMessage().toLowerCase();
		for (String cmd : commands)
		{
			if ((message + " ").startsWith(cmd + " "))
			{
				// There is no break here, so several matching entries schedule several runs; the
				// later runs find the slots filled.
				getServer().getScheduler().runTaskLater(this,
						new Runnable()
						{
					public void run()
					{
						equipArmor(event.getPlayer());
					}
				}, 5L);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onInteract(final PlayerInteractEvent event)
	{
		// Only block clicks pass this check, so the clicked block is present for the lines below.
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.LEFT_CLICK_BLOCK) {return;}
		Block b = event.getClickedBlock();
		if (!(b.getState() instanceof Sign)) {return;}
		Sign sign = (Sign) b.getState();
		// Colour codes are stripped and the comparison ignores case, so a coloured sign still
		// matches the plain text in the config.
		String line = ChatColor.stripColor(sign.getLine(0));
		for (String current : lines)
		{
			if (line.equalsIgnoreCase(current))
			{
				getServer().getScheduler().runTaskLater(this,new Runnable()
				{
					public void run()
					{
						equipArmor(event.getPlayer());
					}
				}, 5L);
				// Stops after the first match, so one click schedules one equip.
				break;
			}
		}
	}

	private void equipArmor(Player player)
	{
		// The permission is checked when the delayed task runs, not when the event fires.
		if (enablePerm && !player.hasPermission(perm)) return;
		equipHelmet(player);
		equipShirt(player);
		equipPants(player);
		equipBoots(player);
	}

	private void equipHelmet(Player player)
	{
		PlayerInventory inv = player.getInventory();
		// A non-null helmet means the slot is occupied, and it is left unchanged.
		if (inv.getHelmet() != null) return;
		ItemStack[] cont = inv.getContents();
		// Slots are scanned in index order, and the first matching item wins.
		for (int i = 0; i < cont.length; i++)
		{
			ItemStack item = cont[i];
			if (item != null && helmets.contains(item.getType()))
			{
				inv.setHelmet(item);
				cont[i] = null;
				// Writes the array back with the source slot cleared, so the equipped item leaves
				// the inventory rather than being duplicated.
				inv.setContents(cont);
				return;
			}
		}
	}

	private void equipShirt(Player player)
	{
		PlayerInventory inv = player.getInventory();
		// Same pattern as equipHelmet, applied to the chest slot and the shirts list.
		if (inv.getChestplate() != null) return;
		ItemStack[] cont = inv.getContents();
		for (int i = 0; i < cont.length; i++)
		{
			ItemStack item = cont[i];
			if (item != null && shirts.contains(item.getType()))
			{
				inv.setChestplate(item);
				cont[i] = null;
				inv.setContents(cont);
				return;
			}
		}
	}

	private void equipPants(Player player)
	{
		PlayerInventory inv = player.getInventory();
		// Same pattern as equipHelmet, applied to the leggings slot and the pants list.
		if (inv.getLeggings() != null) return;
		ItemStack[] cont = inv.getContents();
		for (int i = 0; i < cont.length; i++)
		{
			ItemStack item = cont[i];
			if (item != null && pants.contains(item.getType()))
			{
				inv.setLeggings(item);
				cont[i] = null;
				inv.setContents(cont);
				return;
			}
		}
	}

	private void equipBoots(Player player)
	{
		PlayerInventory inv = player.getInventory();
		// Same pattern as equipHelmet, applied to the boots slot and the boots list.
		if (inv.getBoots() != null) return;
		ItemStack[] cont = inv.getContents();
		for (int i = 0; i < cont.length; i++)
		{
			ItemStack item = cont[i];
			if ( item != null && boots.contains(item.getType()))
			{
				inv.setBoots(item);
				cont[i] = null;
				inv.setContents(cont);
				return;
			}
		}
	}
}
