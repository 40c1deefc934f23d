package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LogDatabase {
    public static final int ic_rule_error = com.zalletia.R.drawable.ic_rule_error;
    public static final int ic_rule_met = com.zalletia.R.drawable.ic_rule_met;
    public static final int ic_rule_unmet = com.zalletia.R.drawable.ic_rule_unmet;
}
