package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PlayDrawable {
    public static final int cover_password = com.zalletia.R.drawable.cover_password;
    public static final int cover_retry = com.zalletia.R.drawable.cover_retry;
}
