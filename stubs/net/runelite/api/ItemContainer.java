// Stand-in for RuneLite's ItemContainer: a fixed array of items.
package net.runelite.api;

import java.util.Arrays;
import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class ItemContainer
{
	@Getter
	private final Item[] items;

	public int count(int itemId)
	{
		return Arrays.stream(items).filter(item -> item.getId() == itemId).mapToInt(Item::getQuantity).sum();
	}
}
