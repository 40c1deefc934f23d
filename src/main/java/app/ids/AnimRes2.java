/*
 * Each constant copies one animation id, so callers can pass it wherever an animation resource id
 * is expected.
 */
package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimRes2 {
    public static final int child_control_exit = com.zalletia.R.anim.child_control_exit;
    public static final int defaultEnter = com.zalletia.R.anim.default_enter;
    public static final int defaultExit = com.zalletia.R.anim.default_exit;
    public static final int exitAnim = com.zalletia.R.anim.exit_anim;
    public static final int hide_anim = com.zalletia.R.anim.hide_anim;
    public static final int pad_enter = com.zalletia.R.anim.pad_enter;
    public static final int pad_exit = com.zalletia.R.anim.pad_exit;
    /**
     * padEnter and padExit are second names for pad_enter and pad_exit. Each pair holds the same
     * id, so either name selects the same animation.
     */
    public static final int padEnter = com.zalletia.R.anim.pad_enter;
    public static final int padExit = com.zalletia.R.anim.pad_exit;
    public static final int phone_enter = com.zalletia.R.anim.phone_enter;
    public static final int phone_exit = com.zalletia.R.anim.phone_exit;
    public static final int play_enter = com.zalletia.R.anim.play_enter;
    public static final int play_exit = com.zalletia.R.anim.play_exit;
    public static final int show_anim = com.zalletia.R.anim.show_anim;
}
