/*
 * Each execute call updates Blast Furnace tracking state. It sets the guard's smelting flag from
 * ore changes near the conveyor and from bar varbits, sizes the coal bag by worn equipment, and
 * adds pending coal work. Both snapshots are retaken last, after every check in the call has read
 * them.
 */
package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;

import net.runelite.api.ItemID;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
public class BlastFurnaceTask {

   @Getter
   @Inject
   private SquireBlastFurnaceConfig config;
   @Getter
   @Inject
   private BankItemChecker bankQuery;
   @Getter
   @Inject
   private SetupStep setup;
   @Getter
   @Inject
   private BlastFurnaceGuard guard;
   @Getter
   @Inject
   private CoalBag coalBag;
   @Getter
   @Inject
   private CoalBagVarbitCounter varbitCounter;
   @Getter
   @Inject
   private InventorySnapshot inventory;

   public void execute() {
      if (this.guard.isNearConveyor() && (this.inventory.hasChangeOf(ItemID.GOLD_ORE) || this.inventory.hasChangeOf(ItemID.IRON_ORE) || this.inventory.hasChangeOf(ItemID.MITHRIL_ORE) || this.inventory.hasChangeOf(ItemID.ADAMANTITE_ORE) || this.inventory.hasChangeOf(ItemID.RUNITE_ORE))) {
         this.guard.setSmelting(true);
      }

      // This runs after the smelting check, so a matching varbit wins and leaves smelting off
      // even when both conditions hold.
      if (this.varbitCounter.hasAny(new int[]{ItemID.GOLD_BAR, ItemID.STEEL_BAR, ItemID.MITHRIL_BAR, ItemID.ADAMANTITE_BAR, ItemID.RUNITE_BAR})) {
         this.guard.setSmelting(false);
      }

      // Wearing any one of the three listed items gives a coal bag capacity of 36 rather than 27.
      if (Equipment.contains(new int[]{9795, 9796, 13280})) {
         this.coalBag.setMax(36);
      } else {
         this.coalBag.setMax(27);
      }

      // Requires pending work, an open bank, and a change in coal that is still present in the
      // inventory.
      if (this.coalBag.getPending() > 0 && Bank.isOpen() && this.inventory.hasChangeOf(ItemID.COAL) && Inventory.contains(new int[]{ItemID.COAL})) {
         this.coalBag.addPending(new int[]{0});
      }

      this.inventory.snapshot();
      this.varbitCounter.snapshot();
   }

   /**
    * Only the two snapshots are cleared; the guard's smelting flag and the coal bag's max and
    * pending values keep their current state.
    */
   public void reset() {
      this.varbitCounter.reset();
      this.inventory.reset();
   }
}
