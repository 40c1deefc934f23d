package strings;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes {
    public static final int errorPrompt = com.zalletia.R.string.errorPrompt;
}
