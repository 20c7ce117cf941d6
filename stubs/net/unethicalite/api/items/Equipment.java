// Stand-in for unethicalite's Equipment: reads the worn items of the client's scene.
package net.unethicalite.api.items;

import net.runelite.api.InventoryID;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Inventory.first(InventoryID.EQUIPMENT, ids) != null;
	}
}
