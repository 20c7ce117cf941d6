// Stand-in for unethicalite's Bank: reads the bank of the client's scene; a withdrawal is
// recorded on the client's action list.
package net.unethicalite.api.items;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.RuneLite;
import net.unethicalite.api.widgets.Widgets;

public class Bank
{
	public enum WithdrawMode
	{
		DEFAULT
	}

	public static boolean isOpen()
	{
		return RuneLite.getClient().isBankOpen();
	}

	public static boolean isPinWindowOpen()
	{
		return Widgets.get(WidgetInfo.BANK_PIN_CONTAINER) != null;
	}

	public static Item getFirst(int... ids)
	{
		return net.unethicalite.api.items.Inventory.first(InventoryID.BANK, ids);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static int getCount(int... ids)
	{
		return net.unethicalite.api.items.Inventory.count(InventoryID.BANK, ids);
	}

	public static void withdrawAll(int id, WithdrawMode mode)
	{
		RuneLite.getClient().getActions().add("withdraw all " + id);
	}

	// The inventory as the open bank shows it
	public static class Inventory
	{
		public static Item getFirst(int... ids)
		{
			return net.unethicalite.api.items.Inventory.getFirst(ids);
		}
	}
}
