package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePlaybackPresenter {
    public static final int ic_password_hidden = com.zalletia.R.drawable.ic_password_hidden;
    public static final int ic_password_visible = com.zalletia.R.drawable.ic_password_visible;
}
