/*
 * Each field repeats one id from the app's R class, so callers reach the resource through this
 * name.
 */
package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class AnimationIds {
    /**
     * These two are anim resource ids, while the seven below are drawable ids, so each kind must
     * go to a loader for that kind.
     */
    public static final int deviceAnimationDay = com.zalletia.R.anim.device_animation_day;
    public static final int deviceAnimationNight = com.zalletia.R.anim.device_animation_night;
    public static final int itemLoading = com.zalletia.R.drawable.item_loading;
    public static final int progressLoading = com.zalletia.R.drawable.progress_loading;
    public static final int recordModeStart = com.zalletia.R.drawable.record_mode_start;
    public static final int recordModeStop = com.zalletia.R.drawable.record_mode_stop;
    public static final int startAnimation = com.zalletia.R.drawable.start_animation;
    public static final int stopAnimation = com.zalletia.R.drawable.stop_animation;
    public static final int storageLoading = com.zalletia.R.drawable.storage_loading;
}
