package Kk;

import h30.EventBus;

/** The event bus under another short name: c() is the default bus (h30.c_2). */
public class c_2 {
    public static EventBus c() {
        return EventBus.getDefault();
    }
}
