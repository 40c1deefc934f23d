package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    public static final int itemDimmedText = com.zalletia.R.color.itemDimmedText;
    public static final int itemNormalText = com.zalletia.R.color.itemNormalText;
    public static final int itemSelectedText = com.zalletia.R.color.itemSelectedText;
    public static final int resolutionRadioTextColor = com.zalletia.R.color.resolutionRadioTextColor;
    public static final int talkNormalText = com.zalletia.R.color.talkNormalText;
    public static final int talkSelectedText = com.zalletia.R.color.talkSelectedText;
}
