package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PageTransitionAnim {
    public static final int checkIcon = com.zalletia.R.drawable.check_icon;
    public static final int indicatorIcon = com.zalletia.R.drawable.indicator_icon;
    public static final int radioIcon = com.zalletia.R.drawable.radio_icon;
}
