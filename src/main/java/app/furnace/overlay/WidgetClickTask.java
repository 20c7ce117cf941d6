/*
 * Looks up a widget by its WidgetInfo and interacts with its first action, returning false when
 * the widget is absent and true after the click. The static block sits below the methods but still
 * runs at class load, before any call to execute.
 */
package app.furnace.overlay;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.widgets.Widgets;

public class WidgetClickTask extends BaseTask
{
    private final WidgetInfo widgetInfo;
    private static int[] constants;

    @Override public boolean execute(BlastFurnaceTask ctx)
    {
        Widget widget=Widgets.get(this.widgetInfo);
        // 0 with its low bit cleared stays 0, so a missing widget yields false.
        if(isNull(widget)) return ((constants[0] & ~1) != 0);
        widget.interact(constants[0]);
        // 1 & ~0 is 1, which gives true.
        return ((constants[1] & ~0) != 0);
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    public WidgetInfo getWidgetInfo() { return this.widgetInfo; }

    public WidgetClickTask(String label,WidgetInfo widgetInfo){ super(label); this.widgetInfo=widgetInfo; }

    static { initConstants(); }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1 ^ 0;
    }
}
