/*
 * Color resource ids, mostly the record_ family (all, default, dst, event, general, snapshot) plus
 * dialog button text, web background and white.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Colors {
    public static final int dialog_button_text = com.zalletia.R.color.dialog_button_text;
    public static final int record_all = com.zalletia.R.color.record_all;
    public static final int record_default = com.zalletia.R.color.record_default;
    public static final int record_dst = com.zalletia.R.color.record_dst;
    public static final int record_event = com.zalletia.R.color.record_event;
    public static final int record_general = com.zalletia.R.color.record_general;
    public static final int record_snapshot = com.zalletia.R.color.record_snapshot;
    public static final int webBackground = com.zalletia.R.color.webBackground;
    /**
     * white reads the same R.color.white as ColorIds.white, so both give one id.
     */
    public static final int white = com.zalletia.R.color.white;
}
