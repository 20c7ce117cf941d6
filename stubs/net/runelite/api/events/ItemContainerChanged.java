// Stand-in for RuneLite's ItemContainerChanged event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ItemContainerChanged
{
	/**
	 * Only the id here; RuneLite's event also holds the container.
	 */
	int containerId;
}
