package previewres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LogDatabase {
    public static final int bg_btn_complete_fail = com.zalletia.R.drawable.bg_btn_complete_fail;
    public static final int bg_btn_complete_success = com.zalletia.R.drawable.bg_btn_complete_success;
}
