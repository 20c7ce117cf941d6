/*
 * Common base for every task: each keeps a display label and implements execute against a shared
 * BlastFurnaceTask context.
 */
package app.furnace.overlay;

public abstract class BaseTask
{
    protected final String label;
    public String getLabel() { return label; }

    public BaseTask(String label) { this.label = label; }

    public abstract boolean execute(BlastFurnaceTask ctx);
}
