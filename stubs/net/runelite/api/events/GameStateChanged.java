// Stand-in for RuneLite's GameStateChanged event.
package net.runelite.api.events;

import net.runelite.api.GameState;
import lombok.Value;

@Value
public class GameStateChanged
{
	GameState gameState;
}
