// Stand-in for unethicalite's Players.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.runelite.client.RuneLite;

public class Players
{
	public static Player getLocal()
	{
		return RuneLite.getClient().getLocalPlayer();
	}
}
