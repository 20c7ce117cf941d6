// Stand-in for RuneLite's client launcher: boots a client with an empty scene and loads a plugin
// into it. The unethicalite stand-ins read the scene of the client booted last.
// Its main is the example start: it plays the host's part for one gold bar trip at the Blast
// Furnace, printing each tick's step and actions, and writes the overlays to a PNG.
package net.runelite.client;

import app.furnace.overlay.BankWithdrawTask;
import app.furnace.overlay.BaseTask;
import app.furnace.overlay.InventoryActionTask;
import app.furnace.overlay.ObjectInteractTask;
import app.furnace.overlay.WalkTask;
import app.furnace.overlay.WidgetClickTask;
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.minigames.SquireBlastFurnace;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

public class RuneLite
{
	public static final WorldPoint BANK = new WorldPoint(1948, 4957, 0);
	public static final WorldPoint CONVEYOR = new WorldPoint(1942, 4967, 0);
	public static final WorldPoint DISPENSER = new WorldPoint(1940, 4962, 0);
	private static final int GOLD_BAR_VARBIT = 947;

	private static Injector injector;

	public static Injector getInjector()
	{
		return injector;
	}

	public static Client getClient()
	{
		return injector.getInstance(Client.class);
	}

	public static <T extends Plugin> T boot(Class<T> pluginType) throws Exception
	{
		injector = Guice.createInjector();
		return injector.getInstance(PluginManager.class).startPlugin(pluginType);
	}

	/**
	 * Unlike RuneLite's main, which launches the client, this scripts seven ticks on a scene that
	 * never reacts: the bank shut then open with 500 gold ore and 500 coal in it, 26 gold ore then
	 * none at the conveyor, a bar count of 26 at the dispenser while items 776 and 1580 trade
	 * places between inventory and equipment, then 26 gold bars at the open bank.
	 */
	public static void main(String[] args) throws Exception
	{
		SquireBlastFurnace plugin = boot(SquireBlastFurnace.class);
		Client client = getClient();
		client.setGameState(GameState.LOGGED_IN);
		client.setRunEnabled(true);
		injector.getInstance(EventBus.class).post(new GameStateChanged(GameState.LOGGED_IN));
		spawn(9100, 1943, 4967);
		spawn(9092, 1940, 4963);
		spawn(26707, 1948, 4958);
		client.setItemContainer(InventoryID.BANK, new Item(444, 500), new Item(453, 500));

		int[] worn = {776};
		int[] carried = {12019, 1580};
		int[] ore = IntStream.concat(Arrays.stream(carried), IntStream.generate(() -> 444).limit(26)).toArray();
		int[] swapped = {12019, 776};
		int[] bars = IntStream.concat(Arrays.stream(swapped), IntStream.generate(() -> 2357).limit(26)).toArray();
		tick(plugin, BANK, false, carried, worn, 0);
		tick(plugin, BANK, true, carried, worn, 0);
		tick(plugin, CONVEYOR, false, ore, worn, 0);
		tick(plugin, CONVEYOR, false, carried, worn, 0);
		tick(plugin, DISPENSER, false, carried, worn, 26);
		tick(plugin, DISPENSER, false, swapped, new int[]{1580}, 26);
		tick(plugin, BANK, true, bars, new int[]{1580}, 0);

		BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.DARK_GRAY);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		injector.getInstance(OverlayManager.class).render(graphics);
		graphics.dispose();
		File file = new File("target/blast-furnace.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("Overlays written to " + file.getPath());
	}

	public static void spawn(int id, int x, int y)
	{
		GameObject object = new GameObject(id, new WorldPoint(x, y, 0));
		getClient().getObjects().add(object);
		injector.getInstance(EventBus.class).post(new GameObjectSpawned(object));
	}

	// Sets the scene, posts the events the client would, then runs the plugin's tasks for the tick.
	private static void tick(SquireBlastFurnace plugin, WorldPoint location, boolean bankOpen, int[] inventory, int[] equipment, int goldBars)
	{
		Client client = getClient();
		EventBus eventBus = injector.getInstance(EventBus.class);
		client.getActions().clear();
		client.setLocalPlayer(new Player(location, false));
		client.setBankOpen(bankOpen);
		client.getWidgets().put(WidgetInfo.BANK_DEPOSIT_INVENTORY, bankOpen ? new Widget("deposit inventory", -1, new Rectangle(427, 291, 36, 36)) : null);
		client.setItemContainer(InventoryID.EQUIPMENT, Arrays.stream(equipment).mapToObj(id -> new Item(id, 1)).toArray(Item[]::new));
		client.setItemContainer(InventoryID.INVENTORY, Arrays.stream(inventory).mapToObj(id -> new Item(id, 1)).toArray(Item[]::new));
		eventBus.post(new ItemContainerChanged(InventoryID.EQUIPMENT.getId()));
		eventBus.post(new ItemContainerChanged(InventoryID.INVENTORY.getId()));
		if (client.getVarbitValue(GOLD_BAR_VARBIT) != goldBars)
		{
			client.getVarbits().put(GOLD_BAR_VARBIT, goldBars);
			eventBus.post(new VarbitChanged());
		}
		eventBus.post(new GameTick());
		plugin.getManager().run();
		BaseTask step = plugin.getFurnaceState().findTarget();
		System.out.printf("tick at %d,%d: method %s, step %s (%s), actions %s%n", location.getX(), location.getY(),
			plugin.getFurnaceState().getStrategy().getClass().getSimpleName(), step.getClass().getSimpleName(), describe(step), client.getActions());
	}

	public static String describe(BaseTask step)
	{
		if (step instanceof BankWithdrawTask)
		{
			return "withdraw " + Arrays.toString(((BankWithdrawTask) step).getItemIds());
		}
		if (step instanceof InventoryActionTask)
		{
			return "use item " + Arrays.toString(((InventoryActionTask) step).getItemIds());
		}
		if (step instanceof ObjectInteractTask)
		{
			return "object " + ((ObjectInteractTask) step).getObjectId();
		}
		if (step instanceof WalkTask)
		{
			return "walk to " + ((WalkTask) step).getDestination();
		}
		return step instanceof WidgetClickTask ? "widget " + ((WidgetClickTask) step).getWidgetInfo() : String.valueOf(step);
	}
}
