/*
 * Collects string ids for playback, streaming, authentication, password and PTZ messages, each
 * equal to the R.string field of the same name. Several names carry numeric codes. Those digits
 * are part of the resource name only, and nothing here maps a numeric error value to its string.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringIds {
    public static final int auth_error_1011 = com.zalletia.R.string.auth_error_1011;
    public static final int boundaryHomeTitle = com.zalletia.R.string.boundaryHomeTitle;
    public static final int fallback = com.zalletia.R.string.fallback;
    public static final int offline_hint = com.zalletia.R.string.offline_hint;
    public static final int password_error = com.zalletia.R.string.password_error;
    /**
     * The play_error_code ids are separate fields. A caller that receives a code must pick the
     * field itself, because this class has no lookup table.
     */
    public static final int play_error_code_1003 = com.zalletia.R.string.play_error_code_1003;
    public static final int play_error_code_8001 = com.zalletia.R.string.play_error_code_8001;
    public static final int play_error_code_8002 = com.zalletia.R.string.play_error_code_8002;
    public static final int play_error_code_8003 = com.zalletia.R.string.play_error_code_8003;
    public static final int play_failed = com.zalletia.R.string.play_failed;
    public static final int ptz_rotate_max = com.zalletia.R.string.ptz_rotate_max;
    public static final int record_stop_failed = com.zalletia.R.string.record_stop_failed;
    public static final int saveAllChannelsTip = com.zalletia.R.string.saveAllChannelsTip;
    public static final int saveConfigSuccess = com.zalletia.R.string.saveConfigSuccess;
    /**
     * Besides the two numbered stream errors, stream_error_default is the only other stream error
     * string in this class.
     */
    public static final int stream_error_1008 = com.zalletia.R.string.stream_error_1008;
    public static final int stream_error_1009 = com.zalletia.R.string.stream_error_1009;
    public static final int stream_error_default = com.zalletia.R.string.stream_error_default;
    public static final int stream_mode_suffix = com.zalletia.R.string.stream_mode_suffix;
    /**
     * video_ptz_locked and video_ptz_unlocked form a pair, one string for each lock state.
     */
    public static final int video_ptz_locked = com.zalletia.R.string.video_ptz_locked;
    public static final int video_ptz_unlocked = com.zalletia.R.string.video_ptz_unlocked;
}
