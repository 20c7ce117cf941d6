// Stand-in for RuneLite's ItemManager. No sprites: an item's outline is a box of the given
// colour the size of an inventory slot.
package net.runelite.client.game;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.inject.Singleton;

@Singleton
public class ItemManager
{
	public BufferedImage getItemOutline(int itemId, int quantity, Color outlineColor)
	{
		BufferedImage image = new BufferedImage(36, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(outlineColor);
		graphics.drawRect(0, 0, 35, 31);
		graphics.dispose();
		return image;
	}
}
