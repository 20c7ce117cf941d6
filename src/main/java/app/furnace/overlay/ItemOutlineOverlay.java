/*
 * Outlines an inventory item and labels it when the controller's last action is an
 * InventoryActionTask. The first slot whose id is among the task's item ids is stored in the
 * public static lastItem. While lastItem is non-null, every render draws that stored item instead
 * of the slot it was called for. Both static fields are shared by all instances and by any code
 * that reads them.
 */
package app.furnace.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.game.ItemManager;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.WidgetItemOverlay;
import net.runelite.client.ui.overlay.components.ImageComponent;
import net.runelite.client.ui.overlay.components.TextComponent;

@Singleton
public class ItemOutlineOverlay extends WidgetItemOverlay {
    @Inject
    private ItemManager itemManager;

    @Inject
    private FurnaceController tracker;

    @Inject
    private SquireBlastFurnaceConfig config;

    @Inject
    Client client;

    /**
     * Index 0 is the centring divisor 2. Indexes 1 and 2 are the flags the id filter reads.
     */
    private static int[] LAYOUT;
    /**
     * Set from LAYOUT[1], which is 1, so it starts true. Nothing in this class changes it
     * afterwards.
     */
    public static boolean highlighted;
    /**
     * Shared across renders and instances. Once set, it replaces the slot passed to
     * renderItemOverlay.
     */
    public static WidgetItem lastItem;

    static {
        initLayout();
        ItemOutlineOverlay.highlighted = (ItemOutlineOverlay.LAYOUT[1] != 0x0);
    }

    ItemOutlineOverlay() {
        this.showOnInventory();
    }

    public void renderItemOverlay(final Graphics2D graphics, int itemId, WidgetItem item) {
        final BaseTask result = this.tracker.getLastAction();
        // Copied to a final local because the lambda below must capture an effectively final
        // value, while itemId may be reassigned.
        final int initialId = itemId;
        if (isNull(result)) {
            return;
        }
        if (isZero(result instanceof InventoryActionTask ? 1 : 0)) {
            return;
        }
        // Once an item has been picked, keep outlining that same item
        if (isNotNull(ItemOutlineOverlay.lastItem)) {
            item = ItemOutlineOverlay.lastItem;
            // The id is read from the stored widget, so the outline matches that item even when
            // this call is for a different slot.
            itemId = item.getWidget().getItemId();
        }
        else {
            final int[] itemIds = ((InventoryActionTask)result).getItemIds();
            // Uses the same filter as the bank overlay: matching ids map to LAYOUT[1], whose low
            // bit is 1, and others map to LAYOUT[2]. If no task id passes, nothing is drawn and
            // lastItem stays null.
            if (isNonZero(Arrays.stream(itemIds).noneMatch(n -> {
                int n2;
                if (intsEqual(n, initialId)) {
                    n2 = ItemOutlineOverlay.LAYOUT[1];
                }
                else {
                    n2 = ItemOutlineOverlay.LAYOUT[2];
                }
                return (n2 & 0x1) != 0x0;
            }) ? 1 : 0)) {
                return;
            }
            ItemOutlineOverlay.lastItem = item;
        }
        final Color color = ColorScheme.BRAND_ORANGE;
        final Rectangle bounds = item.getCanvasBounds();
        // getItemOutline builds an image from the item id and quantity in the given colour. It is
        // drawn at the slot's top-left corner.
        final BufferedImage outline = this.itemManager.getItemOutline(itemId, item.getQuantity(), color);
        final ImageComponent imageComponent = new ImageComponent(outline);
        imageComponent.setPreferredLocation(new Point(bounds.x, bounds.y));
        imageComponent.render(graphics);
        final TextComponent component = new TextComponent();
        component.setColor(color);
        component.setText(result.getLabel());
        final FontMetrics metrics = graphics.getFontMetrics();
        final int textWidth = metrics.stringWidth(result.getLabel());
        final int textHeight = metrics.getHeight();
        // Centres the label above the item. Bounds x 100, width 36 and text width 20 give x 108,
        // and y is half a text height above the top.
        component.setPosition(new Point(bounds.x + bounds.width / ItemOutlineOverlay.LAYOUT[0] - textWidth / ItemOutlineOverlay.LAYOUT[0], bounds.y - textHeight / ItemOutlineOverlay.LAYOUT[0]));
        component.render(graphics);
    }

    private static void initLayout() {
        (LAYOUT = new int[3])[0] = 2;
        ItemOutlineOverlay.LAYOUT[1] = " ".length();
        ItemOutlineOverlay.LAYOUT[2] = (0x6F ^ 0x40) & ~(0x3C ^ 0x13);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean intsEqual(final int n, final int i) {
        return n == i;
    }
}
