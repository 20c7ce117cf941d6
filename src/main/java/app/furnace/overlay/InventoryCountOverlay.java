/*
 * Writes the coal bag's current count, taken from BlastFurnaceTask, beside inventory slots whose
 * item id is one of four listed ids. The static block fills LAYOUT before any render, and
 * renderItemOverlay reads both the id list and the text offset from it.
 */
package app.furnace.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.minigames.SquireBlastFurnace;
import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.WidgetItemOverlay;
import net.runelite.client.ui.overlay.components.TextComponent;

@Singleton
public class InventoryCountOverlay extends WidgetItemOverlay {
    @Inject
    private BlastFurnaceTask blastFurnaceTask;

    @Inject
    private SquireBlastFurnace furnace;

    @Inject
    private SquireBlastFurnaceConfig config;
    private static int[] LAYOUT;

    static {
        initLayout();
    }

    InventoryCountOverlay() {
        this.showOnInventory();
    }

    public void renderItemOverlay(final Graphics2D graphics, final int itemId, final WidgetItem item) {
        // The method returns only when all four comparisons differ, so a match on any one listed
        // id draws the count.
        if (intsDiffer(itemId, InventoryCountOverlay.LAYOUT[0]) && intsDiffer(itemId, InventoryCountOverlay.LAYOUT[1]) && intsDiffer(itemId, InventoryCountOverlay.LAYOUT[2]) && intsDiffer(itemId, InventoryCountOverlay.LAYOUT[3])) {
            return;
        }
        final Color color = ColorScheme.BRAND_ORANGE;
        final Rectangle bounds = item.getCanvasBounds();
        final TextComponent component = new TextComponent();
        // Shifts the text left by LAYOUT[4], which is 1, and down by LAYOUT[5], which is 8. A slot
        // at (200, 300) puts the text at (199, 308).
        component.setPosition(new Point(bounds.x - InventoryCountOverlay.LAYOUT[4], bounds.y + InventoryCountOverlay.LAYOUT[5]));
        component.setColor(color);
        // The count is read on every render and not cached here. The slot's own item does not
        // change the value shown.
        component.setText(Integer.toString(this.blastFurnaceTask.getCoalBag().getCurrent()));
        component.render(graphics);
    }

    private static boolean intsDiffer(final int n, final int i) {
        return n != i;
    }

    // Item ids that get the count, then the text offset
    private static void initLayout() {
        (LAYOUT = new int[6])[0] = 764;
        InventoryCountOverlay.LAYOUT[1] = 12019;
        InventoryCountOverlay.LAYOUT[2] = 25627;
        InventoryCountOverlay.LAYOUT[3] = 24480;
        InventoryCountOverlay.LAYOUT[4] = " ".length();
        InventoryCountOverlay.LAYOUT[5] = 8;
    }
}
