/*
 * Gathers string ids for alarm pushes, common buttons, device state, presets and preview errors,
 * each taken from the R.string field of the same name. Names mix snake_case and camelCase exactly
 * as they appear in R, so a field name here must match its R name character for character.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Strings {
    public static final int alarm_push_dialog_message = com.zalletia.R.string.alarm_push_dialog_message;
    public static final int alarm_push_dialog_title = com.zalletia.R.string.alarm_push_dialog_title;
    public static final int alarm_push_title = com.zalletia.R.string.alarm_push_title;
    /**
     * Alarm titles exist only for the type numbers in their names: 1, 8, 34, 47, 48 and 49. No
     * field covers any other type, so turning a type into a title is left to the caller.
     */
    public static final int alarm_type_1_title = com.zalletia.R.string.alarm_type_1_title;
    public static final int alarm_type_34_title = com.zalletia.R.string.alarm_type_34_title;
    public static final int alarm_type_47_title = com.zalletia.R.string.alarm_type_47_title;
    public static final int alarm_type_48_title = com.zalletia.R.string.alarm_type_48_title;
    public static final int alarm_type_49_title = com.zalletia.R.string.alarm_type_49_title;
    public static final int alarm_type_8_title = com.zalletia.R.string.alarm_type_8_title;
    public static final int audioOpenFailed = com.zalletia.R.string.audioOpenFailed;
    /**
     * common_back, common_cancel and common_confirm sit alongside dialog_negative and
     * dialog_positive. Each of these five is a distinct R field with its own id.
     */
    public static final int common_back = com.zalletia.R.string.common_back;
    public static final int common_cancel = com.zalletia.R.string.common_cancel;
    public static final int common_confirm = com.zalletia.R.string.common_confirm;
    public static final int device_dormant = com.zalletia.R.string.device_dormant;
    public static final int deviceDeleted = com.zalletia.R.string.deviceDeleted;
    public static final int dialog_negative = com.zalletia.R.string.dialog_negative;
    public static final int dialog_positive = com.zalletia.R.string.dialog_positive;
    public static final int ensure_wake_dialog_hint = com.zalletia.R.string.ensure_wake_dialog_hint;
    public static final int loading = com.zalletia.R.string.loading;
    public static final int permissionDeniedTip = com.zalletia.R.string.permissionDeniedTip;
    public static final int pointNameCheckError = com.zalletia.R.string.pointNameCheckError;
    /**
     * Of the preset deletion strings, only presetDeleteCode14009 carries a number in its name.
     * presetDeleteFailed and presetDeleteSucceeded cover the general outcomes.
     */
    public static final int presetDeleteCode14009 = com.zalletia.R.string.presetDeleteCode14009;
    public static final int presetDeleteFailed = com.zalletia.R.string.presetDeleteFailed;
    public static final int presetDeleteSucceeded = com.zalletia.R.string.presetDeleteSucceeded;
    /**
     * The four preview_ ids cover a locked device, an IP error, a password error and an unknown
     * error.
     */
    public static final int preview_device_locked = com.zalletia.R.string.preview_device_locked;
    public static final int preview_ip_error = com.zalletia.R.string.preview_ip_error;
    public static final int preview_password_error = com.zalletia.R.string.preview_password_error;
    public static final int preview_unknown_error = com.zalletia.R.string.preview_unknown_error;
    public static final int sdcard_fix_submitted = com.zalletia.R.string.sdcard_fix_submitted;
    public static final int title_right_label = com.zalletia.R.string.title_right_label;
}
