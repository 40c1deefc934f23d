package r4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringResources {
    public static final int permission_camera = com.zalletia.R.string.permission_camera;
    public static final int permission_microphone = com.zalletia.R.string.permission_microphone;
    public static final int permission_video_capture = com.zalletia.R.string.permission_video_capture;
}
