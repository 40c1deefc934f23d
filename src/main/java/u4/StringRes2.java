package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int keyboardContentLayout = com.zalletia.R.layout.keyboard_content_layout;
}
