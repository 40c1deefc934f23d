package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes {
    public static final int default_avatar = com.zalletia.R.drawable.default_avatar;
    public static final int defaultAvatar = com.zalletia.R.drawable.default_avatar;
    public static final int ic_single_check = com.zalletia.R.drawable.ic_single_check;
    public static final int selector_multi_check = com.zalletia.R.drawable.selector_multi_check;
}
