package app.ids;

/**
 * Compile-time constants: callers inline these values, so changes need recompiling callers.
 */
public final class LayoutIds {

    public final static int layoutOne =
        2130969734;

    public final static int layoutTwo =
        2130969735;

    // Ids that callers use by name, from the app's R.
    public static final int doubleStreamLayout = com.zalletia.R.layout.double_stream_layout;
    public static final int layoutMessagePlayback = com.zalletia.R.layout.layout_message_playback;
    public static final int singleStreamLayout = com.zalletia.R.layout.single_stream_layout;
}
