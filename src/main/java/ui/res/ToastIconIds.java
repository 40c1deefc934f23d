package ui.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ToastIconIds {
    public static final int info = com.zalletia.R.drawable.info;
    public static final int warning = com.zalletia.R.drawable.warning;
}
