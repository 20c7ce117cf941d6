// Stand-in for RuneLite's GameObjectSpawned event.
package net.runelite.api.events;

import net.runelite.api.GameObject;
import lombok.Value;

@Value
public class GameObjectSpawned
{
	GameObject gameObject;
}
