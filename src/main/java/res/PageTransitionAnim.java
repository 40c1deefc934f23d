package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PageTransitionAnim {
    public static final int location_view = com.zalletia.R.id.location_view;
    public static final int submit_disabled = com.zalletia.R.color.submit_disabled;
    public static final int submit_enabled = com.zalletia.R.color.submit_enabled;
    public static final int toolbar_title = com.zalletia.R.color.toolbar_title;
}
