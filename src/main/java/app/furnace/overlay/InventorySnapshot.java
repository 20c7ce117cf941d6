package app.furnace.overlay;

import java.util.Arrays;
import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.ItemID;

/**
 * A cached snapshot of some inventory item quantities.
 * <p>
 * Takes a cached copy of the inventory items and uses it to check for change in the current inventory state.
 */
public class InventorySnapshot {
	private static final int CAPACITY = 28;

	@Inject
	private Client client;

	private ItemContainer inventory;
	private Item[] snapshotItems = new Item[0];

	/**
	 * Gets the value of a certain item in the inventory at the time the inventory was snapshotted, compared to the
	 * current value.
	 * <p>
	 * Returns a positive number if there is more items than there previously was, and negative if there's fewer.
	 *
	 * @param itemId The ID of the item to compare.
	 * @return The change in quantity for the item in question.
	 */
	public int getChangeOf(int itemId) {

		// Before any snapshot the baseline is 0, so this returns the full current count.
		return countItems(itemId) - getQuantityOf(itemId);
	}

	/**
	 * A null container keeps the previous one, so reads may use an older inventory instead of
	 * none.
	 */
	private void refresh() {
		// Attemps to get an up to date value for the inventory's itemcontainer.
		ItemContainer temp = client.getItemContainer(InventoryID.INVENTORY);

		if (temp != null) {
			inventory = temp;
		}
	}

	public boolean hasAny(int... items) {
		return countItems(items) > 0;
	}

	public int getFreeSlots() {
		// Attempts to get a fresh inventory.
		refresh();
		// Slots with a quantity of 0 or less count as free.
		int freeSlots = CAPACITY;

		// With no inventory container, every slot is free.
		if (inventory == null) {
			return freeSlots;
		}

		// Iterates through every item and counts each occupied slot.
		for (Item item : inventory.getItems()) {
			if (item.getQuantity() > 0) {
				freeSlots--;
			}
		}

		return freeSlots;
	}

	public int countItems(int... itemIds) {

		refresh();
		int quantity = 0;

		// With no inventory container, nothing is held.
		if (inventory == null) {
			return quantity;
		}

		// Iterates for every item and counts the stored instances of that item.
		for (int id : itemIds) {
			// Passing the same id twice counts its quantity twice.
			quantity += inventory.count(id);
		}

		return quantity;
	}

	public boolean hasFreeSlots() {
		return getFreeSlots() > 0;
	}

	/**
	 * Sums every slot holding this id, as countItems does; an absent id gives 0.
	 */
	private int getQuantityOf(int itemId) {
		return Arrays.stream(snapshotItems)
			.filter(item -> item.getId() == itemId)
			.mapToInt(i -> i.getQuantity())
			.sum();
	}

	/**
	 * Refreshes the saved inventory and saves all of the items from said inventory.
	 */
	public void snapshot() {

		refresh();

		// If no container has ever been read, the previous snapshot stays in place.
		if (inventory != null) {
			// The clone gives the snapshot its own array, separate from the one getItems returned.
			snapshotItems = inventory.getItems().clone();
		}
	}

	public boolean hasChangeOf(int itemId) {
		return getChangeOf(itemId) != 0;
	}

	public int countOtherItems() {
		// Bars and ores; slots holding anything else are subtracted from the capacity.
		int[] knownItemIds = {
			ItemID.IRON_BAR, ItemID.MITHRIL_BAR, ItemID.ADAMANTITE_BAR, ItemID.RUNITE_BAR, ItemID.GOLD_BAR,
			ItemID.STEEL_BAR, ItemID.IRON_ORE, ItemID.MITHRIL_ORE, ItemID.ADAMANTITE_ORE, ItemID.RUNITE_ORE,
			ItemID.GOLD_ORE, ItemID.COAL
		};

		// Returns 28 minus the slots holding unlisted items, e.g. 3 such items give 25.
		int others = CAPACITY;
		refresh();

		// With no inventory container, no slot holds an unlisted item.
		if (inventory == null) {
			return others;
		}

		// Goes through and checks if each item is in the list of items that are known.
		for (Item item : inventory.getItems()) {
			boolean isUnknown = (IntStream.of(knownItemIds).noneMatch(x -> x == item.getId()));

			// If it is not in the list of known items, and it is actually in the inventory, it is considered unknown.
			if (isUnknown && item.getQuantity() > 0) {
				others--;
			}
		}

		return others;
	}

	public void reset() {
		// Clears the baseline, so later changes are measured from 0 until the next snapshot.
		inventory = null;
		snapshotItems = new Item[0];
	}
}
