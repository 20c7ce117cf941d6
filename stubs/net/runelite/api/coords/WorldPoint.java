// Stand-in for RuneLite's WorldPoint.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// Tiles apart on the larger axis; points on other planes are as far as can be.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}
}
