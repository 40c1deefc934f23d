package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int fragment_playback = com.zalletia.R.layout.fragment_playback;
    public static final int ptzOperation = com.zalletia.R.layout.ptz_operation;
}
