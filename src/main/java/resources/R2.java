/*
 * Mirrors the nested shape of R, with drawable, id, layout and string holders, so call sites can
 * write R2.id.title_tv_center the way they would write R.id.title_tv_center. Each inner field
 * copies one value from the matching R class, and the holders share nothing.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class R2 {
    public static final class drawable {
        public static final int title_btn_back = com.zalletia.R.drawable.title_btn_back;
    }
    /**
     * The title_ ids each name a different view, such as title_fl_left and title_iv_left.
     * findViewById returns null when the inflated layout declares no view with the id asked for.
     */
    public static final class id {
        public static final int common_item_fireAlarmSwitch = com.zalletia.R.id.common_item_fireAlarmSwitch;
        public static final int common_item_storageStrategy = com.zalletia.R.id.common_item_storageStrategy;
        public static final int title_fl_left = com.zalletia.R.id.title_fl_left;
        public static final int title_iv_left = com.zalletia.R.id.title_iv_left;
        public static final int title_tv_center = com.zalletia.R.id.title_tv_center;
        public static final int title_tv_right = com.zalletia.R.id.title_tv_right;
    }
    public static final class layout {
        public static final int c_device_manager_activity_fire_alarm = com.zalletia.R.layout.c_device_manager_activity_fire_alarm;
    }
    /**
     * These ids become text only through getString or getStringRes; the int itself is not the
     * text.
     */
    public static final class string {
        public static final int common_cancel = com.zalletia.R.string.common_cancel;
        public static final int common_fire_alarm = com.zalletia.R.string.common_fire_alarm;
        public static final int common_msg_wait = com.zalletia.R.string.common_msg_wait;
        public static final int common_save = com.zalletia.R.string.common_save;
        public static final int device_add_config = com.zalletia.R.string.device_add_config;
        public static final int device_function_stall_value = com.zalletia.R.string.device_function_stall_value;
        public static final int mobile_common_confirm = com.zalletia.R.string.mobile_common_confirm;
    }
}
