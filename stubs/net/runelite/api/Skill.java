// Stand-in for RuneLite's Skill (only the skill the plugin reads).
package net.runelite.api;

public enum Skill
{
	AGILITY
}
