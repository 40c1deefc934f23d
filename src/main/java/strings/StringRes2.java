/*
 * Each field copies one id from com.zalletia.R.string under the same name, so callers can reach
 * these strings through this class without importing the app's R.
 */
package strings;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    /**
     * Field names match the R entries exactly, snake case and streamSwitchFailed's camel case
     * alike, so renaming or deleting a string resource breaks compilation here until the matching
     * field is changed too.
     */
    public static final int cancel = com.zalletia.R.string.cancel;
    public static final int channel_added_to_group = com.zalletia.R.string.channel_added_to_group;
    public static final int channel_already_in_group = com.zalletia.R.string.channel_already_in_group;
    public static final int channel_not_exist = com.zalletia.R.string.channel_not_exist;
    public static final int command_failed = com.zalletia.R.string.command_failed;
    public static final int command_succeeded = com.zalletia.R.string.command_succeeded;
    public static final int confirm = com.zalletia.R.string.confirm;
    public static final int confirm_dialog_message = com.zalletia.R.string.confirm_dialog_message;
    public static final int confirm_dialog_title = com.zalletia.R.string.confirm_dialog_title;
    public static final int default_record_type = com.zalletia.R.string.default_record_type;
    public static final int loading = com.zalletia.R.string.loading;
    public static final int no_window_playing = com.zalletia.R.string.no_window_playing;
    public static final int operation_failed = com.zalletia.R.string.operation_failed;
    public static final int operation_succeeded = com.zalletia.R.string.operation_succeeded;
    public static final int please_wait = com.zalletia.R.string.please_wait;
    public static final int save_succeeded = com.zalletia.R.string.save_succeeded;
    public static final int streamSwitchFailed = com.zalletia.R.string.streamSwitchFailed;
}
