/*
 * Marks the destination tile of a WalkTask on the game canvas. On each frame it converts the
 * task's world destination to a local point and projects that to a tile polygon. It then outlines
 * and shades the polygon and writes the task label under it. It stops early when there is no last
 * action, when the action is another type, or when the tile lies outside the loaded scene or
 * cannot be projected.
 */
package app.furnace.overlay;

import com.google.inject.Inject;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.TextComponent;

public class TilePolyOverlay extends Overlay {
    @Inject
    private FurnaceController tracker;

    @Inject
    private Client client;

    @Inject
    private SquireBlastFurnaceConfig config;
    /**
     * Index 0 is the fill alpha. Index 1 is the centring divisor 2.
     */
    private static int[] LAYOUT;

    static {
        initLayout();
    }

    TilePolyOverlay() {
        this.setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        final BaseTask result = this.tracker.getLastAction();
        if (isNull(result)) {
            return null;
        }
        if (isZero(result instanceof WalkTask ? 1 : 0)) {
            return null;
        }
        final Color color = ColorScheme.PROGRESS_COMPLETE_COLOR;
        // fromWorld returns null when the destination lies outside the scene the client has
        // loaded.
        final LocalPoint point = LocalPoint.fromWorld(this.client, ((WalkTask)result).getDestination());
        if (isNull(point)) {
            return null;
        }
        // Null when the tile cannot be projected onto the canvas.
        final Polygon polygon = Perspective.getCanvasTilePoly(this.client, point);
        if (isNull(polygon)) {
            return null;
        }
        graphics.setColor(color);
        graphics.draw(polygon);
        graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), TilePolyOverlay.LAYOUT[0]));
        graphics.fill(polygon);
        final TextComponent component = new TextComponent();
        final Rectangle bounds = polygon.getBounds();
        final FontMetrics metrics = graphics.getFontMetrics();
        final int textWidth = metrics.stringWidth(result.getLabel());
        final int textHeight = metrics.getHeight();
        // Centres the label under the tile. Bounds x 200, width 60 and text width 40 give x 200 +
        // 30 - 20 = 210, with y at the polygon's bottom edge.
        component.setPosition(new Point(bounds.x + bounds.width / TilePolyOverlay.LAYOUT[1] - textWidth / TilePolyOverlay.LAYOUT[1], bounds.y + bounds.height));
        component.setColor(color);
        component.setText(result.getLabel());
        component.render(graphics);
        return null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initLayout() {
        (LAYOUT = new int[2])[0] = (0x4B ^ 0x7F ^ (0x9 ^ 0x29));
        TilePolyOverlay.LAYOUT[1] = "  ".length();
    }
}
