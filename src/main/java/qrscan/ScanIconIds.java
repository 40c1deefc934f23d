/*
 * Holds int resource constants: three fixed values set in the static block, and four drawable ids
 * read from the app's R class.
 */
package qrscan;

public final class ScanIconIds {
    static {
        // The static block runs once when the class loads, so these finals are set before any
        // read.
        ICON_ID_1 =               2131233087;
        ICON_ID_2 =               2131233088;
        ICON_ID_3 =               2131233089;
    }

    public static final int ICON_ID_1;
    public static final int ICON_ID_2;
    public static final int ICON_ID_3;

    // Ids that callers use by name, from the app's R.
    public static final int multiResult = com.zalletia.R.drawable.multi_result;
    public static final int scanLine = com.zalletia.R.drawable.scan_line;
    public static final int single_code_marker = com.zalletia.R.drawable.single_code_marker;
    public static final int singleResult = com.zalletia.R.drawable.single_result;
}
