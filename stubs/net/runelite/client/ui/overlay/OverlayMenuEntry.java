// Stand-in for RuneLite's OverlayMenuEntry.
package net.runelite.client.ui.overlay;

import lombok.Value;
import net.runelite.api.MenuAction;

@Value
public class OverlayMenuEntry
{
	MenuAction menuAction;
	String option;
	String target;
}
