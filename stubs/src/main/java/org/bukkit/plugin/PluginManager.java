// Stand-in for the Bukkit API (not the real one): registers listeners and calls their handlers when an event fires.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private static class Handler {
        final Listener listener;
        final Method method;

        Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
        }
    }

    private final Logger logger;
    private final List<Handler> handlers = new ArrayList<Handler>();

    public PluginManager(Logger logger) {
        this.logger = logger;
    }

    /** Takes every @EventHandler method of the listener that has one event parameter. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    /** Calls each handler of this event's type, by priority; one that throws is logged and the rest still run. */
    public void callEvent(Event event) {
        List<Handler> called = new ArrayList<Handler>();
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                called.add(handler);
            }
        }
        called.sort((a, b) -> a.method.getAnnotation(EventHandler.class).priority()
                .compareTo(b.method.getAnnotation(EventHandler.class).priority()));
        for (Handler handler : called) {
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler.listener.getClass().getSimpleName(), e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
