// Stand-in for Bukkit's PlayerInventory: 36 storage slots, then the four armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory
{
	private ItemStack[] slots = new ItemStack[40];

	public ItemStack[] getContents() { return Arrays.copyOf(slots, 36); }
	public void setContents(ItemStack[] items) { System.arraycopy(items, 0, slots, 0, 36); }
	public ItemStack getHelmet() { return slots[36]; }
	public void setHelmet(ItemStack item) { slots[36] = item; }
	public ItemStack getChestplate() { return slots[37]; }
	public void setChestplate(ItemStack item) { slots[37] = item; }
	public ItemStack getLeggings() { return slots[38]; }
	public void setLeggings(ItemStack item) { slots[38] = item; }
	public ItemStack getBoots() { return slots[39]; }
	public void setBoots(ItemStack item) { slots[39] = item; }

	// Into the first empty storage slot, if any.
	public void addItem(ItemStack item)
	{
		int i = Arrays.asList(getContents()).indexOf(null);
		// A full inventory loses the item, while Bukkit merges into like stacks and returns
		// leftovers.
		if (i >= 0) slots[i] = item;
	}

	public String toString() { return Arrays.toString(slots); }
}
