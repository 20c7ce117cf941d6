package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;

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
   private BlastFurnaceGuard bank;
   @Getter
   @Inject
   private CoalBag actions;
   @Getter
   @Inject
   private CoalBagVarbitCounter routine;
   @Getter
   @Inject
   private InventorySnapshot state;

   /**
    * Per-tick update. The snapshots run last so that the next call's hasChangeOf compares against
    * this call's state.
    */
   public void execute() {
      if (this.bank.isNearAnchor() && (this.state.hasChangeOf(444) || this.state.hasChangeOf(440) || this.state.hasChangeOf(447) || this.state.hasChangeOf(449) || this.state.hasChangeOf(451))) {
         this.bank.setEnabled(true);
      }

      // This runs after the enable check, so a matching varbit wins and leaves the guard disabled
      // even when both conditions hold.
      if (this.routine.hasAnyVarbit(new int[]{2357, 2353, 2359, 2361, 2363})) {
         this.bank.setEnabled(false);
      }

      // Capacity is 36 when any of these three ids is equipped, otherwise 27.
      if (Equipment.contains(new int[]{9795, 9796, 13280})) {
         this.actions.setMax(36);
      } else {
         this.actions.setMax(27);
      }

      // Requires pending work, an open bank, and a change in id 453 that is still present in the
      // inventory.
      if (this.actions.getPending() > 0 && Bank.isOpen() && this.state.hasChangeOf(453) && Inventory.contains(new int[]{453})) {
         this.actions.addPending(new int[]{0});
      }

      this.state.snapshot();
      this.routine.snapshot();
   }

   /**
    * Clears both snapshots so that the next execute starts comparing from fresh state.
    */
   public void reset() {
      this.routine.reset();
      this.state.reset();
   }
}
