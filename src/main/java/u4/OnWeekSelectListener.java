package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class OnWeekSelectListener {
    public static final int hideKeyboardCode = com.zalletia.R.integer.hideKeyboardCode;
}
