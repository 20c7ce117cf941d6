// Stand-in for RuneLite's PluginManager: loads a plugin as RuneLite does. The plugin is bound to
// its own instance in a child injector that also installs it as a module, its members are
// injected, startUp runs and it is registered on the event bus.
package net.runelite.client.plugins;

import com.google.inject.Injector;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.injector.injectMembers(plugin);
		plugin.startUp();
		eventBus.register(plugin);
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
