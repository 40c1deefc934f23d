package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes {
    public static final int activity_gesture_setting = com.zalletia.R.layout.activity_gesture_setting;
    public static final int activity_verify = com.zalletia.R.layout.activity_verify;
    public static final int dialog_device_filter = com.zalletia.R.layout.dialog_device_filter;
    public static final int dialogCertify = com.zalletia.R.layout.dialog_certify;
    public static final int item_home_device_history = com.zalletia.R.layout.item_home_device_history;
    public static final int tabLayout = com.zalletia.R.layout.tab_layout;
}
