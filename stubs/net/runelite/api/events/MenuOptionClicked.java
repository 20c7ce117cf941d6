// Stand-in for RuneLite's MenuOptionClicked event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class MenuOptionClicked
{
	String menuOption;
}
