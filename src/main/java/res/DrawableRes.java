/*
 * Drawable resource ids; snake_case fields keep their resource names, while camelCase fields such
 * as checkboxSelected read the snake_case resource checkbox_selected, so the field name alone does
 * not give the resource to search for.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableRes {
    public static final int bg_sync_play_mode_popup_vertical = com.zalletia.R.drawable.bg_sync_play_mode_popup_vertical;
    public static final int bg_window_control = com.zalletia.R.drawable.bg_window_control;
    /**
     * checkboxSelected and checkboxUnselected are two ids, one per check state.
     */
    public static final int checkboxSelected = com.zalletia.R.drawable.checkbox_selected;
    public static final int checkboxUnselected = com.zalletia.R.drawable.checkbox_unselected;
    /**
     * failProgress and normalProgress read fail_progress and normal_progress, two separate
     * drawables.
     */
    public static final int failProgress = com.zalletia.R.drawable.fail_progress;
    /**
     * fixed_lens_switch and rotational_lens_switch are two separate ids, named fixed and
     * rotational.
     */
    public static final int fixed_lens_switch = com.zalletia.R.drawable.fixed_lens_switch;
    public static final int ic_fisheye = com.zalletia.R.drawable.ic_fisheye;
    public static final int ic_sound = com.zalletia.R.drawable.ic_sound;
    public static final int ic_speed = com.zalletia.R.drawable.ic_speed;
    public static final int ic_stop_start = com.zalletia.R.drawable.ic_stop_start;
    public static final int ic_switch_screen = com.zalletia.R.drawable.ic_switch_screen;
    public static final int menu_close = com.zalletia.R.drawable.menu_close;
    public static final int menu_close_vertical = com.zalletia.R.drawable.menu_close_vertical;
    public static final int normalProgress = com.zalletia.R.drawable.normal_progress;
    public static final int presetDefault = com.zalletia.R.drawable.preset_default;
    public static final int rotational_lens_switch = com.zalletia.R.drawable.rotational_lens_switch;
    /**
     * The speaker and stream entries each come as a pair of ids, speakerHangUp with speakerNormal
     * and streamBtnActive with streamBtnInactive.
     */
    public static final int speakerHangUp = com.zalletia.R.drawable.speaker_hang_up;
    public static final int speakerNormal = com.zalletia.R.drawable.speaker_normal;
    public static final int streamBtnActive = com.zalletia.R.drawable.stream_btn_active;
    public static final int streamBtnInactive = com.zalletia.R.drawable.stream_btn_inactive;
    public static final int sync_single_eye = com.zalletia.R.drawable.sync_single_eye;
}
