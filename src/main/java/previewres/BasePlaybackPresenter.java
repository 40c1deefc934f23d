package previewres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePlaybackPresenter {
    public static final int ic_result_fail = com.zalletia.R.drawable.ic_result_fail;
    public static final int ic_result_success = com.zalletia.R.drawable.ic_result_success;
}
