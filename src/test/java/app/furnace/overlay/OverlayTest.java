/*
 * Renders every overlay into an image after each scene change and checks, by exact pixel colour,
 * that the current step's target is highlighted. One test walks a gold trip in order, so each
 * assertion relies on the state left by the lines before it.
 */
package app.furnace.overlay;

import static net.runelite.client.RuneLite.CONVEYOR;
import static gg.normetro.minigames.Scene.with;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.minigames.Scene;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import net.runelite.api.GameObject;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.ui.ColorScheme;
import org.junit.jupiter.api.Test;

class OverlayTest
{
	/**
	 * Screen boxes of the first two inventory slots, where the coal bag and the gloves sit in
	 * these inventories.
	 */
	private static final Rectangle COAL_BAG_SLOT = new Rectangle(557, 205, 42, 40);
	private static final Rectangle SECOND_SLOT = new Rectangle(605, 213, 36, 32);

	@Test
	void eachStepIsHighlightedWhereItIsDone() throws Exception
	{
		Scene scene = new Scene().worn(776).bank(false, 444, 500).inventory(12019, 1580);
		// Index 2 is the third object Scene spawns, the bank chest, whose clickbox marks the
		// open-bank step.
		Rectangle chest = scene.client.getObjects().get(2).getClickbox().getBounds();
		BufferedImage image = scene.render();
		assertTrue(drawn(image, chest, Color.BLUE), "bank chest clickbox");
		assertTrue(drawn(image, COAL_BAG_SLOT, ColorScheme.BRAND_ORANGE), "coal bag count");
		assertFalse(drawn(image, SECOND_SLOT, ColorScheme.BRAND_ORANGE));
		scene.eventBus.post(new GameObjectDespawned((GameObject) scene.client.getObjects().get(2)));
		assertFalse(drawn(scene.render(), chest, Color.BLUE), "a despawned chest is not drawn");

		scene.bank(true, 444, 500);
		scene.client.getWidgets().put(WidgetInfo.BANK_DEPOSIT_INVENTORY, new Widget("deposit", -1, new Rectangle(427, 291, 36, 36)));
		assertTrue(drawn(scene.render(), new Rectangle(73, 83, 36, 32), ColorScheme.BRAND_ORANGE), "gold ore in the first bank slot");

		// Ore carried at the conveyor and then gone counts as loaded, so the walk to the dispenser
		// is drawn on a tile.
		scene.bank(false, 444, 500).at(CONVEYOR).inventory(with(444, 26, 12019, 1580)).inventory(12019, 1580);
		assertTrue(drawn(scene.render(), new Rectangle(302, 395, 32, 32), ColorScheme.PROGRESS_COMPLETE_COLOR), "tile two west and five south");

		scene.varbit(947, 26);
		assertTrue(drawn(scene.render(), SECOND_SLOT, ColorScheme.BRAND_ORANGE), "gloves outlined");

		// Bank open, 26 gold bars carried and the dispenser counter back at 0 make depositing the
		// inventory the step.
		scene.bank(true, 444, 500).inventory(with(2357, 26, 12019, 776)).varbit(947, 0).worn(1580);
		assertTrue(drawn(scene.render(), new Rectangle(427, 291, 37, 37), ColorScheme.BRAND_BLUE), "deposit inventory button");
	}

	/**
	 * True at the first pixel whose ARGB value, alpha included, equals the colour's; the box must
	 * lie inside the image, or getRGB throws.
	 */
	private static boolean drawn(BufferedImage image, Rectangle region, Color color)
	{
		for (int x = region.x; x < region.x + region.width; x++)
		{
			for (int y = region.y; y < region.y + region.height; y++)
			{
				if (image.getRGB(x, y) == color.getRGB())
				{
					return true;
				}
			}
		}
		return false;
	}
}
