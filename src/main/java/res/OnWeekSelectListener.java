/*
 * Gathers view ids for a toolbar, page title, input field, contact display, usage tip, validation
 * error, submit action and change-contact button. Each field holds the same int as the R.id field
 * it names, so renaming an id in R means renaming it here.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class OnWeekSelectListener {
    public static final int action_submit = com.zalletia.R.id.action_submit;
    public static final int btn_change_contact = com.zalletia.R.id.btn_change_contact;
    public static final int et_input = com.zalletia.R.id.et_input;
    public static final int toolbar = com.zalletia.R.id.toolbar;
    public static final int tv_contact_display = com.zalletia.R.id.tv_contact_display;
    public static final int tv_page_title = com.zalletia.R.id.tv_page_title;
    public static final int tv_usage_tip = com.zalletia.R.id.tv_usage_tip;
    public static final int tv_validation_error = com.zalletia.R.id.tv_validation_error;
}
