package h30;

/** The event bus under its short name: c() is the default bus. */
public class c_2 {
    public static EventBus c() {
        return EventBus.getDefault();
    }
}
