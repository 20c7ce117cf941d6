/*
 * Checks the counting rules one part at a time through Scene: the coal bag's clamped count, fill
 * and empty, the furnace's varbit deltas and coal limit, inventory change and free-slot counts,
 * and the number formatter's ranges.
 */
package app.furnace.overlay;

import static gg.normetro.minigames.Scene.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.minigames.Scene;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import org.junit.jupiter.api.Test;

class RulesTest
{
	@Test
	void coalBagClampsAndCountsWhatFillsAndEmptiesIt() throws Exception
	{
		Scene scene = new Scene().inventory(12019);
		CoalBag bag = scene.furnace().getCoalBag();
		// Values past the 27 maximum or below zero are clamped, not rejected.
		bag.setCurrent(30);
		assertEquals(27, bag.getCurrent());
		bag.setCurrent(-4);
		assertEquals(0, bag.getCurrent());

		bag.addPending();
		scene.inventory(with(453, 20, 12019));
		bag.fill();
		assertEquals(20, bag.getCurrent(), "away from the bank the inventory's coal goes in");
		assertEquals(0, bag.getPending());
		// The scene's inventory still shows 20 coal, and the count stops at the 27 maximum.
		bag.fill();
		assertEquals(27, bag.getCurrent());
		scene.inventory(12019, 453);
		// The coal bag and one coal fill 2 of 28 slots, so 26 of the 27 coal leave the bag and 1
		// stays.
		bag.empty();
		assertEquals(1, bag.getCurrent(), "only the 26 free slots take coal");

		// At the open bank the inventory's free space limits neither fill nor empty.
		scene.bank(true);
		bag.fill();
		assertEquals(27, bag.getCurrent());
		bag.empty();
		assertEquals(0, bag.getCurrent());
	}

	@Test
	void furnaceCountsCoalAgainstTheOreAndBarsSinceTheLastSnapshot() throws Exception
	{
		Scene scene = new Scene();
		CoalBagVarbitCounter furnace = scene.furnace().getVarbitCounter();
		// The cut-offs here and in StepTest match 27 times the coal per ore: 53 is under 2 × 27 =
		// 54, 54 is not, and 54 is under 3 × 27 = 81.
		scene.client.getVarbits().put(949, 53);
		assertTrue(furnace.isUnderLimit(2));
		scene.client.getVarbits().put(949, 54);
		assertFalse(furnace.isUnderLimit(2));
		assertTrue(furnace.isUnderLimit(3));

		scene.client.getVarbits().put(947, 5);
		assertEquals(5, furnace.getDeltaFor(2357));
		assertTrue(furnace.hasAny(2359, 2357));
		assertFalse(furnace.hasAny(2359, 2363));
		// snapshot makes 5 the base, so 8 reads as 3; reset drops the base back to zero.
		furnace.snapshot();
		scene.client.getVarbits().put(947, 8);
		assertEquals(3, furnace.getDeltaFor(2357));
		furnace.reset();
		assertEquals(8, furnace.getDeltaFor(2357));
	}

	@Test
	void inventorySnapshotMeasuresChangeAndFreeSlots() throws Exception
	{
		Scene scene = new Scene().inventory(12019, 1580, 444, 453);
		InventorySnapshot inventory = scene.furnace().getInventory();
		// Gold ore 444 is gone, gold bar 2357 is new, coal 453 is unchanged, and the id 1 item
		// with quantity 0 is an empty slot, so 28 - 4 = 24 slots are free.
		scene.client.setItemContainer(InventoryID.INVENTORY, new Item(12019, 1), new Item(1580, 1), new Item(453, 1), new Item(2357, 1), new Item(1, 0));
		assertEquals(-1, inventory.getChangeOf(444));
		assertEquals(1, inventory.getChangeOf(2357));
		assertFalse(inventory.hasChangeOf(453));
		assertEquals(24, inventory.getFreeSlots(), "an empty slot is free");
		assertEquals(26, inventory.countOtherItems(), "the coal bag and gloves take room from bars and ores");
		inventory.reset();
		assertEquals(1, inventory.getChangeOf(453), "after a reset changes count from nothing");
	}

	@Test
	void valueFormatterHasThreeRangesAndDropsTheRemainder()
	{
		// Values below 100,000 differ by each unit, values from 100,000 only by the thousand,
		// values from 10,000,000 only by the million, and fractions are dropped.
		assertNotEquals(ValueFormatter.formatCount(99_998), ValueFormatter.formatCount(99_999));
		assertEquals(ValueFormatter.formatCount(100_000), ValueFormatter.formatCount(100_999));
		assertNotEquals(ValueFormatter.formatCount(100_999), ValueFormatter.formatCount(101_000));
		assertEquals(ValueFormatter.formatCount(10_000_000), ValueFormatter.formatCount(10_999_999));
		assertNotEquals(ValueFormatter.formatCount(10_000_000), ValueFormatter.formatCount(11_000_000));
		assertEquals(ValueFormatter.formatCount(5), ValueFormatter.formatCount(5.9));
	}
}
