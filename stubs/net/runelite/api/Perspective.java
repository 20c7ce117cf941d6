// Stand-in for RuneLite's Perspective. No 3D renderer: the scene is seen from above, with the
// local player's tile at the centre of a fixed 765x503 canvas and 32 pixels a tile, north up.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_PIXELS = 32;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = 382 + (point.getX() - LocalPoint.CENTRE) * TILE_PIXELS / 128 - TILE_PIXELS / 2;
		// Never null here; RuneLite returns null when the tile cannot be projected.
		int y = 251 - (point.getY() - LocalPoint.CENTRE) * TILE_PIXELS / 128 - TILE_PIXELS / 2;
		return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x},
			new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
	}
}
