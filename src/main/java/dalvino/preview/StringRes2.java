package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int activity_set_new_password = com.zalletia.R.layout.activity_set_new_password;
    public static final int item_password_rule_tip = com.zalletia.R.layout.item_password_rule_tip;
    public static final int layout_password_strength = com.zalletia.R.layout.layout_password_strength;
}
