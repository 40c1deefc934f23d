/*
 * Holds string ids whose names are codes rather than words, so the text they stand for is found
 * only in the string resources. Each field takes the R.string value of the same name.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringConfig {
    public static final int ASIDE23_DELETE_CRUISE_TIP = com.zalletia.R.string.ASIDE23_DELETE_CRUISE_TIP;
    public static final int ASIDE23_DIALOG_OK_BUT = com.zalletia.R.string.ASIDE23_DIALOG_OK_BUT;
    public static final int ASIDE23_STOP_CRUISE_TIP2 = com.zalletia.R.string.ASIDE23_STOP_CRUISE_TIP2;
    /**
     * The TD numbers skip values, for example 0005 is followed by 0010. Only the codes listed here
     * can be reached through this class.
     */
    public static final int TD0004 = com.zalletia.R.string.TD0004;
    public static final int TD0005 = com.zalletia.R.string.TD0005;
    public static final int TD0010 = com.zalletia.R.string.TD0010;
    public static final int TD0012 = com.zalletia.R.string.TD0012;
    public static final int TD0013 = com.zalletia.R.string.TD0013;
    public static final int TD0022 = com.zalletia.R.string.TD0022;
    public static final int TD0023 = com.zalletia.R.string.TD0023;
    public static final int TD0025 = com.zalletia.R.string.TD0025;
    public static final int TD0026 = com.zalletia.R.string.TD0026;
    public static final int TD0027 = com.zalletia.R.string.TD0027;
    public static final int TD0030 = com.zalletia.R.string.TD0030;
    public static final int TD0037 = com.zalletia.R.string.TD0037;
}
