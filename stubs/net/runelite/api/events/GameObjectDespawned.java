// Stand-in for RuneLite's GameObjectDespawned event.
package net.runelite.api.events;

import net.runelite.api.GameObject;
import lombok.Value;

@Value
public class GameObjectDespawned
{
	GameObject gameObject;
}
