package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int doubleLockPopup = com.zalletia.R.layout.double_lock_popup;
}
