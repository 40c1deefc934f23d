package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PageTransitionAnim {
    public static final int badgeBackground = com.zalletia.R.drawable.badge_background;
    public static final int ghostButtonBackground = com.zalletia.R.drawable.ghost_button_background;
    public static final int linkButtonBackground = com.zalletia.R.drawable.link_button_background;
    public static final int primaryButtonBackground = com.zalletia.R.drawable.primary_button_background;
}
