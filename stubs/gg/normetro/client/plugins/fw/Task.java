// Stand-in for the Squire framework's Task: one step of work, true when it acted this tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	public abstract boolean run();
}
