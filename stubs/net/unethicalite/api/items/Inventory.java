// Stand-in for unethicalite's Inventory: reads the inventory of the client's scene. Its
// package-level helpers serve Bank and Equipment too.
package net.unethicalite.api.items;

import java.util.Arrays;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.client.RuneLite;

public class Inventory
{
	public static Item getFirst(int... ids)
	{
		return first(InventoryID.INVENTORY, ids);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(int... ids)
	{
		return count(InventoryID.INVENTORY, ids);
	}

	public static int getFreeSlots()
	{
		return 28 - (int) Arrays.stream(items(InventoryID.INVENTORY)).filter(item -> item.getQuantity() > 0).count();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	static Item[] items(InventoryID id)
	{
		ItemContainer container = RuneLite.getClient().getItemContainer(id);
		return container == null ? new Item[0] : container.getItems();
	}

	static Item first(InventoryID id, int... ids)
	{
		return Arrays.stream(items(id)).filter(item -> Arrays.stream(ids).anyMatch(wanted -> wanted == item.getId()))
			.findFirst().orElse(null);
	}

	static int count(InventoryID id, int... ids)
	{
		return Arrays.stream(ids).map(wanted -> Arrays.stream(items(id)).filter(item -> item.getId() == wanted)
			.mapToInt(Item::getQuantity).sum()).sum();
	}
}
