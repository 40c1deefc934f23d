package previewres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PageTransitionAnim {
    public static final int btn_complete_fail_text = com.zalletia.R.color.btn_complete_fail_text;
}
