/*
 * Wraps one object in a fixed-size single-element list.
 */
package app.devicesetup;

import java.util.List;

public final class Lists {
    public static List wrap(Object o) {
        return java.util.Arrays.asList(new Object[]{o});
    }
}
