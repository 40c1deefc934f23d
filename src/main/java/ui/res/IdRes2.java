package ui.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IdRes2 {
    public static final int toastIcon = com.zalletia.R.id.toastIcon;
    public static final int toastText = com.zalletia.R.id.toastText;
}
