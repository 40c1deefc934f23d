package res;

/** Resource ids, by the names that the code uses, from the app's R: the scanner overlay's drawables. */
public final class LinkState {
    public static final int multi_code_marker = com.zalletia.R.drawable.multi_code_marker;
    public static final int scan_line = com.zalletia.R.drawable.scan_line;
}
