package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Colors {
    public static final int count_limit = com.zalletia.R.color.count_limit;
    public static final int d_common_primary_color = com.zalletia.R.color.d_common_primary_color;
    public static final int dialogButton = com.zalletia.R.color.dialogButton;
    public static final int h_phone_main_color = com.zalletia.R.color.h_phone_main_color;
    public static final int refresh_color = com.zalletia.R.color.refresh_color;
}
