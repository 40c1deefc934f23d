package ui.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int toast = com.zalletia.R.layout.toast;
}
