// Stand-in for RuneLite's WidgetInfo: the widgets the plugin and the unethicalite stand-ins look up.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	BANK_DEPOSIT_INVENTORY,
	BANK_PIN_CONTAINER,
	MULTI_SKILL_MENU
}
