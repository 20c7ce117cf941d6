// Stand-in for unethicalite's Movement: walking and toggling run are recorded on the client's
// action list; the destination is kept on the client.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.RuneLite;

public class Movement
{
	public static void setDestination(WorldPoint destination)
	{
		RuneLite.getClient().setDestination(destination);
		RuneLite.getClient().getActions().add("walk " + destination);
	}

	public static WorldPoint getDestination()
	{
		return RuneLite.getClient().getDestination();
	}

	public static boolean isRunEnabled()
	{
		return RuneLite.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return RuneLite.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		RuneLite.getClient().getActions().add("toggle run");
	}
}
