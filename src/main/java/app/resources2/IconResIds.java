package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class IconResIds {
    public static final int iconSuccess = com.zalletia.R.drawable.icon_success;
    public static final int iconUnselect = com.zalletia.R.drawable.icon_unselect;
    public static final int iconUnselectWarn = com.zalletia.R.drawable.icon_unselect_warn;
    public static final int iconWarn = com.zalletia.R.drawable.icon_warn;
}
