/*
 * Mirrors view ids of com.zalletia.R.id under the same names. Each field is only the id, and none
 * of these ids appears in IdRes2 or ViewIds. An id dropped from the layouts makes this class fail
 * to compile.
 */
package playres;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class PlayId {
    /**
     * Kept in alphabetical order; the order has no effect on the values.
     */
    public static final int control_stub = com.zalletia.R.id.control_stub;
    public static final int controls_layout = com.zalletia.R.id.controls_layout;
    public static final int info_text = com.zalletia.R.id.info_text;
    public static final int mode_text = com.zalletia.R.id.mode_text;
    public static final int next_button = com.zalletia.R.id.next_button;
    public static final int play_button = com.zalletia.R.id.play_button;
    public static final int previous_button = com.zalletia.R.id.previous_button;
    public static final int pwd_button = com.zalletia.R.id.pwd_button;
    public static final int status_text = com.zalletia.R.id.status_text;
    public static final int talk_tip_image = com.zalletia.R.id.talk_tip_image;
    public static final int talk_tip_stub = com.zalletia.R.id.talk_tip_stub;
    public static final int tool_bar_stub = com.zalletia.R.id.tool_bar_stub;
    public static final int tool_bar_subtitle = com.zalletia.R.id.tool_bar_subtitle;
    public static final int tool_bar_title = com.zalletia.R.id.tool_bar_title;
}
