package logger2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int layout_dialog = com.zalletia.R.layout.layout_dialog;
}
