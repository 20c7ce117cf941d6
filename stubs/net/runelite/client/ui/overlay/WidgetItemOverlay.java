// Stand-in for RuneLite's WidgetItemOverlay: calls renderItemOverlay for each item of the
// inventory and/or the open bank that it is set to show on, with each slot's canvas bounds.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.RuneLite;

public abstract class WidgetItemOverlay extends Overlay
{
	private boolean onInventory;
	private boolean onBank;

	protected WidgetItemOverlay()
	{
		setPosition(OverlayPosition.DYNAMIC);
	}

	protected void showOnInventory()
	{
		onInventory = true;
	}

	protected void showOnBank()
	{
		onBank = true;
	}

	public abstract void renderItemOverlay(Graphics2D graphics, int itemId, WidgetItem widgetItem);

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Client client = RuneLite.getClient();
		if (onInventory)
		{
			renderSlots(graphics, client.getItemContainer(InventoryID.INVENTORY), 563, 213, 4);
		}
		if (onBank && client.isBankOpen())
		{
			renderSlots(graphics, client.getItemContainer(InventoryID.BANK), 73, 83, 8);
		}
		return null;
	}

	private void renderSlots(Graphics2D graphics, ItemContainer container, int x, int y, int columns)
	{
		Item[] items = container == null ? new Item[0] : container.getItems();
		for (int slot = 0; slot < items.length; slot++)
		{
			// A fixed grid here, not RuneLite's drawn widget bounds: inventory slot 5, with four
			// columns, lands at 605,249.
			Rectangle bounds = new Rectangle(x + slot % columns * 42, y + slot / columns * 36, 36, 32);
			Widget widget = new Widget(null, items[slot].getId(), bounds);
			renderItemOverlay(graphics, items[slot].getId(), new WidgetItem(widget, items[slot].getQuantity(), bounds));
		}
	}
}
