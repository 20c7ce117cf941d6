// Stand-in for RuneLite's LocalPoint: coordinates in a 104-tile scene loaded around the local
// player, 128 units a tile; null outside that scene.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Player;

@Value
public class LocalPoint
{
	public static final int CENTRE = 52 * 128 + 64;

	int x;
	int y;

	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		Player player = client.getLocalPlayer();
		if (player == null || player.getWorldLocation().distanceTo(world) > 51)
		{
			return null;
		}
		// Centred on the player here; RuneLite counts from the loaded scene's base corner.
		WorldPoint centre = player.getWorldLocation();
		return new LocalPoint(CENTRE + (world.getX() - centre.getX()) * 128, CENTRE + (world.getY() - centre.getY()) * 128);
	}
}
