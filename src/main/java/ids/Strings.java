package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Strings {
    public static final int format_failure = com.zalletia.R.string.format_failure;
    public static final int format_success = com.zalletia.R.string.format_success;
}
