// Stand-in for the Bukkit API: registers listeners and calls their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info == null || method.getParameterCount() != 1) continue;
			// Kept in priority order; handlers of one priority in the order registered
			int i = handlers.size();
			while (i > 0 && handlers.get(i - 1).getAnnotation(EventHandler.class).priority().compareTo(info.priority()) > 0) i--;
			handlers.add(i, method);
			listeners.add(i, listener);
		}
	}

	public void callEvent(Event event) {
		// Copies, since a handler may reload the plug-ins and so change the lists
		List<Method> methods = new ArrayList<Method>(handlers);
		List<Listener> owners = new ArrayList<Listener>(listeners);
		for (int i = 0; i < methods.size(); i++) {
			Method method = methods.get(i);
			if (!method.getParameterTypes()[0].isInstance(event)) continue;
			if (method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				method.invoke(owners.get(i), event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getClass().getSimpleName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
