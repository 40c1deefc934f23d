/*
 * Gathers the string ids whose names cover changing an email address and a phone number, each
 * constant holding exactly the id of the R.string field it reads, so renaming or removing one of
 * those strings stops this class from compiling.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSearchable {
    /**
     * The email and phone entries run in parallel sets: setting title, input hint, not-set text,
     * usage tip, success and failure messages and an invalid-input message.
     */
    public static final int change_email = com.zalletia.R.string.change_email;
    public static final int change_error_default = com.zalletia.R.string.change_error_default;
    public static final int change_phone = com.zalletia.R.string.change_phone;
    public static final int email_change_failed = com.zalletia.R.string.email_change_failed;
    public static final int email_change_success = com.zalletia.R.string.email_change_success;
    public static final int email_input_hint = com.zalletia.R.string.email_input_hint;
    public static final int email_not_set = com.zalletia.R.string.email_not_set;
    public static final int email_setting_title = com.zalletia.R.string.email_setting_title;
    public static final int email_usage_tip = com.zalletia.R.string.email_usage_tip;
    /**
     * The number belongs to the resource name only; the constant's value is the string's resource
     * id, not that number.
     */
    public static final int error_code_80000458 = com.zalletia.R.string.error_code_80000458;
    public static final int invalid_email = com.zalletia.R.string.invalid_email;
    public static final int invalid_phone = com.zalletia.R.string.invalid_phone;
    public static final int phone_change_failed = com.zalletia.R.string.phone_change_failed;
    public static final int phone_change_success = com.zalletia.R.string.phone_change_success;
    public static final int phone_input_hint = com.zalletia.R.string.phone_input_hint;
    public static final int phone_not_set = com.zalletia.R.string.phone_not_set;
    public static final int phone_setting_title = com.zalletia.R.string.phone_setting_title;
    public static final int phone_usage_tip = com.zalletia.R.string.phone_usage_tip;
    public static final int submit = com.zalletia.R.string.submit;
}
