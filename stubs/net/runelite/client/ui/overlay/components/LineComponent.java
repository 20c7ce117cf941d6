// Stand-in for RuneLite's LineComponent: left text, and right text aligned to the preferred width.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import lombok.Builder;
import lombok.Setter;

@Builder
@Setter
public class LineComponent implements LayoutableRenderableEntity
{
	private String left;
	private String right;
	@Builder.Default
	private Color leftColor = Color.WHITE;
	@Builder.Default
	private Color rightColor = Color.WHITE;
	@Builder.Default
	private Dimension preferredSize = new Dimension();

	/**
	 * Draws one line and never wraps, unlike RuneLite's, which wraps text wider than the preferred
	 * width.
	 */
	@Override
	public Dimension render(Graphics2D graphics)
	{
		int baseline = graphics.getFontMetrics().getAscent();
		TextComponent text = new TextComponent();
		text.setText(left);
		text.setColor(leftColor);
		text.setPosition(new Point(0, baseline));
		Dimension leftSize = text.render(graphics);
		text.setText(right);
		text.setColor(rightColor);
		text.setPosition(new Point(preferredSize.width - graphics.getFontMetrics().stringWidth(right == null ? "" : right), baseline));
		text.render(graphics);
		return new Dimension(preferredSize.width, leftSize.height);
	}
}
