// Stand-in for RuneLite's TileObject with unethicalite's interact: an interaction is recorded on
// the client's action list. The clickbox is the object's tile as Perspective projects it.
package net.runelite.api;

import java.awt.Shape;
import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.RuneLite;

@Getter
@AllArgsConstructor
public class TileObject
{
	private final int id;
	private final WorldPoint worldLocation;

	public Shape getClickbox()
	{
		Client client = RuneLite.getClient();
		LocalPoint point = LocalPoint.fromWorld(client, worldLocation);
		return point == null ? null : Perspective.getCanvasTilePoly(client, point);
	}

	public void interact(int index)
	{
		RuneLite.getClient().getActions().add("object " + id + " " + index);
	}
}
