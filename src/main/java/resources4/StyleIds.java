package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleIds {
    public static final int b = com.zalletia.R.style.b;
    public static final int bottomDialog = com.zalletia.R.style.bottomDialog;
    public static final int device_set_record_storage_tap_layout_selected = com.zalletia.R.style.device_set_record_storage_tap_layout_selected;
    public static final int device_set_record_storage_tap_layout_un_selected = com.zalletia.R.style.device_set_record_storage_tap_layout_un_selected;
}
