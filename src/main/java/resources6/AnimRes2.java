/*
 * Each field repeats one anim id from the app's R class; AnimationUtils.loadAnimation turns one
 * into an Animation, and activity transitions take such ids as an enter and exit pair.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimRes2 {
    public static final int activityEnter = com.zalletia.R.anim.activity_enter;
    public static final int activityExit = com.zalletia.R.anim.activity_exit;
    public static final int anim_finish_enter = com.zalletia.R.anim.anim_finish_enter;
    public static final int anim_finish_exit = com.zalletia.R.anim.anim_finish_exit;
    /**
     * close_enter and closeEnter below hold the same id, as do close_exit and closeExit, so
     * changing the resource changes both names at once.
     */
    public static final int close_enter = com.zalletia.R.anim.close_enter;
    public static final int close_exit = com.zalletia.R.anim.close_exit;
    public static final int closeEnter = com.zalletia.R.anim.close_enter;
    public static final int closeExit = com.zalletia.R.anim.close_exit;
    public static final int collapse = com.zalletia.R.anim.collapse;
    public static final int enter_transition = com.zalletia.R.anim.enter_transition;
    public static final int exit_transition = com.zalletia.R.anim.exit_transition;
    /**
     * expand and collapse are separate anim resources, so each direction is tuned on its own.
     */
    public static final int expand = com.zalletia.R.anim.expand;
    public static final int fade_in = com.zalletia.R.anim.fade_in;
    public static final int fade_out = com.zalletia.R.anim.fade_out;
    public static final int finish_enter_anim = com.zalletia.R.anim.finish_enter_anim;
    public static final int finish_exit_anim = com.zalletia.R.anim.finish_exit_anim;
    public static final int panelIn = com.zalletia.R.anim.panel_in;
    public static final int panelOut = com.zalletia.R.anim.panel_out;
}
