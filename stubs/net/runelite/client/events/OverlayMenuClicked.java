// Stand-in for RuneLite's OverlayMenuClicked event.
package net.runelite.client.events;

import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayMenuEntry;
import lombok.Value;

@Value
public class OverlayMenuClicked
{
	OverlayMenuEntry entry;
	Overlay overlay;
}
