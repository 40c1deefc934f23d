package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes {
    public static final int cruise_add_footer = com.zalletia.R.drawable.cruise_add_footer;
}
