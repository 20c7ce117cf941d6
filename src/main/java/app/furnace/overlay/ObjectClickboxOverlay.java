/*
 * Shades the clickbox of a game object when the controller's last action is an ObjectInteractTask,
 * and prints the task label under it. The object is looked up by id through GameObjectCache on
 * each frame. A missing object or clickbox skips drawing. As a DYNAMIC overlay it draws in canvas
 * coordinates and always returns null.
 */
package app.furnace.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import net.runelite.api.GameObject;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.TextComponent;

@Singleton
public class ObjectClickboxOverlay extends Overlay {
    /**
     * Index 0 is the fill alpha. Index 1 is the centring divisor 2.
     */
    private static int[] LAYOUT;

    @Inject
    private FurnaceController tracker;

    @Inject
    private SquireBlastFurnaceConfig config;

    @Inject
    private GameObjectCache objectLookup;

    static {
        initLayout();
    }

    ObjectClickboxOverlay() {
        this.setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        final BaseTask result = this.tracker.getLastAction();
        if (isNull(result)) {
            return null;
        }
        if (isZero(result instanceof ObjectInteractTask ? 1 : 0)) {
            return null;
        }
        final Color color = Color.BLUE;
        // This cast is valid only because of the instanceof check above.
        final GameObject object = this.objectLookup.getObject(((ObjectInteractTask)result).getObjectId());
        if (isNull(object)) {
            return null;
        }
        final Shape clickbox = object.getClickbox();
        if (isNull(clickbox)) {
            return null;
        }
        graphics.setColor(color);
        // The solid outline is drawn first. The same shape is then filled with the colour at alpha
        // LAYOUT[0], so the object shows through beneath.
        graphics.draw(clickbox);
        graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), ObjectClickboxOverlay.LAYOUT[0]));
        graphics.fill(clickbox);
        final TextComponent component = new TextComponent();
        final Rectangle bounds = object.getClickbox().getBounds();
        final FontMetrics metrics = graphics.getFontMetrics();
        final int textWidth = metrics.stringWidth(result.getLabel());
        final int textHeight = metrics.getHeight();
        // Centres the label on the clickbox and places it at the bottom edge. Bounds x 50, width
        // 80 and text width 30 give x 50 + 40 - 15 = 75.
        component.setPosition(new Point(bounds.x + bounds.width / ObjectClickboxOverlay.LAYOUT[1] - textWidth / ObjectClickboxOverlay.LAYOUT[1], bounds.y + bounds.height));
        component.setColor(color);
        component.setText(result.getLabel());
        component.render(graphics);
        return null;
    }

    private static void initLayout() {
        (LAYOUT = new int[2])[0] = (0xBC ^ 0x8A ^ (0x92 ^ 0xB0));
        ObjectClickboxOverlay.LAYOUT[1] = "  ".length();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
}
