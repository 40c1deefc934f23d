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
}
