/*
 * Drawable resource ids named as their R.drawable entries apart from scanBorder and scanCorner,
 * which read scan_border and scan_corner.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Drawables {
    /**
     * The voice icons come in on/off pairs for two positions, bottom and center, and the center
     * pair also has _new variants that are separate ids from the older ones.
     */
    public static final int bottom_voice_off = com.zalletia.R.drawable.bottom_voice_off;
    public static final int bottom_voice_on = com.zalletia.R.drawable.bottom_voice_on;
    public static final int center_voice_off = com.zalletia.R.drawable.center_voice_off;
    public static final int center_voice_off_new = com.zalletia.R.drawable.center_voice_off_new;
    public static final int center_voice_on = com.zalletia.R.drawable.center_voice_on;
    public static final int center_voice_on_new = com.zalletia.R.drawable.center_voice_on_new;
    public static final int clip = com.zalletia.R.drawable.clip;
    public static final int cut = com.zalletia.R.drawable.cut;
    /**
     * The four ic_preview_ icons are separate ids named for device-locked, IP-error,
     * password-error and unknown-error.
     */
    public static final int ic_preview_device_locked = com.zalletia.R.drawable.ic_preview_device_locked;
    public static final int ic_preview_ip_error = com.zalletia.R.drawable.ic_preview_ip_error;
    public static final int ic_preview_password_error = com.zalletia.R.drawable.ic_preview_password_error;
    public static final int ic_preview_unknown_error = com.zalletia.R.drawable.ic_preview_unknown_error;
    /**
     * The six playback_*_h entries are named 1_2x, 1_4x, 1_8x, 2x, 4x and 8x, one id each.
     */
    public static final int playback_1_2x_h = com.zalletia.R.drawable.playback_1_2x_h;
    public static final int playback_1_4x_h = com.zalletia.R.drawable.playback_1_4x_h;
    public static final int playback_1_8x_h = com.zalletia.R.drawable.playback_1_8x_h;
    public static final int playback_2x_h = com.zalletia.R.drawable.playback_2x_h;
    public static final int playback_4x_h = com.zalletia.R.drawable.playback_4x_h;
    public static final int playback_8x_h = com.zalletia.R.drawable.playback_8x_h;
    public static final int record = com.zalletia.R.drawable.record;
    public static final int scanBorder = com.zalletia.R.drawable.scan_border;
    public static final int scanCorner = com.zalletia.R.drawable.scan_corner;
    public static final int snapshot = com.zalletia.R.drawable.snapshot;
    /**
     * title_back, title_back_icon and title_back_pad are three separate ids, so using one does not
     * pick up changes to the others.
     */
    public static final int title_back = com.zalletia.R.drawable.title_back;
    public static final int title_back_icon = com.zalletia.R.drawable.title_back_icon;
    public static final int title_back_pad = com.zalletia.R.drawable.title_back_pad;
}
