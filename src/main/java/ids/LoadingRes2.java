package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LoadingRes2 {
    public static final int loadingDialog = com.zalletia.R.string.loadingDialog;
}
