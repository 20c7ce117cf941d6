// Stand-in for RuneLite's Overlay.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay
{
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
	private OverlayLayer layer = OverlayLayer.ABOVE_SCENE;
	private final List<OverlayMenuEntry> menuEntries = new ArrayList<>();

	public abstract Dimension render(Graphics2D graphics);
}
