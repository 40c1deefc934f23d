package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int playback_timeline_padding = com.zalletia.R.dimen.playback_timeline_padding;
}
