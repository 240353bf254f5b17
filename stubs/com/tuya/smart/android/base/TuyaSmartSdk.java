// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.android.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's event bus. */
public final class TuyaSmartSdk {
    private static final EventBus EVENT_BUS = new EventBus();

    private TuyaSmartSdk() {
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }

    /** Delivers each posted event, on the main looper, to the onEventMainThread(event type) method of each subscriber. */
    public static final class EventBus {
        private final List<Object> subscribers = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());

        public void register(Object subscriber) {
            if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
        }

        public void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }

        public void post(Object event) {
            main.post(() -> {
                for (Object subscriber : subscribers) {
                    for (Method m : subscriber.getClass().getMethods()) {
                        if (m.getName().equals("onEventMainThread") && m.getParameterTypes().length == 1
                                && m.getParameterTypes()[0].isInstance(event)) {
                            try {
                                m.invoke(subscriber, event);
                            } catch (ReflectiveOperationException e) {
                                Log.e("EventBus", "cannot deliver " + event, e);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }
}
