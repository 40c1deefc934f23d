package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Backgrounds {
    public static final int bg_preview_error = com.zalletia.R.drawable.bg_preview_error;
    public static final int bg_preview_offline = com.zalletia.R.drawable.bg_preview_offline;
}
