// Stand-in for RuneLite's InventoryID: the item containers the plugin reads.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum InventoryID
{
	INVENTORY(93),
	EQUIPMENT(94),
	BANK(95);

	private final int id;
}
