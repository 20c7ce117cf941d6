/*
 * Moves a Scene through whole trips and checks the step the plugin picks, either as the text
 * RuneLite.describe gives or by identity against the method's own step fields. Each test advances
 * one scene, so every assertion relies on the state the lines above it set.
 */
package app.furnace.overlay;

import static net.runelite.client.RuneLite.BANK;
import static net.runelite.client.RuneLite.CONVEYOR;
import static net.runelite.client.RuneLite.DISPENSER;
import static gg.normetro.minigames.Scene.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import gg.normetro.minigames.Scene;
import java.util.Arrays;
import net.runelite.client.RuneLite;
import org.junit.jupiter.api.Test;

class StepTest
{
	/**
	 * Counter varbits for gold bars and coal, as listed in CoalBagVarbit.
	 */
	private static final int GOLD_BAR_VARBIT = 947;
	private static final int COAL_VARBIT = 949;

	@Test
	void goldBarsStepsFollowOneTrip() throws Exception
	{
		Scene scene = new Scene().worn(776).bank(false, 444, 500).inventory(12019, 1580);
		// 26707 is the bank chest, 9100 the conveyor and 9092 the dispenser, as Scene spawns them;
		// with the bank closed, the step is to open it.
		assertEquals("object 26707", scene.describedStep());
		scene.bank(true, 444, 500);
		assertEquals("withdraw [444]", scene.describedStep());
		// Bank stock falls from 500 to 474 as 26 gold ore are taken.
		scene.bank(false, 444, 474).at(CONVEYOR).inventory(with(444, 26, 12019, 1580));
		assertEquals("object 9100", scene.describedStep());
		scene.inventory(12019, 1580);
		assertEquals("walk to WorldPoint(x=1940, y=4962, plane=0)", scene.describedStep());
		// 26 bars waiting make the gloves the step; either glove id will do.
		scene.at(DISPENSER).varbit(GOLD_BAR_VARBIT, 26);
		assertEquals("use item [1580, 27031]", scene.describedStep());
		scene.worn(1580).inventory(12019, 776);
		assertEquals("object 9092", scene.describedStep());
		scene.at(BANK).bank(true, 444, 474).varbit(GOLD_BAR_VARBIT, 0).inventory(with(2357, 26, 12019, 776));
		assertEquals("widget BANK_DEPOSIT_INVENTORY", scene.describedStep());
		scene.inventory(12019, 776);
		assertEquals("use item [776]", scene.describedStep(), "gauntlets back on before the next load");
	}

	@Test
	void goldSetupFetchesGlovesAndWearsTheBestCapeFirst() throws Exception
	{
		Scene scene = new Scene().bank(false, 1580, 1, 13280, 1, 9795, 1).inventory(12019);
		assertEquals("object 26707", scene.describedStep(), "no gloves: to the bank");
		scene.bank(true, 1580, 1, 13280, 1, 9795, 1);
		assertEquals("withdraw [1580, 27031]", scene.describedStep());
		// Gloves carried but not worn pass the gloves check, so the cape comes next.
		scene.inventory(12019, 1580);
		assertEquals("withdraw [13280]", scene.describedStep(), "max cape before the smithing cape");
		scene.inventory(12019, 1580, 13280);
		assertEquals("use item [13280]", scene.describedStep());
		scene.bank(true, 1580, 1, 9795, 1).worn(13280).inventory(12019, 1580);
		assertEquals("withdraw [444]", scene.describedStep(), "the max cape stands for the gauntlets");

		// Without the max cape, the smithing cape (either id) is fetched next; worn, it also
		// stands in for the gauntlets, and only with neither cape is 776 withdrawn.
		scene.worn().bank(true, 9795, 1, 776, 1);
		assertEquals("withdraw [9795, 9796]", scene.describedStep());
		scene.worn(9795).bank(true, 776, 1);
		assertEquals("withdraw [444]", scene.describedStep());
		scene.worn().bank(true, 776, 1);
		assertEquals("withdraw [776]", scene.describedStep());
	}

	@Test
	void barMethodFillsTheCoalBagTopsUpCoalAndLoadsTheConveyor() throws Exception
	{
		Scene scene = new Scene().config("barChoice", BarType.MITHRIL).worn(1580).bank(true, 453, 500, 447, 500).inventory(12019);
		OreTask mithril = scene.method();
		// The fill step is done by using the coal bag, under either of the two listed ids.
		assertSame(mithril.fillCoalBag, scene.step(), "empty bag: fill it");
		assertEquals("use item [12019, 24480]", scene.describedStep());
		// The bag is full at 27, but the furnace coal counter is 0, under 2 × 27, so coal still
		// comes before ore.
		scene.furnace().getCoalBag().setCurrent(27);
		assertEquals("withdraw [453]", scene.describedStep(), "furnace short of coal");
		scene.bank(false, 453, 473, 447, 500).at(CONVEYOR).inventory(with(453, 27, 12019));
		assertEquals("object 9100", scene.describedStep());
	}

	@Test
	void barMethodBranchesOnBagFurnaceAndDispenser() throws Exception
	{
		Scene scene = new Scene().config("barChoice", BarType.MITHRIL).worn(1580).at(CONVEYOR).inventory(12019);
		OreTask mithril = scene.method();
		scene.furnace().getCoalBag().setCurrent(5);
		assertSame(mithril.emptyCoalBag, scene.step(), "bag not empty at the conveyor: empty it");
		scene.furnace().getCoalBag().setCurrent(0);
		// Bag empty and the ore marked as smelting: walk to the dispenser, where 27 mithril bars
		// on varbit 944 make collecting the step.
		scene.furnace().getGuard().setSmelting(true);
		assertEquals("walk to WorldPoint(x=1940, y=4962, plane=0)", scene.describedStep());
		scene.at(DISPENSER).varbit(944, 27);
		assertEquals("object 9092", scene.describedStep());

		// Carried bars at the open bank are deposited by using any of CoalBagVarbit's item ids.
		scene.varbit(944, 0).at(BANK).bank(true, 447, 500).inventory(with(2359, 27, 12019));
		assertEquals("use item " + Arrays.toString(CoalBagVarbit.getItemIds()), scene.describedStep(), "deposit bars");
		scene.furnace().getCoalBag().setCurrent(27);
		// Coal at 54 meets the 2 × 27 mark for mithril, so ore is fetched; at 53, coal is still
		// fetched first.
		scene.inventory(12019).varbit(COAL_VARBIT, 54);
		assertEquals("withdraw [447]", scene.describedStep(), "enough coal in the furnace: fetch ore");
		scene.varbit(COAL_VARBIT, 53);
		assertEquals("withdraw [453]", scene.describedStep());

		// Runite switches at 4 × 27 = 108 and steel at 27, one coal per iron ore; each config
		// change rebuilds the method.
		scene.config("barChoice", BarType.RUNITE).inventory(12019).varbit(COAL_VARBIT, 107);
		assertEquals("withdraw [453]", scene.describedStep(), "runite needs 4 coal an ore");
		scene.varbit(COAL_VARBIT, 108);
		assertEquals("withdraw [451]", scene.describedStep());
		scene.config("barChoice", BarType.STEEL).inventory(12019).varbit(COAL_VARBIT, 27);
		assertEquals("withdraw [440]", scene.describedStep());
	}

	@Test
	void hybridCarriesGoldOreOnCoalTripsAndEmptiesAFullBag() throws Exception
	{
		// With hybrid on and hybridChoice left at its MITHRIL default, the method is
		// MithrilOreTask.
		Scene scene = new Scene().config("hybrid", true).worn(1580, 776).bank(true, 453, 500, 444, 500, 447, 500).inventory(12019);
		assertEquals(MithrilOreTask.class, scene.method().getClass());
		OreTask hybrid = scene.method();
		// A full bag sends the trip for gold ore, carried alongside the bag's coal.
		scene.furnace().getCoalBag().setCurrent(27);
		assertEquals("withdraw [444]", scene.describedStep());
		scene.bank(false, 453, 500, 444, 474, 447, 500).at(CONVEYOR).inventory(with(444, 26, 12019));
		assertEquals("object 9100", scene.describedStep());
		scene.inventory(12019);
		assertSame(hybrid.emptyCoalBag, scene.step(), "full bag at the conveyor: empty it");
	}

	@Test
	void hybridCoalBagRulesDependOnTheSmithingCape() throws Exception
	{
		Scene scene = new Scene().config("hybrid", true).worn(1580, 776).at(CONVEYOR).inventory(12019);
		OreTask hybrid = scene.method();
		CoalBag bag = scene.furnace().getCoalBag();
		// At the conveyor an empty bag is never emptied, and 10 coal wait without a smithing cape;
		// once the tick lets the plugin read the worn cape, the part-full bag is emptied.
		bag.setCurrent(0);
		assertNotSame(hybrid.emptyCoalBag, scene.step(), "empty bag is not emptied again");
		bag.setCurrent(10);
		assertNotSame(hybrid.emptyCoalBag, scene.step(), "without the cape a part-full bag waits to be full");
		scene.worn(1580, 9795).tick();
		assertSame(hybrid.emptyCoalBag, scene.step(), "with the cape a part-full bag is emptied");

		// At the bank an empty bag gets the fill step and a part-full one the refill step; gold
		// ore with the gauntlets only carried makes wearing them the step.
		scene.worn(1580, 776).at(BANK).bank(true, 453, 500);
		bag.setCurrent(0);
		assertSame(hybrid.fillCoalBag, scene.step());
		bag.setCurrent(10);
		assertSame(hybrid.refillCoalBag, scene.step(), "part-full bag: refill it");
		scene.worn(1580).inventory(12019, 776, 444);
		assertEquals("use item [776]", scene.describedStep(), "gold ore needs the gauntlets");
	}

	@Test
	void staminaPotionsAreDepositedBeforeAnyStep() throws Exception
	{
		Scene scene = new Scene().worn(776).bank(true, 444, 500).inventory(12019, 1580);
		assertEquals("withdraw [444]", scene.describedStep());
		// Stamina potion 12625 in the inventory turns the step into depositing everything, while
		// the furnace state keeps the method's own step as its last action.
		scene.inventory(12019, 1580, 12625);
		assertEquals("widget BANK_DEPOSIT_INVENTORY", scene.describedStep());
		assertEquals("withdraw [444]", RuneLite.describe(scene.plugin.getFurnaceState().getLastAction()), "the method's own step is kept");
	}
}
