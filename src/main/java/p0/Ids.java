package p0;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Ids {
    public static final int button = com.zalletia.R.id.button;
    public static final int imageView = com.zalletia.R.id.imageView;
    public static final int loadingContainer = com.zalletia.R.id.loadingContainer;
    public static final int moreText = com.zalletia.R.id.moreText;
    public static final int progressBar = com.zalletia.R.id.progressBar;
    public static final int statusText = com.zalletia.R.id.statusText;
    public static final int textView = com.zalletia.R.id.textView;
}
