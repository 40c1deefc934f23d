/*
 * Each field repeats one array id from the app's R class; the id does not say whether the array
 * holds strings or integers, so the caller picks getStringArray, getIntArray or obtainTypedArray
 * to match the resource.
 */
package resources6;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ArrayRes {
    public static final int bit_rate_control_types = com.zalletia.R.array.bit_rate_control_types;
    /**
     * cities and cityIds are separate arrays, each read with its own call.
     */
    public static final int cities = com.zalletia.R.array.cities;
    public static final int cityIds = com.zalletia.R.array.cityIds;
    public static final int device_type_app = com.zalletia.R.array.device_type_app;
    public static final int dmss_main_menu_titles = com.zalletia.R.array.dmss_main_menu_titles;
    public static final int e = com.zalletia.R.array.e;
    public static final int image_quality_types = com.zalletia.R.array.image_quality_types;
    public static final int ptz_step_levels = com.zalletia.R.array.ptz_step_levels;
    public static final int schedule_week_days = com.zalletia.R.array.schedule_week_days;
    public static final int timeZones = com.zalletia.R.array.timeZones;
    public static final int week_days = com.zalletia.R.array.week_days;
}
