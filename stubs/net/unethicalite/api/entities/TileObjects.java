// Stand-in for unethicalite's TileObjects: the scene's objects, nearest to the local player first.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.TileObject;
import net.runelite.client.RuneLite;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return RuneLite.getClient().getObjects().stream()
			.filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()))
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
