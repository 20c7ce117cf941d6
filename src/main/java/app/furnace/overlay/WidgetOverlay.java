/*
 * Highlights the interface widget that a WidgetClickTask points at. It shades the widget's bounds
 * in blue and writes the task label above them in white. The widget is fetched from the client by
 * the task's widget info on each frame, and nothing is drawn when it is absent. The constructor
 * puts the overlay on the ALWAYS_ON_TOP layer, so it paints over interfaces.
 */
package app.furnace.overlay;

import gg.normetro.minigames.SquireBlastFurnaceConfig;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.TextComponent;

@Singleton
public class WidgetOverlay extends Overlay
{
    /**
     * Index 0 is the fill alpha, 20 out of 255. Index 1 is the centring divisor 2.
     */
    private static int[] LAYOUT;

    @Inject
    private FurnaceController tracker;

    @Inject
    private Client client;

    @Inject
    private SquireBlastFurnaceConfig config;

    static {
        initLayout();
    }

    WidgetOverlay() {
        this.setPosition(OverlayPosition.DYNAMIC);
        this.setLayer(OverlayLayer.ALWAYS_ON_TOP);
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        final BaseTask result = this.tracker.getLastAction();
        if (isNull(result)) {
            return null;
        }
        if (isZero(result instanceof WidgetClickTask ? 1 : 0)) {
            return null;
        }
        // getWidget yields null when that widget is not currently loaded, and the render then
        // ends.
        final Widget widget = this.client.getWidget(((WidgetClickTask)result).getWidgetInfo());
        if (isNull(widget)) {
            return null;
        }
        final Color color = ColorScheme.BRAND_BLUE;
        final Rectangle bounds = widget.getBounds();
        graphics.setColor(color);
        graphics.draw(bounds);
        // The fill reuses the border colour's RGB with alpha 20, so the widget stays readable
        // through it.
        graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), WidgetOverlay.LAYOUT[0]));
        graphics.fill(bounds);
        final TextComponent component = new TextComponent();
        component.setColor(Color.WHITE);
        component.setText(result.getLabel());
        final FontMetrics metrics = graphics.getFontMetrics();
        final int textWidth = metrics.stringWidth(result.getLabel());
        final int textHeight = metrics.getHeight();
        // Centres the label above the widget. Bounds x 10, width 100 and text width 40 give x 10 +
        // 50 - 20 = 40, with y half a text height above the top.
        component.setPosition(new Point(bounds.x + bounds.width / WidgetOverlay.LAYOUT[1] - textWidth / WidgetOverlay.LAYOUT[1], bounds.y - textHeight / WidgetOverlay.LAYOUT[1]));
        component.render(graphics);
        return null;
    }

    private static void initLayout() {
        (LAYOUT = new int[2])[0] = 20;
        WidgetOverlay.LAYOUT[1] = "  ".length();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
