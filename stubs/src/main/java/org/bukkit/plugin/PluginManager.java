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
	/** A listener's @EventHandler method. */
	private static class Handler {
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Listener listener, Method method, EventHandler info) {
			this.listener = listener;
			this.method = method;
			this.info = info;
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info == null || method.getParameterCount() != 1) continue;
			// Kept in priority order; handlers of one priority in the order registered
			int i = handlers.size();
			while (i > 0 && handlers.get(i - 1).info.priority().compareTo(info.priority()) > 0) i--;
			handlers.add(i, new Handler(listener, method, info));
		}
	}

	// A reload while an event is called leaves this list alone: the server takes a new manager
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
			if (handler.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				System.err.println("Could not pass event " + event.getClass().getSimpleName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
