/*
 * Estimates the coal held in a bag, clamped to 0..max. At an open bank, filling sets it to max and
 * emptying sets it to 0. Elsewhere, filling adds the inventory's coal and emptying subtracts the
 * inventory's free slots.
 */
package app.furnace.overlay;

import javax.inject.Inject;

import lombok.Getter;
import net.runelite.api.ItemID;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class CoalBag {
	private static final int MAX_CAPACITY = 0;

	@Getter
	private int current;
	@Getter
	private int max = 27;
	@Getter
	private int pending = 0;
	@Inject
	private InventorySnapshot inventorySnapshot;

	public boolean isEmpty() {
		return current == 0;
	}

	public boolean isFull() {
		return current == max;
	}

	public void setCurrent(int value) {
		// With max 27, a value of 30 stores 27 and -3 stores 0.
		current = Math.min(Math.max(value, 0), max);
	}

	public void addPending(int... value) {
		if (value.length > 0) {
			// A given value replaces pending, and any extra arguments are ignored.
			pending = value[0];
		} else {
			pending += 1;
		}
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void fill() {
		if (Bank.isOpen()) {
			setCurrent(max);
		} else {
			pending = 0;

			setCurrent(current + Inventory.getCount(ItemID.COAL));
		}
	}

	public void empty() {
		if (Bank.isOpen()) {
			setCurrent(0);
		} else {
			setCurrent(current - Inventory.getFreeSlots());
		}
	}
}
