package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ScanLayouts {
    public static final int activityScan = com.zalletia.R.layout.activity_scan;
    public static final int activityVideoRecord = com.zalletia.R.layout.activity_video_record;
    public static final int viewVideoRecord = com.zalletia.R.layout.view_video_record;
}
