// Stand-in for the Squire framework's plugin base: startUp records the start time, builds the
// TaskManager from tasks() through the plugin's injector and calls onStart; shutDown calls onStop.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import lombok.Getter;
import lombok.Setter;
import net.runelite.client.plugins.Plugin;

@Getter
public abstract class SquirePlugin extends Plugin
{
	private TaskManager manager;
	private Instant started;
	@Setter
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();
		manager = new TaskManager(injector, tasks());
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
	}
}
