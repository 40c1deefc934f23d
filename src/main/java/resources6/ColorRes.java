package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    public static final int default_schedule_color = com.zalletia.R.color.default_schedule_color;
    public static final int lan_mode_color = com.zalletia.R.color.lan_mode_color;
    public static final int positive_button_color = com.zalletia.R.color.positive_button_color;
    public static final int swipe_delete_bg = com.zalletia.R.color.swipe_delete_bg;
    public static final int swipe_edit_bg = com.zalletia.R.color.swipe_edit_bg;
    public static final int txtBlue = com.zalletia.R.color.txtBlue;
    public static final int wan_mode_color = com.zalletia.R.color.wan_mode_color;
}
