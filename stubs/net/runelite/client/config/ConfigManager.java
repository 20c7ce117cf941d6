// Stand-in for RuneLite's ConfigManager: values live in memory. A config proxy answers each
// @ConfigItem method with the value set for its key, else its default; setting a value posts
// ConfigChanged with the value's group.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();
	@Inject
	private EventBus eventBus;

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
			return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
		}));
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
		// Posts even if the value is unchanged; RuneLite posts only on a change.
		eventBus.post(new ConfigChanged(group));
	}

	public <T> T getRSProfileConfiguration(String group, String key, Class<T> type)
	{
		return type.cast(values.get(group + "." + key));
	}
}
