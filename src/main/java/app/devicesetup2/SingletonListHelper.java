package app.devicesetup2;

import java.util.List;

/**
 * Used where a call takes a list but only one id is available.
 */
public final class SingletonListHelper {
    // Wraps a single value in a list
    public static List wrap(Object object) {
        return java.util.Collections.singletonList(object);
    }
}
