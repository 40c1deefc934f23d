package qrscan;

/**
 * Resource ID constants of the library.
 */
public final class ScanStringIds {
    static {
        // Assigned here rather than at the declaration, so changing it needs no recompilation of
        // callers.
        STRING_ID = 2131951627;
    }

    public static final int STRING_ID;
}
