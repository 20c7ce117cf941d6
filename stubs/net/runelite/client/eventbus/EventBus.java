// Stand-in for RuneLite's EventBus: a posted event reaches every @Subscribe method of each
// registered object that takes it; a subscriber's exception is logged and the others still run.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Method method : subscriber.getClass().getDeclaredMethods())
			{
				// isInstance lets supertypes match; RuneLite delivers by the event's exact class.
				if (!method.isAnnotationPresent(Subscribe.class) || !method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.setAccessible(true);
					method.invoke(subscriber, event);
				}
				catch (Exception e)
				{
					log.warn("Uncaught exception in event subscriber", e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}
}
