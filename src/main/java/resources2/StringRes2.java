package resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int backIcon = com.zalletia.R.drawable.back_icon;
    public static final int exitWithoutSaveTip = com.zalletia.R.string.exitWithoutSaveTip;
    public static final int osdContainerBackground = com.zalletia.R.drawable.osd_container_background;
}
