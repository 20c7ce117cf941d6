/*
 * Draws an orange box and the task label on bank slots when the controller's last action is a bank
 * withdrawal. Each render call gets the last action from the injected FurnaceController and
 * returns early unless it is a BankWithdrawTask. It then tests whether the slot's item id is one
 * the task names, and only then outlines the slot and centres the label above it. The static
 * LAYOUT table is filled once, before any instance exists, and holds the centring divisor plus the
 * flags the id filter reads.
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
import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.game.ItemManager;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.WidgetItemOverlay;
import net.runelite.client.ui.overlay.components.TextComponent;

@Singleton
public class BankItemOverlay extends WidgetItemOverlay {
    /**
     * Index 0 is the centring divisor 2. Indexes 1 and 2 are the flag values the id filter tests
     * for matching and non-matching ids.
     */
    private static int[] LAYOUT;

    @Inject
    private FurnaceController tracker;

    @Inject
    private ItemManager itemManager;

    @Inject
    private SquireBlastFurnaceConfig config;

    @Inject
    Client client;

    static {
        initLayout();
    }

    /**
     * showOnBank limits this overlay to item widgets shown in the bank interface.
     */
    BankItemOverlay() {
        this.showOnBank();
    }

    public void renderItemOverlay(final Graphics2D graphics, final int itemId, final WidgetItem item) {
        final BaseTask result = this.tracker.getLastAction();
        if (isNull(result)) {
            return;
        }
        // Any other task type leaves the bank unmarked, and the cast below relies on this check.
        if (isZero(result instanceof BankWithdrawTask ? 1 : 0)) {
            return;
        }
        final int[] itemIds = ((BankWithdrawTask)result).getItemIds();
        int textWidth;
        // The lambda maps a matching id to LAYOUT[1], which is 1, so its low bit makes the
        // predicate true. Other ids take the low bit of LAYOUT[2]. When no task id passes, the
        // slot is skipped; an empty id array also skips it.
        if (isNonZero(Arrays.stream(itemIds).noneMatch(n -> {
            int n2;
            if (intsEqual(n, itemId)) {
                n2 = BankItemOverlay.LAYOUT[1];
            }
            else {
                n2 = BankItemOverlay.LAYOUT[2];
            }
            return (n2 & 0x1) != 0x0;
        }) ? 1 : 0)) {
            return;
        }
        final Color color = ColorScheme.BRAND_ORANGE;
        final Rectangle bounds = item.getCanvasBounds();
        graphics.setColor(color);
        graphics.draw(bounds);
        final TextComponent component = new TextComponent();
        component.setColor(color);
        component.setText(result.getLabel());
        final FontMetrics metrics = graphics.getFontMetrics();
        textWidth = metrics.stringWidth(result.getLabel());
        final int textHeight = metrics.getHeight();
        // Centres the label over the slot. With x 100, width 36 and text width 20, x becomes 100 +
        // 18 - 10 = 108, and y sits half a text height above the slot's top. Integer division
        // truncates.
        component.setPosition(new Point(bounds.x + bounds.width / BankItemOverlay.LAYOUT[0] - textWidth / BankItemOverlay.LAYOUT[0], bounds.y - textHeight / BankItemOverlay.LAYOUT[0]));
        component.render(graphics);
    }

    private static void initLayout() {
        (LAYOUT = new int[3])[0] = 2;
        BankItemOverlay.LAYOUT[1] = " ".length();
        BankItemOverlay.LAYOUT[2] = (0xBA ^ 0x8B) & ~(0x88 ^ 0xBB);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean intsEqual(final int n, final int i) {
        return n == i;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
