/*
 * Re-exports string resource ids from the app's R under the same names, so code in this package
 * can use them without importing that R class. Each field only copies an id; the text itself is
 * read from resources through a Context.
 */
package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSearchable {
    /**
     * Each value is an int resource id and not the text, so it needs Context.getString or a view
     * that takes an id.
     */
    public static final int action_submit_text = com.zalletia.R.string.action_submit_text;
    public static final int confirm_password_mismatch = com.zalletia.R.string.confirm_password_mismatch;
    public static final int modify_password_error_default = com.zalletia.R.string.modify_password_error_default;
    public static final int modify_password_failed = com.zalletia.R.string.modify_password_failed;
    public static final int modify_password_success = com.zalletia.R.string.modify_password_success;
    public static final int rule_char_types = com.zalletia.R.string.rule_char_types;
    public static final int rule_char_types_strict = com.zalletia.R.string.rule_char_types_strict;
    public static final int rule_length = com.zalletia.R.string.rule_length;
    public static final int rule_length_with_max = com.zalletia.R.string.rule_length_with_max;
    public static final int rule_no_forbidden_chars = com.zalletia.R.string.rule_no_forbidden_chars;
    public static final int rule_no_repeated_chars = com.zalletia.R.string.rule_no_repeated_chars;
    public static final int set_new_password_title = com.zalletia.R.string.set_new_password_title;
}
