package base;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutIds {
    public static final int fragmentLogDetail = com.zalletia.R.layout.fragment_log_detail;
    public static final int itemLogLine = com.zalletia.R.layout.item_log_line;
    public static final int logDetail = com.zalletia.R.layout.log_detail;
    public static final int logFilterSetting = com.zalletia.R.layout.log_filter_setting;
    public static final int weakNetworkSetting = com.zalletia.R.layout.weak_network_setting;
}
