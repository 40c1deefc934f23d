package previewres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes2 {
    public static final int activity_single_result = com.zalletia.R.layout.activity_single_result;
    public static final int fragment_device_info_bottom_popup = com.zalletia.R.layout.fragment_device_info_bottom_popup;
}
