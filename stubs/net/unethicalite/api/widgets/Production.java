// Stand-in for unethicalite's Production: the make-x menu is open while the scene shows it;
// choosing an option is recorded on the client's action list.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.RuneLite;

public class Production
{
	public static boolean isOpen()
	{
		return Widgets.get(WidgetInfo.MULTI_SKILL_MENU) != null;
	}

	public static void choosePreviousOption()
	{
		RuneLite.getClient().getActions().add("production previous option");
	}
}
