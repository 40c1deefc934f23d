package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimIds {
    public static final int smb_device_set_finishin = com.zalletia.R.anim.smb_device_set_finishin;
    public static final int smb_device_set_finishout = com.zalletia.R.anim.smb_device_set_finishout;
    public static final int smb_device_set_open_enter = com.zalletia.R.anim.smb_device_set_open_enter;
    public static final int smb_device_set_open_exit = com.zalletia.R.anim.smb_device_set_open_exit;
}
