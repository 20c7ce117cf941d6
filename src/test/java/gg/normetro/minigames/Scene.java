/*
 * Setters return this, so a test can chain a whole state in one expression. at swaps only the
 * local player and posts no event, so a new location is seen at the next event or query. Queries
 * ask the plugin afresh each time for its method, its step, or a render of every registered
 * overlay.
 */
package gg.normetro.minigames;

import app.furnace.overlay.BaseTask;
import app.furnace.overlay.BlastFurnaceTask;
import app.furnace.overlay.OreTask;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * The plugin loaded by the stand-in host as the start loads it, logged in at the furnace with the
 * conveyor, dispenser and bank chest spawned. Each change posts the event the client would.
 */
public class Scene
{
	public final SquireBlastFurnace plugin;
	public final Client client;
	public final EventBus eventBus;

	public Scene() throws Exception
	{
		plugin = RuneLite.boot(SquireBlastFurnace.class);
		client = RuneLite.getClient();
		eventBus = get(EventBus.class);
		// Run starts enabled, so the run task stays idle unless a test turns it off.
		client.setGameState(GameState.LOGGED_IN);
		client.setRunEnabled(true);
		at(RuneLite.BANK);
		// Spawn order fixes the object indexes the tests use: 0 conveyor, 1 dispenser, 2 bank
		// chest.
		RuneLite.spawn(9100, 1943, 4967);
		RuneLite.spawn(9092, 1940, 4963);
		RuneLite.spawn(26707, 1948, 4958);
	}

	public <T> T get(Class<T> type)
	{
		return plugin.getInjector().getInstance(type);
	}

	public Scene at(WorldPoint location)
	{
		client.setLocalPlayer(new Player(location, false));
		return this;
	}

	/**
	 * Reads id then quantity, pair by pair; halving the length drops an odd trailing number.
	 */
	public Scene bank(boolean open, int... idQuantityPairs)
	{
		client.setBankOpen(open);
		Item[] items = new Item[idQuantityPairs.length / 2];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = new Item(idQuantityPairs[2 * i], idQuantityPairs[2 * i + 1]);
		}
		client.setItemContainer(InventoryID.BANK, items);
		eventBus.post(new ItemContainerChanged(InventoryID.BANK.getId()));
		return this;
	}

	// One slot an id, as unstacked items are
	public Scene inventory(int... ids)
	{
		return container(InventoryID.INVENTORY, ids);
	}

	public Scene worn(int... ids)
	{
		return container(InventoryID.EQUIPMENT, ids);
	}

	private Scene container(InventoryID id, int... ids)
	{
		client.setItemContainer(id, Arrays.stream(ids).mapToObj(item -> new Item(item, 1)).toArray(Item[]::new));
		eventBus.post(new ItemContainerChanged(id.getId()));
		return this;
	}

	/**
	 * Puts the others first, then count copies of id: with(444, 2, 12019) gives [12019, 444, 444].
	 */
	public static int[] with(int id, int count, int... others)
	{
		int[] ids = Arrays.copyOf(others, others.length + count);
		Arrays.fill(ids, others.length, ids.length, id);
		return ids;
	}

	public Scene varbit(int varbit, int value)
	{
		client.getVarbits().put(varbit, value);
		// The event is posted bare, without naming the varbit that changed.
		eventBus.post(new VarbitChanged());
		return this;
	}

	public Scene config(String key, Object value)
	{
		// Uses the same group string as SquireBlastFurnaceConfig's @ConfigGroup.
		RuneLite.getInjector().getInstance(ConfigManager.class).setConfiguration("", key, value);
		return this;
	}

	public Scene tick()
	{
		// Actions are cleared first, so a test sees only this tick's; the tick event runs before
		// the task manager, letting listeners update the state that tasks read.
		client.getActions().clear();
		eventBus.post(new GameTick());
		plugin.getManager().run();
		return this;
	}

	public OreTask method()
	{
		return plugin.getFurnaceState().getStrategy();
	}

	public BaseTask step()
	{
		return plugin.getFurnaceState().findTarget();
	}

	public String describedStep()
	{
		return RuneLite.describe(step());
	}

	public BlastFurnaceTask furnace()
	{
		return plugin.getBlastFurnaceTask();
	}

	public BufferedImage render()
	{
		// All of OverlayTest's boxes fall inside this 765 by 503 image.
		BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB);
		RuneLite.getInjector().getInstance(OverlayManager.class).render(image.createGraphics());
		return image;
	}
}
