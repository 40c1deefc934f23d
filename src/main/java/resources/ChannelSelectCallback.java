package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSelectCallback {
    public static final int gridActionSheetStyle = com.zalletia.R.style.gridActionSheetStyle;
}
