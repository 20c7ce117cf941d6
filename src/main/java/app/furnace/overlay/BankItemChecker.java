package app.furnace.overlay;

import net.unethicalite.api.items.Bank;

public class BankItemChecker {

    /**
     * An open PIN prompt also counts as ready, so callers must cope with the PIN window before
     * acting on bank contents.
     */
    public boolean isBankReady() {
        return Bank.isOpen() || Bank.isPinWindowOpen();
    }

    /**
     * True when the summed count is positive, so one present id is enough. Calling with no ids
     * returns false.
     */
    public boolean containsAny(final int... array) {
        return this.countItems(array) > 0;
    }

    // Sums the bank counts of the given item ids.
    public int countItems(final int... array) {
        int i = 0;
        final int[] array2 = array;
        final int length = array2.length;
        int j = 0;
        while (j < length) {
            i += Bank.getCount(new int[] { array2[j] });
            ++j;
        }
        return i;
    }
}
