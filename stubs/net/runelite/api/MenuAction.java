// Stand-in for RuneLite's MenuAction (only the overlay menu actions).
package net.runelite.api;

public enum MenuAction
{
	RUNELITE_OVERLAY,
	RUNELITE_OVERLAY_CONFIG
}
