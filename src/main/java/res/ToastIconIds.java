package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ToastIconIds {
    public static final int DefaultLeftIcon = com.zalletia.R.drawable.default_left_icon;
}
