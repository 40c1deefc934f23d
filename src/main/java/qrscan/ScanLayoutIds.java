package qrscan;

/**
 * Resource ID constants of the library.
 */
public final class ScanLayoutIds {
    static {
        // Assigned at class initialization, so these cannot be used as switch case labels.
        LAYOUT_ID_1 =               2131362661;
        LAYOUT_ID_2 =               2131363053;
    }

    public static final int LAYOUT_ID_1;
    public static final int LAYOUT_ID_2;

    // Ids that callers use by name, from the app's R.
    public static final int closeButton = com.zalletia.R.layout.close_button;
    public static final int controlBar = com.zalletia.R.layout.control_bar;
}
