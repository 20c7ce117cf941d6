// Stand-in for RuneLite's OverlayPanel: renders its panel, then clears the panel's children for
// the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();

	/**
	 * The plugin is ignored here; RuneLite's Overlay keeps it.
	 */
	protected OverlayPanel(Plugin plugin)
	{
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Dimension dimension = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return dimension;
	}
}
