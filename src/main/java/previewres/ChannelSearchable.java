package previewres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSearchable {
    public static final int device_model = com.zalletia.R.string.device_model;
    public static final int serial_number = com.zalletia.R.string.serial_number;
    public static final int software_version = com.zalletia.R.string.software_version;
}
