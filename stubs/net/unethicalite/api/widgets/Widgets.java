// Stand-in for unethicalite's Widgets: the widgets the client's scene shows.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.RuneLite;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		return RuneLite.getClient().getWidget(info);
	}
}
