/*
 * Withdraws the whole stack of the first bank item matching any configured id, and reports through
 * the return value whether a withdrawal was issued.
 */
package app.furnace.overlay;

import net.runelite.api.Item;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;

public class BankWithdrawTask extends BaseTask
{
    static { initConstants(); }

    private final int[] itemIds;
    /**
     * Filled at class load with 0 at index 0 and 1 at index 1, so comparing either entry with zero
     * yields false or true.
     */
    private static int[] constants;

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1 ^ 0;
    }

    public int[] getItemIds() { return itemIds; }

    public BankWithdrawTask(String label,int... ids) { super(label); this.itemIds=ids; }

    @Override public boolean execute(BlastFurnaceTask ctx)
    {
        Item item=Bank.getFirst(itemIds);
        // With no matching bank item, the task returns false and no withdrawal is attempted.
        if(isNull(item)) return (constants[0] != 0);
        Bank.withdrawAll(item.getId(),WithdrawMode.DEFAULT);
        return (constants[1] != 0);
    }
}
