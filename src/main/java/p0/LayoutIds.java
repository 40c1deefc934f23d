package p0;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int activity_log_config_center = com.zalletia.R.layout.activity_log_config_center;
    public static final int activity_qc_image = com.zalletia.R.layout.activity_qc_image;
    public static final int pull_to_refresh_footer = com.zalletia.R.layout.pull_to_refresh_footer;
}
