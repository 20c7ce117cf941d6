// Stand-in for RuneLite's GameObject.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Unlike RuneLite, where GameObject is an interface the client implements, this is a class built
 * from an id and a tile.
 */
public class GameObject extends TileObject
{
	public GameObject(int id, WorldPoint worldLocation)
	{
		super(id, worldLocation);
	}
}
