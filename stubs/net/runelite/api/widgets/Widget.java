// Stand-in for RuneLite's Widget with unethicalite's interact: an interaction is recorded on the
// client's action list.
package net.runelite.api.widgets;

import java.awt.Rectangle;
import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.client.RuneLite;

@Getter
@AllArgsConstructor
public class Widget
{
	private final String name;
	private final int itemId;
	private final Rectangle bounds;

	public void interact(int index)
	{
		RuneLite.getClient().getActions().add("widget " + name + " " + index);
	}
}
