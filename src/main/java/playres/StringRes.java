package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes {
    public static final int default_record_type = com.zalletia.R.string.default_record_type;
    public static final int tip_play_code_2000 = com.zalletia.R.string.tip_play_code_2000;
    public static final int tip_play_code_2001 = com.zalletia.R.string.tip_play_code_2001;
}
