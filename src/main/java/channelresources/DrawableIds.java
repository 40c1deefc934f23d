package channelresources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int channel_icon = com.zalletia.R.drawable.channel_icon;
    public static final int group_collapsed = com.zalletia.R.drawable.group_collapsed;
    public static final int group_expanded = com.zalletia.R.drawable.group_expanded;
}
