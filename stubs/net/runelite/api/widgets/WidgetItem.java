// Stand-in for RuneLite's WidgetItem: an item drawn in an inventory or bank slot.
package net.runelite.api.widgets;

import java.awt.Rectangle;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class WidgetItem
{
	private final Widget widget;
	private final int quantity;
	private final Rectangle canvasBounds;
}
