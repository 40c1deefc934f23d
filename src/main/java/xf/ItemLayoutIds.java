package xf;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ItemLayoutIds {
    public static final int btn2_dlg = com.zalletia.R.layout.btn2_dlg;
    public static final int btn3_dlg = com.zalletia.R.layout.btn3_dlg;
}
