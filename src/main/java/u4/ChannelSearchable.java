package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSearchable {
    public static final int BOTTOM_ANIMATION = com.zalletia.R.style.BOTTOM_ANIMATION;
    public static final int TOP_ANIMATION = com.zalletia.R.style.TOP_ANIMATION;
}
