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
}
