package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringIds {
    public static final int loading = com.zalletia.R.string.loading;
}
