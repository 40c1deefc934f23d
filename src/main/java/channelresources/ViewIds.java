package channelresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ViewIds {
    public static final int iv_icon = com.zalletia.R.id.iv_icon;
    public static final int iv_selected = com.zalletia.R.id.iv_selected;
    public static final int tv_name = com.zalletia.R.id.tv_name;
}
