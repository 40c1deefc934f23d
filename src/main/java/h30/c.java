package h30;

/** The event bus under its other short name: c() is the default bus. */
public class c {
    public static EventBus c() {
        return EventBus.getDefault();
    }
}
