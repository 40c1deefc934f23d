/*
 * Mirrors string ids of com.zalletia.R.string under the same names. Each field is only the
 * resource id, so the text must be fetched from Resources with it, and a string removed from the
 * resources fails compilation here.
 */
package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PlayString {
    public static final int play_error_1003 = com.zalletia.R.string.play_error_1003;
    public static final int play_error_8001 = com.zalletia.R.string.play_error_8001;
    public static final int play_error_8002 = com.zalletia.R.string.play_error_8002;
    public static final int play_error_8003 = com.zalletia.R.string.play_error_8003;
    public static final int play_error_8004 = com.zalletia.R.string.play_error_8004;
    public static final int play_error_default = com.zalletia.R.string.play_error_default;
    public static final int play_error_password = com.zalletia.R.string.play_error_password;
    public static final int play_prepared_tip = com.zalletia.R.string.play_prepared_tip;
}
