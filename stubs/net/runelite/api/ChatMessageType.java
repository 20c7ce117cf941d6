// Stand-in for RuneLite's ChatMessageType (only the types the plugin reads).
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM
}
