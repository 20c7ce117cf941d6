// Stand-in for RuneLite's TitleComponent: text centred in the preferred width.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import lombok.Builder;
import lombok.Setter;

@Builder
@Setter
public class TitleComponent implements LayoutableRenderableEntity
{
	private String text;
	@Builder.Default
	private Color color = Color.WHITE;
	@Builder.Default
	private Dimension preferredSize = new Dimension();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		TextComponent component = new TextComponent();
		component.setText(text);
		component.setColor(color);
		int width = graphics.getFontMetrics().stringWidth(text == null ? "" : text);
		component.setPosition(new Point((preferredSize.width - width) / 2, graphics.getFontMetrics().getAscent()));
		return new Dimension(preferredSize.width, component.render(graphics).height);
	}
}
