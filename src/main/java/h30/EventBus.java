package h30;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus under this package's names (c_2 the short name, i_2 and Subscribe the
 * subscriber annotations): the greenrobot EventBus default bus, told where the methods marked with
 * this package's annotations are, so that it delivers to them as to its own @Subscribe methods.
 */
public class EventBus {
    private static EventBus defaultInstance;
    private final org.greenrobot.eventbus.EventBus bus;

    EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    public static synchronized EventBus getDefault() {
        if (defaultInstance == null) {
            org.greenrobot.eventbus.EventBus bus;
            try {
                bus = org.greenrobot.eventbus.EventBus.builder().addIndex(EventBus::findSubscriberInfo)
                        .installDefaultEventBus();
            } catch (EventBusException alreadyMade) {
                // The greenrobot default bus was made without this index: use a bus of our own.
                bus = org.greenrobot.eventbus.EventBus.builder().addIndex(EventBus::findSubscriberInfo).build();
            }
            defaultInstance = new EventBus(bus);
        }
        return defaultInstance;
    }

    /** The default bus under its short name, as callers write EventBus.c(). */
    public static EventBus c() {
        return getDefault();
    }

    /** The subscriber methods of one class marked with i_2 or Subscribe; null for none. */
    private static SubscriberInfo findSubscriberInfo(Class<?> subscriberClass) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        for (Method method : subscriberClass.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // As greenrobot's own lookup: public instance methods only.
            if (params.length != 1 || !Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers())) continue;
            i_2 shortMark = method.getAnnotation(i_2.class);
            Subscribe mark = method.getAnnotation(Subscribe.class);
            org.greenrobot.eventbus.Subscribe busMark = method.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
            if (shortMark != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), params[0], shortMark.threadMode(),
                        shortMark.priority(), shortMark.sticky()));
            } else if (mark != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), params[0], mark.threadMode(),
                        mark.priority(), mark.sticky()));
            } else if (busMark != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), params[0], busMark.threadMode(),
                        busMark.priority(), busMark.sticky()));
            }
        }
        if (methods.isEmpty()) return null;
        return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    public void removeAllStickyEvents() {
        bus.removeAllStickyEvents();
    }

    public void o(Object subscriber) {
        register(subscriber);
    }

    public void r(Object subscriber) {
        unregister(subscriber);
    }

    public boolean h(Object subscriber) {
        return isRegistered(subscriber);
    }

    public void j(Object event) {
        post(event);
    }

    public void m(Object event) {
        postSticky(event);
    }

    public void p() {
        removeAllStickyEvents();
    }
}
