/*
 * Re-exports view and menu ids from the app's R.id under the names the code uses, so code in this
 * package can find views without importing that R class. The fields hold ids only; finding the
 * views needs an inflated layout or menu that contains them.
 */
package dalvino.preview;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class OnWeekSelectListener {
    public static final int action_submit = com.zalletia.R.id.action_submit;
    public static final int btn_clear_confirm_password = com.zalletia.R.id.btn_clear_confirm_password;
    public static final int btn_clear_new_password = com.zalletia.R.id.btn_clear_new_password;
    public static final int btn_toggle_confirm_password = com.zalletia.R.id.btn_toggle_confirm_password;
    public static final int btn_toggle_new_password = com.zalletia.R.id.btn_toggle_new_password;
    public static final int et_confirm_password = com.zalletia.R.id.et_confirm_password;
    public static final int et_new_password = com.zalletia.R.id.et_new_password;
    public static final int iv_rule_icon = com.zalletia.R.id.iv_rule_icon;
    public static final int ll_rule_tips = com.zalletia.R.id.ll_rule_tips;
    public static final int ll_secondary_tips = com.zalletia.R.id.ll_secondary_tips;
    /**
     * The three strength bars are separate ids with nothing linking them, so any code that fills
     * them in order has to list all three itself.
     */
    public static final int strength_bar_1 = com.zalletia.R.id.strength_bar_1;
    public static final int strength_bar_2 = com.zalletia.R.id.strength_bar_2;
    public static final int strength_bar_3 = com.zalletia.R.id.strength_bar_3;
    public static final int toolbar = com.zalletia.R.id.toolbar;
    public static final int tv_confirm_error = com.zalletia.R.id.tv_confirm_error;
    public static final int tv_rule_text = com.zalletia.R.id.tv_rule_text;
}
