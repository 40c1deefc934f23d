package app.devicesetup;

import java.util.List;

public final class Lists {
    /**
     * Builds the list from a one-element array holding o.
     */
    public static List wrap(Object o) {
        return androidx.browser.customtabs.h_2.a(new Object[]{o});
    }
}
