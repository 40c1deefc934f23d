package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSelectCallback {
    public static final int toolbar_title_text = com.zalletia.R.style.toolbar_title_text;
}
