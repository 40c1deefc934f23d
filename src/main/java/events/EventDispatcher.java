/*
 * A single shared instance, returned by both getters, forwards each event to
 * EventBus.getDefault(); postEvent and dispatch only call post.
 */
package events;

import org.greenrobot.eventbus.EventBus;

/** Posts app events on the default EventBus, where the subscribers register. */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    /**
     * Returns the same instance as getInstance.
     */
    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void dispatch(Object event) {
        post(event);
    }
}
