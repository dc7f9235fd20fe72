package org.simple.eventbus;

// Stands in for AndroidEventBus' EventBus: delivers post(event, tag) on the main thread to the
// registered objects' @Subscriber(tag) methods whose parameter takes the event.

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        // Delivery always goes through the main looper, while AndroidEventBus' Subscriber also has
        // a mode that runs a method on the posting thread or a background one.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object subscriber : mSubscribers) {
                deliver(subscriber, event, tag);
            }
        });
    }

    private static void deliver(Object subscriber, Object event, String tag) {
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                Class<?>[] params = m.getParameterTypes();
                if (s == null || !s.tag().equals(tag) || params.length != 1 || !params[0].isInstance(event)
                        || !seen.add(m.getName() + params[0].getName())) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    m.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
