/*
 * Answers bank queries: whether the bank or its PIN window is open, and summed counts of item ids,
 * where containsAny is true once any listed id has stock.
 */
package app.furnace.overlay;

import net.unethicalite.api.items.Bank;

public class BankItemChecker {

    public boolean isBankReady() {
        return Bank.isOpen() || Bank.isPinWindowOpen();
    }

    public boolean containsAny(final int... ids) {
        return this.countItems(ids) > 0;
    }

    // Sums the bank counts of the given item ids.
    public int countItems(final int... ids) {
        int total = 0;
        final int length = ids.length;
        int j = 0;
        while (j < length) {
            // Each id is queried on its own; an empty ids list skips the loop and returns 0.
            total += Bank.getCount(new int[] { ids[j] });
            ++j;
        }
        return total;
    }
}
