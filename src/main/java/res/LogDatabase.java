package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LogDatabase {
    public static final int nb_zxing_view3 = com.zalletia.R.layout.nb_zxing_view3;
    public static final int scan_overlay_style1 = com.zalletia.R.layout.scan_overlay_style1;
}
