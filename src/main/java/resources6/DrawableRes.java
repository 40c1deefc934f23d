/*
 * Each field repeats one drawable id from the app's R class, for any API that takes a drawable id.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes {
    /**
     * Same id as backIcon in resources2.StringRes2, since both copy R.drawable.back_icon;
     * title_back below is a separate drawable.
     */
    public static final int back_icon = com.zalletia.R.drawable.back_icon;
    public static final int ic_checkbox_checked = com.zalletia.R.drawable.ic_checkbox_checked;
    public static final int ic_checkbox_unchecked = com.zalletia.R.drawable.ic_checkbox_unchecked;
    public static final int ic_default_avatar = com.zalletia.R.drawable.ic_default_avatar;
    public static final int ic_share_channel = com.zalletia.R.drawable.ic_share_channel;
    public static final int ic_share_device = com.zalletia.R.drawable.ic_share_device;
    public static final int swipe_delete = com.zalletia.R.drawable.swipe_delete;
    public static final int swipe_edit = com.zalletia.R.drawable.swipe_edit;
    public static final int title_back = com.zalletia.R.drawable.title_back;
}
