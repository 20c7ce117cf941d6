/*
 * Reads client varbits, found by item id through the CoalBagVarbit entries, and sums them.
 * snapshot() records the current sum for every entry's item. getDeltaFor() returns the current sum
 * minus that record, or minus 0 after reset() or before any snapshot.
 */
package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.ItemID;

public class CoalBagVarbitCounter {

	private final Map<Integer, Integer> lastValues = new HashMap<>();
	@Inject
	private Client client;
	@Inject
	private SquireBlastFurnaceConfig config;

	public CoalBagVarbitCounter() {

	}

	public int getBase() {
		return 0;
	}

	public boolean isUnderLimit(int coalPerOre) {
		// Allows 27 coal for each coal per ore above getBase(); 2 coal per ore needs a total below 54.
		return sumVarbits(ItemID.COAL) < 27 * (coalPerOre - getBase());
	}

	public boolean hasAny(int... itemIds) {
		return sumVarbits(itemIds) > 0;
	}

	public void reset() {
		lastValues.clear();
	}

	public int getDeltaFor(int item) {
		int current = sumVarbits(item);
		int last = lastValues.getOrDefault(item, 0);
		return current - last;
	}

	public void snapshot() {
		for (CoalBagVarbit coalBagVarbit : CoalBagVarbit.values()) {
			lastValues.put(coalBagVarbit.getItemId(), sumVarbits(coalBagVarbit.getItemId()));
		}
	}

	/**
	 * Each id is matched to the first entry with that item id. An id with no entry fails the
	 * assert when assertions are on; otherwise get() throws NoSuchElementException.
	 */
	public int sumVarbits(int... itemIds) {
		int total = 0;
		for (int itemId : itemIds) {
			Optional<CoalBagVarbit> match = Arrays.stream(CoalBagVarbit.values())
				.filter(v -> v.getItemId() == itemId)
				.findFirst();

			assert match.isPresent();
			total += client.getVarbitValue(match.get().getVarbitId());
		}
		return total;
	}
}
