// Stand-in for the Squire framework's TaskManager: each run is one game tick, trying the tasks
// from the highest @TaskDesc priority down and stopping at the first that acted. A task that
// throws is logged and the next one runs.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();

	public TaskManager(Injector injector, Class<?>... types)
	{
		for (Class<?> type : types)
		{
			tasks.add((Task) injector.getInstance(type));
		}
		tasks.sort(Comparator.comparingInt((Task task) -> task.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
	}

	public void run()
	{
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					return;
				}
			}
			catch (Exception e)
			{
				log.warn("Task {} failed: {}", task.getClass().getSimpleName(), e.toString());
			}
		}
	}
}
