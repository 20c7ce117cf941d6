// Stand-in for RuneLite's OverlayManager and overlay renderer: keeps the added overlays and renders
// them onto one Graphics2D, panels stacked from the top left corner and dynamic overlays where
// they draw, going on past an overlay's exception.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Singleton
public class OverlayManager
{
	@Getter
	private final List<Overlay> overlays = new ArrayList<>();

	public boolean add(Overlay overlay)
	{
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay)
	{
		return overlays.remove(overlay);
	}

	public void render(Graphics2D graphics)
	{
		int y = 10;
		// Layers are ignored here, unlike RuneLite; overlays draw in the order added.
		for (Overlay overlay : overlays)
		{
			boolean panel = overlay.getPosition() != OverlayPosition.DYNAMIC;
			Graphics2D overlayGraphics = (Graphics2D) graphics.create();
			try
			{
				if (panel)
				{
					overlayGraphics.translate(10, y);
				}
				Dimension dimension = overlay.render(overlayGraphics);
				if (panel && dimension != null)
				{
					y += dimension.height + 10;
				}
			}
			catch (Exception e)
			{
				log.warn("Error during overlay rendering", e);
			}
			finally
			{
				overlayGraphics.dispose();
			}
		}
	}
}
