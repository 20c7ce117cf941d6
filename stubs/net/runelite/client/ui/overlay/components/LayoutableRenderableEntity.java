// Stand-in for RuneLite's LayoutableRenderableEntity: a panel child drawn at the origin.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);

	void setPreferredSize(Dimension dimension);
}
