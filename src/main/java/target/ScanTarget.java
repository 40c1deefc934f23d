package target;

import android.graphics.RectF;

/**
 * A code found on screen: where the overlay draws it and the text it carries.
 */
public class ScanTarget {
    public final RectF bounds;
    public final String text;

    public ScanTarget(RectF bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }
}
