package mediapicker;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class MediaViewIds {
    public static final int container = com.zalletia.R.id.container;
}
