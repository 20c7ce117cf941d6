// Stand-in for RuneLite's TextComponent: shadowed text at a baseline point; null draws as empty
// text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import lombok.Setter;

@Setter
public class TextComponent
{
	private String text;
	private Point position = new Point();
	private Color color = Color.WHITE;

	public Dimension render(Graphics2D graphics)
	{
		String shown = text == null ? "" : text;
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(Color.BLACK);
		graphics.drawString(shown, position.x + 1, position.y + 1);
		graphics.setColor(color);
		// Col tags are drawn literally here, while RuneLite's TextComponent turns them into colour
		// changes.
		graphics.drawString(shown, position.x, position.y);
		return new Dimension(metrics.stringWidth(shown), metrics.getHeight());
	}
}
