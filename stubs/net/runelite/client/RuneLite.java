// Stand-in for RuneLite's client launcher: boots a client with an empty scene and loads a plugin
// into it. The unethicalite stand-ins read the scene of the client booted last.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

public class RuneLite
{
	private static Injector injector;

	public static Injector getInjector()
	{
		return injector;
	}

	public static Client getClient()
	{
		return injector.getInstance(Client.class);
	}

	public static <T extends Plugin> T boot(Class<T> pluginType) throws Exception
	{
		injector = Guice.createInjector();
		return injector.getInstance(PluginManager.class).startPlugin(pluginType);
	}
}
