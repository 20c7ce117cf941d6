// Stand-in for RuneLite's PanelComponent: a background box with its children stacked inside the
// border, each as wide as the panel's preferred width less the border.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent implements LayoutableRenderableEntity
{
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);
	private Rectangle border = new Rectangle(4, 4, 4, 4);

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight() + 1;
		int height = border.y + border.height + children.size() * lineHeight;
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, preferredSize.width, height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(preferredSize.width - border.x - border.width, 0));
			graphics.translate(border.x, y);
			child.render(graphics);
			graphics.translate(-border.x, -y);
			// One line per child here; RuneLite steps by each child's rendered height.
			y += lineHeight;
		}
		return new Dimension(preferredSize.width, height);
	}
}
