// Stand-in for RuneLite's Player: where the local player stands and whether it moves.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public class Player
{
	private final WorldPoint worldLocation;
	private final boolean moving;
}
