// Stand-in for RuneLite's VarbitChanged event.
package net.runelite.api.events;

/**
 * No varbit id or value here, unlike RuneLite's event.
 */
public class VarbitChanged
{
}
