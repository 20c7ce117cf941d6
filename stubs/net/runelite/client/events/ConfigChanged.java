// Stand-in for RuneLite's ConfigChanged event.
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged
{
	/**
	 * Only the group; RuneLite's event also names key and values.
	 */
	String group;
}
