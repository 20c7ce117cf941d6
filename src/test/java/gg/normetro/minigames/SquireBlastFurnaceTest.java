/*
 * Exercises the plugin as a whole: what start and stop register, how settings choose and rebuild
 * the method, how trip state follows player, conveyor, dispenser and cape, how the panels size and
 * redraw, how bar statistics count and reset, and when run is turned on. Scene posts every change
 * as an event, so listeners have run before each assertion reads state.
 */
package gg.normetro.minigames;

import static net.runelite.client.RuneLite.BANK;
import static net.runelite.client.RuneLite.CONVEYOR;
import static gg.normetro.minigames.Scene.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.furnace.overlay.BarType;
import app.furnace.overlay.InventoryItemTask;
import app.furnace.overlay.IronOreTask;
import app.furnace.overlay.MithrilBarTask;
import app.furnace.overlay.OreTask;
import app.furnace.overlay.OreVariantTask;
import app.furnace.overlay.ProfitTracker;
import app.furnace.overlay.RuniteOreTask;
import gg.normetro.minigames.overlays.InstructionOverlay;
import gg.normetro.minigames.overlays.StatisticsOverlay;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.RuneLite;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class SquireBlastFurnaceTest
{
	private static final int GOLD_BAR_VARBIT = 947;

	@Test
	void startRegistersTasksAndOverlaysAndStopClearsThem() throws Exception
	{
		Scene scene = new Scene().inventory(12019);
		OverlayManager overlays = RuneLite.getInjector().getInstance(OverlayManager.class);
		assertNotNull(scene.plugin.getManager());
		// Eight overlays are registered at start; stopping removes all of them and leaves the
		// method null.
		assertEquals(8, overlays.getOverlays().size());
		assertTrue(overlays.getOverlays().contains(scene.get(InstructionOverlay.class)));
		assertNotNull(scene.method());

		RuneLite.getInjector().getInstance(PluginManager.class).stopPlugin(scene.plugin);
		assertTrue(overlays.getOverlays().isEmpty());
		assertNull(scene.method());
	}

	@Test
	void methodFollowsTheSettingsOnInventoryAndSettingsChanges() throws Exception
	{
		Scene scene = new Scene().inventory(12019);
		// Gold without hybrid uses InventoryItemTask, and gold with hybrid takes its class from
		// hybridChoice.
		assertEquals(InventoryItemTask.class, scene.method().getClass());
		scene.config("barChoice", BarType.STEEL);
		assertEquals(IronOreTask.class, scene.method().getClass());
		scene.config("barChoice", BarType.MITHRIL);
		assertEquals(MithrilBarTask.class, scene.method().getClass());
		scene.config("barChoice", BarType.GOLD).config("hybrid", true).config("hybridChoice", BarType.ADAMANTITE);
		assertEquals(OreVariantTask.class, scene.method().getClass());
		scene.config("hybridChoice", BarType.RUNITE);
		assertEquals(RuniteOreTask.class, scene.method().getClass());
	}

	@Test
	void aRunningMethodKeepsItsStateAcrossInventoryChangesButNotSettingsChanges() throws Exception
	{
		// An inventory change keeps the same method object, but setting hybrid again, even to the
		// value it already holds, builds a new one.
		Scene scene = new Scene().config("hybrid", true).inventory(12019);
		OreTask running = scene.method();
		scene.inventory(12019, 444);
		assertSame(running, scene.method());
		scene.config("hybrid", true);
		assertNotSame(running, scene.method());
	}

	@Test
	void tripStateFollowsConveyorDispenserCapeAndBank() throws Exception
	{
		// Ore carried at the conveyor is not yet loaded; smelting starts once it leaves the
		// inventory there and ends when bars reach the dispenser.
		Scene scene = new Scene().inventory(with(444, 26, 12019)).at(CONVEYOR).tick();
		assertFalse(scene.furnace().getGuard().isSmelting(), "ores carried to the conveyor are not loaded yet");
		scene.inventory(12019);
		assertTrue(scene.furnace().getGuard().isSmelting(), "ores loaded");
		scene.varbit(GOLD_BAR_VARBIT, 26);
		assertFalse(scene.furnace().getGuard().isSmelting(), "bars out");

		// A tick with the smithing cape worn raises the bag maximum from 27 to 36; gauntlets alone
		// bring it back.
		scene.worn(9795).tick();
		assertEquals(36, scene.furnace().getCoalBag().getMax());
		scene.worn(776).tick();
		assertEquals(27, scene.furnace().getCoalBag().getMax());

		// A pending fill stays pending at the open bank until coal appears in the inventory.
		scene.furnace().getCoalBag().addPending();
		scene.at(BANK).bank(true, 453, 100).tick();
		assertEquals(1, scene.furnace().getCoalBag().getPending(), "no coal withdrawn yet");
		scene.inventory(with(453, 27, 12019));
		assertEquals(0, scene.furnace().getCoalBag().getPending());
	}

	@Test
	void oresAwayFromTheConveyorDoNotMarkTheFurnaceLoaded() throws Exception
	{
		// This tile is one east of the conveyor object's spawn at 1943, 4967, not the CONVEYOR
		// spot, so ore leaving the inventory here is not counted as loaded.
		Scene scene = new Scene().at(new WorldPoint(1944, 4967, 0)).inventory(with(444, 26, 12019));
		scene.inventory(12019);
		assertFalse(scene.furnace().getGuard().isSmelting());
	}

	@Test
	void panelsDrawTheirRowsAndTheStatisticsShowBarsMade() throws Exception
	{
		Scene scene = new Scene().inventory(12019);
		Graphics2D graphics = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
		// A row is the font height plus one pixel; with a 15-pixel font, a row is 16, giving 8 +
		// 48 = 56 and 20 + 96 = 116.
		int line = graphics.getFontMetrics().getHeight() + 1;
		assertEquals(8 + 3 * line, scene.get(InstructionOverlay.class).render(graphics).height, "title, method, step");
		assertEquals(20 + 6 * line, scene.get(StatisticsOverlay.class).render(graphics).height, "title and five figures");

		BufferedImage before = scene.render();
		scene.varbit(GOLD_BAR_VARBIT, 26);
		// Compares a 174-pixel-wide block of four rows, starting two rows below the top padding,
		// before and after 26 bars.
		assertFalse(sameRegion(before, scene.render(), 10, 20 + 2 * line, 174, 4 * line), "bars made and experience redrawn");

		// With painting disabled, the statistics panel returns null and draws nothing.
		scene.plugin.setPaintDisabled(true);
		assertNull(scene.get(StatisticsOverlay.class).render(graphics));
	}

	private static boolean sameRegion(BufferedImage a, BufferedImage b, int x, int y, int width, int height)
	{
		for (int i = x; i < x + width; i++)
		{
			for (int j = y; j < y + height; j++)
			{
				if (a.getRGB(i, j) != b.getRGB(i, j))
				{
					return false;
				}
			}
		}
		return true;
	}

	@Test
	void statisticsCountBarsMadeFromTheFurnaceAndClearOnLogoutAndDespawn() throws Exception
	{
		Scene scene = new Scene().inventory(12019);
		ProfitTracker statistics = scene.get(ProfitTracker.class);
		scene.varbit(GOLD_BAR_VARBIT, 26);
		assertEquals(26, statistics.getTotalCount());
		// Each gold bar counts 56.2 experience, so 26 bars give 1461.2; the 1e-9 tolerance absorbs
		// floating-point error.
		assertEquals(26 * 56.2, statistics.getTotalExperience(), 1e-9);
		// A fall to 0 is a collection and adds nothing; the rise from 0 to 4 adds 4, making 30.
		scene.varbit(GOLD_BAR_VARBIT, 0).varbit(GOLD_BAR_VARBIT, 4);
		assertEquals(30, statistics.getTotalCount(), "collecting bars takes nothing off");
		assertEquals(0, statistics.getItemsPerHour(), "no rate within the first second");

		// Logout clears the totals but keeps the last reading of 4, so the next reading of 10 adds
		// 6; a dispenser despawn clears them again.
		scene.client.setGameState(GameState.LOGIN_SCREEN);
		scene.eventBus.post(new GameStateChanged(GameState.LOGIN_SCREEN));
		assertEquals(0, statistics.getTotalCount());

		scene.varbit(GOLD_BAR_VARBIT, 10);
		assertEquals(6, statistics.getTotalCount());
		GameObject dispenser = (GameObject) scene.client.getObjects().get(1);
		scene.eventBus.post(new GameObjectDespawned(dispenser));
		assertEquals(0, statistics.getTotalCount());

		// On a fresh Scene, posting 26 twice counts 26 only once.
		scene = new Scene().at(CONVEYOR).varbit(GOLD_BAR_VARBIT, 26).varbit(GOLD_BAR_VARBIT, 26);
		assertEquals(26, scene.get(ProfitTracker.class).getTotalCount(), "counted once before any inventory is read");
	}

	@Test
	void runIsTurnedOnOnceEnergyReachesTheThreshold() throws Exception
	{
		Scene scene = new Scene().inventory(12019);
		List<String> actions = scene.client.getActions();
		// The first threshold sits at 25: energy 24 leaves run off, 25 turns it on, and that
		// toggle is the tick's only action.
		scene.client.setRunEnergy(100);
		scene.tick();
		assertTrue(actions.isEmpty(), "run already on");
		scene.client.setRunEnabled(false);
		scene.client.setRunEnergy(24);
		scene.tick();
		assertFalse(actions.contains("toggle run"));
		scene.client.setRunEnergy(25);
		scene.tick();
		assertEquals(List.of("toggle run"), actions, "the run task acts first and ends the tick");
		boolean lowered = false;
		// The loop ends once a tick at energy 24 toggles run, which needs a drawn threshold of 24
		// or below; with draws spread over 15 to 49, 60 rounds make a miss unlikely.
		for (int i = 0; i < 60 && !lowered; i++)
		{
			scene.client.setRunEnergy(100);
			scene.tick();
			scene.client.setRunEnergy(24);
			lowered = scene.tick().client.getActions().contains("toggle run");
		}
		assertTrue(lowered, "each toggle picks a new threshold from 15 to 49");
	}
}
