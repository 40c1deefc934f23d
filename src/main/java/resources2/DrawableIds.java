/*
 * Drawable ids from R.drawable, including two sets whose names cover ip, password and unknown
 * errors: camel-case icIpError, icPasswordError and icUnknownError, and snake-case ip_error_icon,
 * password_error_icon and unknown_error_icon. The two sets read different R entries, so moving
 * code from one set to the other changes the image shown.
 */
package resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int cameraInstallBack = com.zalletia.R.drawable.camera_install_back;
    public static final int device_lock_icon = com.zalletia.R.drawable.device_lock_icon;
    public static final int icDeviceLocked = com.zalletia.R.drawable.ic_device_locked;
    public static final int icIpError = com.zalletia.R.drawable.ic_ip_error;
    public static final int icPasswordError = com.zalletia.R.drawable.ic_password_error;
    public static final int icUnknownError = com.zalletia.R.drawable.ic_unknown_error;
    public static final int ip_error_icon = com.zalletia.R.drawable.ip_error_icon;
    public static final int password_error_icon = com.zalletia.R.drawable.password_error_icon;
    public static final int rightButtonBackground = com.zalletia.R.drawable.right_button_background;
    /**
     * The checked and unchecked pairs for show_detail and single_column give one drawable per
     * state, and the caller picks one from its current state.
     */
    public static final int show_detail_checked = com.zalletia.R.drawable.show_detail_checked;
    public static final int show_detail_unchecked = com.zalletia.R.drawable.show_detail_unchecked;
    public static final int single_column_checked = com.zalletia.R.drawable.single_column_checked;
    public static final int single_column_unchecked = com.zalletia.R.drawable.single_column_unchecked;
    public static final int unknown_error_icon = com.zalletia.R.drawable.unknown_error_icon;
}
