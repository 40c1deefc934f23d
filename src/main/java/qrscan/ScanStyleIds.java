package qrscan;

/**
 * Resource ID constants of the library.
 */
public final class ScanStyleIds {
    static {
        // Not a compile-time constant, so other classes do not copy the value when compiled.
        STYLE_ID = 2131558622;
    }

    public static final int STYLE_ID;

    // Ids that callers use by name, from the app's R.
    public static final int overlayLayout = com.zalletia.R.style.overlayLayout;
}
