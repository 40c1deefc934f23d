package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class LayoutRes2 {
    public static final int activity_access_device_list = com.zalletia.R.layout.activity_access_device_list;
    public static final int fragment_access_control_open_record = com.zalletia.R.layout.fragment_access_control_open_record;
}
