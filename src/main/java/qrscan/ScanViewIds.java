package qrscan;

/**
 * Resource ID constants of the library.
 */
public final class ScanViewIds {
    static {
        // Set in a static block, so callers read it at run time instead of inlining it.
        VIEW_ID = 2131100373;
    }

    public static final int VIEW_ID;

    // Ids that callers use by name, from the app's R.
    public static final int resultBackground = com.zalletia.R.drawable.result_background;
}
