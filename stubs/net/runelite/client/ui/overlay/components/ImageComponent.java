// Stand-in for RuneLite's ImageComponent: an image drawn at its preferred location.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

/**
 * Unlike RuneLite's ImageComponent, this is not a LayoutableRenderableEntity, so panels cannot
 * hold it.
 */
@RequiredArgsConstructor
public class ImageComponent
{
	private final BufferedImage image;
	@Setter
	private Point preferredLocation = new Point();

	public Dimension render(Graphics2D graphics)
	{
		graphics.drawImage(image, preferredLocation.x, preferredLocation.y, null);
		return new Dimension(image.getWidth(), image.getHeight());
	}
}
