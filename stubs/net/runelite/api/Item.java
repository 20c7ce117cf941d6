// Stand-in for RuneLite's Item with unethicalite's interactions: an interaction is recorded on
// the client's action list, and the scene does not react to it.
package net.runelite.api;

import java.util.Arrays;
import lombok.Getter;
import net.runelite.client.RuneLite;

@Getter
public class Item
{
	private final int id;
	private final int quantity;
	private final String[] actions;

	public Item(int id, int quantity, String... actions)
	{
		this.id = id;
		this.quantity = quantity;
		this.actions = actions;
	}

	public boolean hasAction(String action)
	{
		return Arrays.asList(actions).contains(action);
	}

	public void interact(String... options)
	{
		RuneLite.getClient().getActions().add("item " + id + " " + Arrays.toString(options));
	}
}
